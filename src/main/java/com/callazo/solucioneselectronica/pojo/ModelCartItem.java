/*
 * Describes one cart line: product identity, image, prices as received, raw option and link JSON,
 * a problem message and the quantity state used while the line is on screen. Each field has a
 * plain setter and most have getters; baseRowTotal, discount and isNotAllowToEdit can be set but
 * not read back here. Because it is Serializable, a whole line can be passed on with all these
 * fields.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One cart line. Money fields are kept as the strings received.
 */
public class ModelCartItem implements Serializable {
    private String itemId = "";
    private String productId = "";
    private String name = "";
    private String sku = "";
    private String type = "";
    private String image = "";
    /**
     * price, basePrice, rowTotal and baseRowTotal stay strings, so any sum or comparison needs
     * parsing first, and the empty default will not parse as a number.
     */
    private String price = "";
    private String basePrice = "";
    private String rowTotal = "";
    private String baseRowTotal = "";
    private String discount = "";
    /**
     * Raw JSON text of the chosen options.
     */
    private String options = "";
    /**
     * Raw JSON text of the chosen download links.
     */
    private String links = "";
    /**
     * Non-empty when the line has a problem, e.g. too little stock.
     */
    private String message = "";
    private String byiUrl = "";
    /**
     * qty is the stored count as an int, and selectedQty is the spinner's pick as text. They are
     * separate fields and setting one never changes the other, so qty 2 with selectedQty "3" stays
     * like that until the caller copies one across.
     */
    private int qty = 0;
    /**
     * The quantity picked in the spinner, in text form.
     */
    private String selectedQty = "";
    /**
     * These flags all start false; their setters drop the "is" prefix, e.g. setQtyEnable writes
     * isQtyEnable.
     */
    private boolean isQtyEnable = false;
    private boolean isWishListed = false;
    private boolean isNotAllowToEdit = false;
    /**
     * Adapter position, set when the row is bound.
     */
    private int position = 0;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getRowTotal() {
        return rowTotal;
    }

    public void setRowTotal(String rowTotal) {
        this.rowTotal = rowTotal;
    }

    public void setBaseRowTotal(String baseRowTotal) {
        this.baseRowTotal = baseRowTotal;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Returns the option JSON text unparsed; the empty default means nothing was set and is not
     * itself valid JSON, so check for it before parsing.
     */
    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getByiUrl() {
        return byiUrl;
    }

    public void setByiUrl(String byiUrl) {
        this.byiUrl = byiUrl;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getSelectedQty() {
        return selectedQty;
    }

    public void setSelectedQty(String selectedQty) {
        this.selectedQty = selectedQty;
    }

    public boolean isQtyEnable() {
        return isQtyEnable;
    }

    public void setQtyEnable(boolean qtyEnable) {
        isQtyEnable = qtyEnable;
    }

    public boolean isWishListed() {
        return isWishListed;
    }

    public void setWishListed(boolean wishListed) {
        isWishListed = wishListed;
    }

    public void setNotAllowToEdit(boolean notAllowToEdit) {
        isNotAllowToEdit = notAllowToEdit;
    }

    /**
     * Returns the last value given to setPosition, or 0 if none was given.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
