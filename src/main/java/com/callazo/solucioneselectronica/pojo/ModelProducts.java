/*
 * Gathers everything one product needs in one object: identity, texts, images, several price
 * strings, stock and quantity, rating values, urls and keys, a price format and a set of flags.
 * Every string starts empty except selectedQty, which starts at "1"; the images array starts with
 * length zero rather than null, and the price format starts as a default ModelPriceFormat. The
 * class and ModelPriceFormat both implement Serializable, so a product can be serialized together
 * with its format. Nothing here parses or converts the strings, so number handling is left to
 * callers.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One product as lists, the dashboard, the wishlist and the detail screen show it. Prices are
 * kept as the strings received.
 */
public class ModelProducts implements Serializable {
    private String id = "";
    private String sku = "";
    private String name = "";
    /**
     * Product type: simple, configurable, grouped, bundle, downloadable or virtual.
     */
    private String type = "";
    private String status = "";
    private String image = "";
    /**
     * Starts as a zero-length array so callers can loop over it without a null check; setImages
     * stores the given array itself and getImages returns it, so changes made through either reach
     * this product.
     */
    private String[] images = new String[0];
    private String desc = "";
    private String shortDesc = "";
    private String additionalInfo = "";
    /**
     * price, specialPrice, defaultPrice and defaultSpecialPrice are four separate strings; setting
     * one never changes another, so callers that change a price must keep the others consistent
     * themselves.
     */
    private String price = "";
    private String specialPrice = "";
    private String defaultPrice = "";
    private String defaultSpecialPrice = "";
    /**
     * The price of the chosen variant before custom option prices are added.
     */
    private String selectionPrice = "";
    /**
     * The saving in percent, as text.
     */
    private String discount = "";
    /**
     * "1" when in stock.
     */
    private String inStock = "";
    /**
     * qty starts empty while selectedQty starts at "1", so a product whose selectedQty is never
     * set reports one as its chosen quantity.
     */
    private String qty = "";
    private String selectedQty = "1";
    /**
     * 0 to 100, as text.
     */
    private String avgRating = "";
    /**
     * Kept as text like the other counts; an empty string means no value has been set.
     */
    private String reviewCount = "";
    private String productUrl = "";
    /**
     * Held exactly as given and returned unchanged; nothing here creates or checks it.
     */
    private String formKey = "";
    private String byiUrl = "";
    private String byiUrlId = "";
    private String designId = "";
    private String editUrl = "";
    private String wishListItemId = "";
    /**
     * Each product gets its own default ModelPriceFormat, so getModelPriceFormat returns no null
     * unless null is passed to the setter.
     */
    private ModelPriceFormat modelPriceFormat = new ModelPriceFormat();
    /**
     * All flags start false. Their getters do not all follow one naming pattern: hasOptions()
     * reads hasOptions, and isCustomOptions() reads hasCustomOptions.
     */
    private boolean hasOptions = false;
    private boolean hasCustomOptions = false;
    private boolean isAddToCartEnabled = false;
    private boolean isPreloaded = false;
    private boolean isWishListed = false;
    /**
     * A wishlist request for this product is running.
     */
    private boolean isProcessing = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public String getDefaultSpecialPrice() {
        return defaultSpecialPrice;
    }

    public void setDefaultSpecialPrice(String defaultSpecialPrice) {
        this.defaultSpecialPrice = defaultSpecialPrice;
    }

    public String getSelectionPrice() {
        return selectionPrice;
    }

    public void setSelectionPrice(String selectionPrice) {
        this.selectionPrice = selectionPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSelectedQty() {
        return selectedQty;
    }

    public void setSelectedQty(String selectedQty) {
        // Replaces the "1" default; any string is accepted here, including an empty one.
        this.selectedQty = selectedQty;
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

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getByiUrl() {
        return byiUrl;
    }

    public void setByiUrl(String byiUrl) {
        this.byiUrl = byiUrl;
    }

    public void setByiUrlId(String byiUrlId) {
        this.byiUrlId = byiUrlId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public String getWishListItemId() {
        return wishListItemId;
    }

    public void setWishListItemId(String wishListItemId) {
        this.wishListItemId = wishListItemId;
    }

    public ModelPriceFormat getModelPriceFormat() {
        return modelPriceFormat;
    }

    public void setModelPriceFormat(ModelPriceFormat modelPriceFormat) {
        this.modelPriceFormat = modelPriceFormat;
    }

    /**
     * Named after the field rather than with an is prefix, unlike the other boolean getters of
     * this class.
     */
    public boolean hasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    /**
     * Reads hasCustomOptions, which is written by setHasCustomOptions.
     */
    public boolean isCustomOptions() {
        return hasCustomOptions;
    }

    public void setHasCustomOptions(boolean hasCustomOptions) {
        this.hasCustomOptions = hasCustomOptions;
    }

    public boolean isAddToCartEnabled() {
        return isAddToCartEnabled;
    }

    public void setAddToCartEnabled(boolean addToCartEnabled) {
        isAddToCartEnabled = addToCartEnabled;
    }

    public boolean isPreloaded() {
        return isPreloaded;
    }

    public void setPreloaded(boolean preloaded) {
        isPreloaded = preloaded;
    }

    public boolean isWishListed() {
        return isWishListed;
    }

    public void setWishListed(boolean wishListed) {
        isWishListed = wishListed;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }
}
