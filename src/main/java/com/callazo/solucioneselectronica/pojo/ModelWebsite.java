/*
 * Holds one website entry as plain fields: its id, name, default store id and two selection flags,
 * with no logic of its own.
 */
package com.callazo.solucioneselectronica.pojo;

public class ModelWebsite {

    private String defaultStoreId = "";
    private String websiteName = "";
    private String websiteId = "";
    /**
     * isSelected and isDefault are set independently and both start false; this class does not
     * make sure only one website in a list carries either flag.
     */
    private boolean isSelected = false;
    private boolean isDefault = false;

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getDefaultStoreId() {
        return defaultStoreId;
    }

    public void setDefaultStoreId(String defaultStoreId) {
        this.defaultStoreId = defaultStoreId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
