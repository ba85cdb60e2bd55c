/*
 * Bundles what a product detail view reads (the main product, related lists, option selections,
 * DDS data and config) into one object with no logic of its own. The constructor and the field
 * initializers give every field a non-null starting value, so getters return objects until a
 * setter is given null.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

public class ModelProductDetails {

    private ModelProducts product;
    private ArrayList<ModelProducts> associatedProducts;
    private ArrayList<ModelCustomOptionsSelection> selectionArrayList;
    private ModelDDS modelDDS;
    private ModelConfig config;
    /**
     * Related products are kept as one String, not as a list of ModelProducts, and start empty.
     */
    private String relatedProducts = "";
    private boolean isDDSInDetailsPage = false;

    public ModelProductDetails() {
        product = new ModelProducts();
        associatedProducts = new ArrayList<>();
        selectionArrayList = new ArrayList<>();
        config = new ModelConfig();
        modelDDS = new ModelDDS();
    }

    public ModelProducts getProduct() {
        return product;
    }

    public void setProduct(ModelProducts products) {
        this.product = products;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object; the setter
     * likewise keeps the caller's list rather than copying it.
     */
    public ArrayList<ModelProducts> getAssociatedProducts() {
        return associatedProducts;
    }

    public void setAssociatedProducts(ArrayList<ModelProducts> associatedProducts) {
        this.associatedProducts = associatedProducts;
    }

    public ModelConfig getConfig() {
        return config;
    }

    public void setConfig(ModelConfig config) {
        this.config = config;
    }

    public ArrayList<ModelCustomOptionsSelection> getSelectionArrayList() {
        return selectionArrayList;
    }

    public void setSelectionArrayList(ArrayList<ModelCustomOptionsSelection> selectionArrayList) {
        this.selectionArrayList = selectionArrayList;
    }

    public String getRelatedProducts() {
        return relatedProducts;
    }

    public void setRelatedProducts(String relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public ModelDDS getModelDDS() {
        return modelDDS;
    }

    public void setModelDDS(ModelDDS modelDDS) {
        this.modelDDS = modelDDS;
    }

    public boolean isDDSInDetailsPage() {
        return isDDSInDetailsPage;
    }

    public void setDDSInDetailsPage(boolean DDSInDetailsPage) {
        isDDSInDetailsPage = DDSInDetailsPage;
    }
}
