/*
 * Holds one ongoing offer banner: offer id, title, type, file path, offer URL, the category or
 * product it leads to, a byiUrl, a sort order and a preloaded flag, all starting empty or false.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * One ongoing offer banner.
 */
public class ModelOngoingOffer {
    private String offerId = "";
    private String title = "";
    private String type = "";
    private String filePath = "";
    private String offerUrl = "";
    private String categoryId = "";
    private String productId = "";
    private String byiUrl = "";
    /**
     * Sort order is kept as text; compared as strings, "10" comes before "9", so a numeric
     * ordering needs a parse first.
     */
    private String sortOrder = "";
    /**
     * False until set, so an offer counts as not preloaded unless a caller marks it.
     */
    private boolean isPreloaded = false;

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getByiUrl() {
        return byiUrl;
    }

    public void setByiUrl(String byiUrl) {
        this.byiUrl = byiUrl;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isPreloaded() {
        return isPreloaded;
    }

    public void setPreloaded(boolean preloaded) {
        isPreloaded = preloaded;
    }
}
