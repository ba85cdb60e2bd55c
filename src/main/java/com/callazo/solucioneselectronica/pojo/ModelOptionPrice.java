/*
 * Holds price values for a product option as strings, both default and current, plus a product id
 * and an integer saving amount. All strings start empty and the saving starts at zero. Nothing
 * here computes the saving from the prices.
 */
package com.callazo.solucioneselectronica.pojo;

public class ModelOptionPrice {
    private String defaultProductPrice = "";
    private String defaultSpecialPrice = "";
    /**
     * The capitalised name differs from the setter parameter specialPrice, so setSpecialPrice can
     * assign it without a this-qualifier.
     */
    private String SpecialPrice = "";
    private String productPrice = "";
    private String productId = "";
    /**
     * Held as an int, unlike the string prices.
     */
    private int saveDiscount = 0;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSpecialPrice() {
        return SpecialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        SpecialPrice = specialPrice;
    }

    public int getSaveDiscount() {
        return saveDiscount;
    }

    public void setSaveDiscount(int saveDiscount) {
        this.saveDiscount = saveDiscount;
    }

    public String getDefaultProductPrice() {
        return defaultProductPrice;
    }

    public void setDefaultProductPrice(String defaultProductPrice) {
        this.defaultProductPrice = defaultProductPrice;
    }

    public String getDefaultSpecialPrice() {
        return defaultSpecialPrice;
    }

    public void setDefaultSpecialPrice(String defaultSpecialPrice) {
        this.defaultSpecialPrice = defaultSpecialPrice;
    }
}
