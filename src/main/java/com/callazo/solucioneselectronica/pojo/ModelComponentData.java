package com.callazo.solucioneselectronica.pojo;

/**
 * One dashboard component: key is its kind, value the key of the block it shows.
 */
public class ModelComponentData {
    /**
     * Both start as "", so an unset component has an empty kind and an empty block key rather than
     * null.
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
