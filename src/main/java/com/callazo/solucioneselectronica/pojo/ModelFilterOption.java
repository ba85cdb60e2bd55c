/*
 * One choice under a filter attribute: its shown label, its value, a match count, the key of its
 * attribute and a selected flag.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One option of a filter attribute. parentOptionKey is the id of its attribute.
 */
public class ModelFilterOption implements Serializable {
    private String label = "";
    private String value = "";
    /**
     * The count is kept as text as set; it defaults to "" and is never parsed here, so numeric use
     * needs a parse that copes with empty text.
     */
    private String count = "";
    private String parentOptionKey = "";
    /**
     * Starts false; setSelected changes only this option and never the selected flag of its
     * attribute.
     */
    private boolean isSelected = false;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getParentOptionKey() {
        return parentOptionKey;
    }

    public void setParentOptionKey(String parentOptionKey) {
        this.parentOptionKey = parentOptionKey;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
