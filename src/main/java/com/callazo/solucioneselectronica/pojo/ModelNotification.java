/*
 * Holds one notification as text fields: id, title, message, type, image and content URLs, the
 * category, product, order, increment and offer ids a tap may need, the arrival date, plus a read
 * flag. It is Serializable, so a whole notification can be passed on through Java serialization.
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing fields makes earlier serialized copies unreadable.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One push notification or notification list entry. type decides what a tap opens.
 */
public class ModelNotification implements Serializable {
    private String id = "";
    private String title = "";
    private String message = "";
    private String type = "";
    private String imageUrl = "";
    private String contentURL = "";
    /**
     * Only the ids that suit a given type get filled; the rest stay "", so readers should check
     * for empty text before using one.
     */
    private String categoryId = "";
    private String categoryName = "";
    private String productId = "";
    private String orderId = "";
    private String incrementId = "";
    private String offerId = "";
    private String arrivalDate = "";
    /**
     * Starts false, so a new notification counts as unread until setRead(true) is called on this
     * object.
     */
    private boolean isRead = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
