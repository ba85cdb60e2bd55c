/*
 * Carries one item's summary (id, name, type, image, price, stock, rating and review count)
 * together with a byiURL, a preloaded flag and the product's JSON text. It is Serializable, so a
 * whole item can cross to another screen through Java serialization.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * A list item handed to the product detail screen.
 */
public class ModelItem implements Serializable {
    private String productId = "";
    private String productName = "";
    private String type = "";
    private String image = "";
    /**
     * Price, stock, rating and review count are all text exactly as set, so "" rather than 0 marks
     * a value never filled, and any arithmetic needs a parse first.
     */
    private String price = "";
    private String inStock = "";
    private String avgRating = "";
    private String reviewCount = "";
    private String byiURL = "";
    /**
     * Stays false unless a caller sets it; readers get it through getPreloaded.
     */
    private boolean preloaded = false;
    /**
     * Defaults to "", which is not valid JSON, so code parsing it must check for empty text first.
     */
    private String productJson = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getByiURL() {
        return byiURL;
    }

    public void setByiURL(String byiURL) {
        this.byiURL = byiURL;
    }

    public boolean getPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }
}
