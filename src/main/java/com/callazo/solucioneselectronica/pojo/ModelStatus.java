/*
 * Holds a status reply as plain fields: a success flag with a message and label, a cart count,
 * order identifiers, a zip code, DDS restriction data and a PDF URL. There is no logic; each
 * getter returns its field as last set, and every field has a non-null default.
 */
package com.callazo.solucioneselectronica.pojo;

public class ModelStatus {

    /**
     * Status starts false, so an instance that was never filled reads as unsuccessful.
     */
    private boolean status = false;
    private String message = "";
    /**
     * The cart count is a String that starts at "0" rather than empty, so a reader that shows or
     * parses it before any setter sees zero; later values are not checked to be numeric.
     */
    private String cartCount = "0";
    private String incrementId = "";
    private String entityId = "";
    private String zipCode = "";
    /**
     * The restriction flag and orderDDSDate are set independently, and nothing here clears the
     * date when the flag is false.
     */
    private boolean isDDSRestriction = false;
    private String orderDDSDate = "";
    private String statusLabel = "";
    private String openPayPDFUrl = "";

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

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public boolean isDDSRestriction() {
        return isDDSRestriction;
    }

    public void setDDSRestriction(boolean DDSRestriction) {
        isDDSRestriction = DDSRestriction;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getOrderDDSDate() {
        return orderDDSDate;
    }

    public void setOrderDDSDate(String orderDDSDate) {
        this.orderDDSDate = orderDDSDate;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getOpenPayPDFUrl() {
        return openPayPDFUrl;
    }

    public void setOpenPayPDFUrl(String openPayPDFUrl) {
        this.openPayPDFUrl = openPayPDFUrl;
    }
}
