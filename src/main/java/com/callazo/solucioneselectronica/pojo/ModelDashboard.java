/*
 * Holds the data for a dashboard view: category block, product and banner lists, component and
 * countdown lists, colour strings, a cart count, a notification flag and a status and message
 * pair. Three pairs of fields, banners with offers, bestSellers with newArrivals and gridProducts
 * with phs, are set up by chained assignments, so each pair starts out pointing at one shared
 * empty list. A pair separates only when a setter stores a different list in one of its fields.
 * setCartCount is the only setter that alters its input.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

public class ModelDashboard {
    private ArrayList<ModelCategoryBlocks> offers;
    /**
     * offers is declared first with no initialiser, and then this chained assignment stores one
     * new list in both fields. Adding to getBanners() therefore also shows in getOffers() until
     * setBanners or setOffers replaces one side.
     */
    private ArrayList<ModelCategoryBlocks> banners = offers = new ArrayList<>();
    private ArrayList<ModelFCB> ftCategoryBlocks = new ArrayList<>();
    private ArrayList<ModelProducts> newArrivals;
    /**
     * Same sharing as banners and offers: bestSellers and newArrivals begin as the same list
     * object.
     */
    private ArrayList<ModelProducts> bestSellers = newArrivals = new ArrayList<>();
    /**
     * Both colour fields start with the same colour literal, so an unset secondary colour matches
     * the theme colour.
     */
    private String secondaryColor = "#0c155c";
    private String themeColor = "#0c155c";
    private String cartCount = "0";
    private boolean hasNewNotification = false;
    private String buttonTextColor = "";
    private String backgroundColor ="";
    private ArrayList<ModelComponentData> componentDataAl = new ArrayList<>();
    private  ArrayList<ModelGridProduct> phs;
    /**
     * gridProducts and phs also start as one shared list, so items added through either getter
     * appear in both.
     */
    private ArrayList<ModelGridProduct> gridProducts = phs = new ArrayList<>();
    private ArrayList<ModelBannerProduct> bannerProductsAl = new ArrayList<>();
    private ArrayList<ModelCountDown> modelCountDowns = new ArrayList<>();
    private String msg = "";
    private boolean status = false;

    public ArrayList<ModelCategoryBlocks> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ModelCategoryBlocks> banners) {
        this.banners = banners;
    }

    public ArrayList<ModelCategoryBlocks> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<ModelCategoryBlocks> offers) {
        this.offers = offers;
    }

    public ArrayList<ModelFCB> getFtCategoryBlocks() {
        return ftCategoryBlocks;
    }

    public void setFtCategoryBlocks(ArrayList<ModelFCB> ftCategoryBlocks) {
        this.ftCategoryBlocks = ftCategoryBlocks;
    }

    public ArrayList<ModelProducts> getBestSellers() {
        return bestSellers;
    }

    public void setBestSellers(ArrayList<ModelProducts> bestSellers) {
        this.bestSellers = bestSellers;
    }

    public ArrayList<ModelProducts> getNewArrivals() {
        return newArrivals;
    }

    public void setNewArrivals(ArrayList<ModelProducts> newArrivals) {
        this.newArrivals = newArrivals;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        // An empty count is stored as "0", matching the field's default, so setCartCount("")
        // leaves "0". A null argument throws NullPointerException from isEmpty.
        this.cartCount = cartCount.isEmpty()?"0":cartCount;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public boolean hasNewNotification() {
        return hasNewNotification;
    }

    public void setHasNewNotification(boolean hasNewNotification) {
        this.hasNewNotification = hasNewNotification;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public ArrayList<ModelComponentData> getComponentDataAl() {
        return componentDataAl;
    }

    public void setComponentDataAl(ArrayList<ModelComponentData> componentDataAl) {
        this.componentDataAl = componentDataAl;
    }

    public ArrayList<ModelGridProduct> getGridProducts() {
        return gridProducts;
    }

    public void setGridProducts(ArrayList<ModelGridProduct> gridProducts) {
        this.gridProducts = gridProducts;
    }

    public ArrayList<ModelGridProduct> getPhs() {
        return phs;
    }

    public void setPhs(ArrayList<ModelGridProduct> phs) {
        this.phs = phs;
    }

    public ArrayList<ModelBannerProduct> getBannerProductsAl() {
        return bannerProductsAl;
    }

    public void setBannerProductsAl(ArrayList<ModelBannerProduct> bannerProductsAl) {
        this.bannerProductsAl = bannerProductsAl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * The accessor names say ModelCountDownData, but the list holds ModelCountDown items and is
     * stored in the modelCountDowns field.
     */
    public ArrayList<ModelCountDown> getModelCountDownData() {
        return modelCountDowns;
    }

    public void setModelCountDownData(ArrayList<ModelCountDown> modelCountDownData) {
        this.modelCountDowns = modelCountDownData;
    }
}
