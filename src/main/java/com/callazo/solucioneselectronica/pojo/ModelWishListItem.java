/*
 * One wishlist entry: its item and wishlist ids, product and store ids, quantity, description,
 * added time, and the full product in productDetail.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * One wishlist entry with its product.
 */
public class ModelWishListItem {
    private String wishListItemId = "";
    private String wishListId = "";
    /**
     * productId is stored apart from productDetail, so setting it does not change
     * productDetail.getId(), and setting the product does not change productId.
     */
    private String productId = "";
    private String storeId = "";
    private String qty = "";
    private String description = "";
    private String addedAt = "";
    /**
     * Starts as a new, empty ModelProducts, so getProductDetail returns no null unless null is
     * set. The wishListItemId and isWishListed fields of that product are separate from this
     * entry's own fields.
     */
    private ModelProducts productDetail = new ModelProducts();

    public String getWishListItemId() {
        return wishListItemId;
    }

    public void setWishListItemId(String wishListItemId) {
        this.wishListItemId = wishListItemId;
    }

    public void setWishListId(String wishListId) {
        this.wishListId = wishListId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddedAt(String addedAt) {
        this.addedAt = addedAt;
    }

    public ModelProducts getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ModelProducts productDetail) {
        this.productDetail = productDetail;
    }
}
