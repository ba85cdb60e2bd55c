/*
 * Result of one wishlist request: a status flag, a message, and the wishlist items, which start as
 * an empty list.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

/**
 * Result of a wishlist request with the wishlist's items.
 */
public class ModelWishList {
    private boolean status = false;
    private String message = "";
    /**
     * getWishListItems returns this same list, so changes to it change this result;
     * setWishListItems replaces the list.
     */
    private ArrayList<ModelWishListItem> wishListItems = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ModelWishListItem> getWishListItems() {
        return wishListItems;
    }

    public void setWishListItems(ArrayList<ModelWishListItem> wishListItems) {
        this.wishListItems = wishListItems;
    }
}
