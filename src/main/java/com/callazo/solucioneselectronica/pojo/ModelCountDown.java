/*
 * Holds one countdown block of the dashboard: a parent key, a title and the list of its countdown
 * entries, each starting empty rather than null.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * A countdown banner block of the dashboard.
 */
public class ModelCountDown {
    private String parentKey = "";
    private String title = "";
    /**
     * Starts as an empty list; the getter returns this same list and the setter stores the
     * caller's list object, so edits made through either reach this block.
     */
    private ArrayList<ModelCountDownData> modelCountDownDataList = new ArrayList<>();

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

    public ArrayList<ModelCountDownData> getModelCountDownDataList() {
        return modelCountDownDataList;
    }

    public void setModelCountDownDataList(ArrayList<ModelCountDownData> modelCountDownDataList) {
        this.modelCountDownDataList = modelCountDownDataList;
    }
}
