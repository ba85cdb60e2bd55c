/*
 * Groups the prices that one priced custom option adds, under its order string and a type string.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * The prices added by one priced custom option; matched by order.
 */
public class ModelCustomOptionsSelection {
    private String order = "";
    private String type = "";
    /**
     * Starts empty; the setter stores the caller's list itself, not a copy, so later edits to that
     * list show here too.
     */
    private ArrayList<ModelPrices> selectedPrices = new ArrayList<>();

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ModelPrices> getSelectedPrices() {
        return selectedPrices;
    }

    public void setSelectedPrices(ArrayList<ModelPrices> selectedPrices) {
        this.selectedPrices = selectedPrices;
    }
}
