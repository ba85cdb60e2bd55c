/*
 * Holds the outcome of a sign-in: the success flag and message, the customer and session ids, the
 * name parts, the social type, the welcome text, the cart and wish-list counts, and four flags
 * about subscription, missing fields, confirmation and new-account creation. Every field starts at
 * "" or false, so a result that is never filled reads as a failed sign-in with nothing else set.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * Result of a sign-in or social sign-in.
 */
public class ModelLogin {
    /**
     * Defaults to false, so a result only counts as a success once setStatus(true) has been
     * called.
     */
    private boolean status = false;
    private String message = "";
    private String customerId = "";
    private String sessionId = "";
    private String firstName = "";
    private String lastName = "";
    private String socialType = "";
    private String welcomeText = "";
    /**
     * Both counts are text as set, not numbers; "" is the default, so readers must parse them and
     * handle empty text.
     */
    private String cartCount = "";
    private String wishListCount = "";
    private boolean isSubscribed = false;
    /**
     * These flags are set independently of status: a result can hold status false and fieldMissing
     * true at once, and nothing here keeps them consistent with each other.
     */
    private boolean isFieldMissing = false;
    private boolean isConfirmationRequired = false;
    private boolean isNewCustomerCreated = false;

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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public void setWishListCount(String wishListCount) {
        this.wishListCount = wishListCount;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public boolean isFieldMissing() {
        return isFieldMissing;
    }

    public void setFieldMissing(boolean fieldMissing) {
        isFieldMissing = fieldMissing;
    }

    public void setConfirmationRequired(boolean confirmationRequired) {
        isConfirmationRequired = confirmationRequired;
    }

    public void setNewCustomerCreated(boolean newCustomerCreated) {
        isNewCustomerCreated = newCustomerCreated;
    }
}
