/*
 * Describes one filter option as four strings that start empty: a parent key, an option id, an
 * attribute code and a selection state.
 */
package com.callazo.solucioneselectronica.pojo;

public class UpdateFilterOption {

    private String parentKey = "";
    private String optionId = "";
    private String attributeCode = "";
    /**
     * The selection state is a String, not a boolean, so the getter returns whatever text was last
     * set, starting empty.
     */
    private String isSelected = "";

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }
}
