/*
 * Groups a titled dashboard block, identified by a parent key, with the list of tiles it shows.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * A dashboard banner block: its title and the banners it shows.
 */
public class ModelBannerProduct {
    private String parentKey = "";
    private String title = "";
    private ArrayList<ModelCategoryBlocks> categoryBlocksAl = new ArrayList<>();

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to it changes this block;
     * setCategoryBlocksAl replaces the reference.
     */
    public ArrayList<ModelCategoryBlocks> getCategoryBlocksAl() {
        return categoryBlocksAl;
    }

    public void setCategoryBlocksAl(ArrayList<ModelCategoryBlocks> categoryBlocksAl) {
        this.categoryBlocksAl = categoryBlocksAl;
    }
}
