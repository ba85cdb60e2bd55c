package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * The value chosen for one custom option of the product on screen. viewType is the option type;
 * data holds the single value, dataList the values of multi-choice options.
 */
public class ModelCustomFinalData {
    private String id = "";
    private String optionId = "";
    private String viewType = "";
    private String data = "";
    /**
     * This list has no setter. Callers fill it through getDataList, which returns the live list,
     * so items added there belong to this object.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ArrayList<String> getDataList() {
        return dataList;
    }
}
