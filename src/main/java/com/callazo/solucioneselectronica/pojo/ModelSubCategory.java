/*
 * Builds a category tree in which each node holds a key, a value, a thumbnail image string and a
 * list of child nodes of the same type.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

public class ModelSubCategory {

    private String categoryThumbnailImage;
    private String value;
    private String key;
    /**
     * The flag is set on its own and is not derived from the child list, so it can be false while
     * children exist; isSubCats returns only this flag, which starts false.
     */
    private boolean hasSubCats;
    private ArrayList<ModelSubCategory> modelSubCategories;

    /**
     * Gives a new node empty strings and an empty child list, so none of its getters return null.
     */
    public ModelSubCategory() {
        modelSubCategories = new ArrayList<>();
        categoryThumbnailImage = "";
        value = "";
        key = "";
    }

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

    public boolean isSubCats() {
        return hasSubCats;
    }

    public void setHasSubCats(boolean hasSubCats) {
        this.hasSubCats = hasSubCats;
    }

    public ArrayList<ModelSubCategory> getSubCategories() {
        return modelSubCategories;
    }

    public void setSubCategories(ArrayList<ModelSubCategory> modelSubCategories) {
        this.modelSubCategories = modelSubCategories;
    }

    public String getCategoryThumbnailImage() {
        return categoryThumbnailImage;
    }

    public void setCategoryThumbnailImage(String categoryThumbnailImage) {
        this.categoryThumbnailImage = categoryThumbnailImage;
    }
}
