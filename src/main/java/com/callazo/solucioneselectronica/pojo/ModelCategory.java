/*
 * Describes one category by key, display value, parent key and thumbnail, together with its list
 * of sub-categories and a flag for whether any exist.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * A top-level category with its sub-category tree.
 */
public class ModelCategory {
    private String key = "";
    private String value = "";
    private String parentKey = "";
    private String categoryThumbnailImage = "";
    private boolean hasSubCats = false;
    private ArrayList<ModelSubCategory> subCategories = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getCategoryThumbnailImage() {
        return categoryThumbnailImage;
    }

    public void setCategoryThumbnailImage(String categoryThumbnailImage) {
        this.categoryThumbnailImage = categoryThumbnailImage;
    }

    /**
     * Reads hasSubCats, which is set apart from subCategories, so the flag can be true while the
     * list is still empty, or false while it holds entries.
     */
    public boolean isSubCats() {
        return hasSubCats;
    }

    public void setHasSubCats(boolean hasSubCats) {
        this.hasSubCats = hasSubCats;
    }

    /**
     * Returns the live list, so changes made by the caller show in this object.
     */
    public ArrayList<ModelSubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<ModelSubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
