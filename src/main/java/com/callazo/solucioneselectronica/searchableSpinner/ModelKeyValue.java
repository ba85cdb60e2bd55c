package com.callazo.solucioneselectronica.searchableSpinner;

/**
 * One entry of a SearchableSpinner: key is the country or region id, value the name shown.
 */
public class ModelKeyValue {
    /**
     * Both start as "" so the spinner's filter can lowercase the value without a null check.
     */
    private String key = "";
    private String value = "";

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
}
