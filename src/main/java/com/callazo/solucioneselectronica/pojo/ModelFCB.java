/*
 * Describes one featured category block of the dashboard: parent key, title, how its tiles are
 * drawn and the category entries shown in it.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * A featured category block of the dashboard.
 */
public class ModelFCB {
    private String parentKey = "";
    private String title = "";
    /**
     * "square" for square tiles; anything else is circular.
     */
    private String displayType = "";
    /**
     * Starts as an empty list; the getter and setter share the list object itself, so adding to
     * the returned list changes this block.
     */
    private ArrayList<ModelCategoryBlocks> modelCategoryBlock = new ArrayList<>();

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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public ArrayList<ModelCategoryBlocks> getModelCategoryBlock() {
        return modelCategoryBlock;
    }

    public void setModelCategoryBlock(ArrayList<ModelCategoryBlocks> modelCategoryBlock) {
        this.modelCategoryBlock = modelCategoryBlock;
    }
}
