/*
 * Holds one filter attribute of a product list: its id and code, whether it is selected, and the
 * options it offers, kept Serializable so a whole filter set can be passed on through Java
 * serialization.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter attribute of a product list with its options.
 */
public class ModelFilterBy implements Serializable {
    private String attributeId = "";
    private String attributeCode = "";
    private boolean isSelected = false;
    /**
     * Empty until set; the setter keeps the caller's list object, not a copy, so the attribute and
     * the caller see the same options.
     */
    private ArrayList<ModelFilterOption> filterOptions = new ArrayList<>();

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<ModelFilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(ArrayList<ModelFilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }
}
