/*
 * Gathers a cart's state in mutable fields: an identifier, a list of cart items, money amounts and
 * counts kept as strings, success and checkout flags with their messages, a coupon code, a payment
 * link and a group of dds-prefixed values. Each string starts empty and the list starts as a new
 * empty ArrayList, so an unfilled cart reads blank rather than null. No amount is parsed or
 * checked, and getSubTotal is the only accessor that changes a value when it is read. The class is
 * marked Serializable.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelCart implements Serializable {
    private String quoteId = "";
    /**
     * Starts empty and non-null; getCartItems and setCartItems pass this same list object in and
     * out, never a copy.
     */
    private ArrayList<ModelCartItem> cartItems = new ArrayList<>();
    private String savedShippingMethod="";
    private String baseCurrencyCode = "";
    /**
     * The base-prefixed amounts here and below (baseDiscount, baseTax, baseShipping) are separate
     * strings from grandTotal, discount, tax and shippingCharge, and nothing in this class derives
     * one set from the other or keeps them equal.
     */
    private String baseGrandTotal = "";
    private String grandTotal = "";
    private String tax = "";
    private String discount = "";
    private String shippingCharge = "";
    private String subTotal = "";
    /**
     * Starts false, so a cart that was built but never filled in reports no success until
     * setSuccess(true) is called.
     */
    private boolean isSuccess =false;
    private String message = "";
    private String cartCount = "";
    private String couponCode = "";
    private String paymentUrl = "";
    private boolean isOnlyVirtualProduct = false;
    /**
     * Unlike the other flags this one starts true, so checkout reads as enabled unless
     * setCheckoutEnable(false) is called.
     */
    private boolean isCheckoutEnable = true;
    private String checkoutMsg = "";
    private String sameDayCharges = "";
    /**
     * The dds-prefixed values are independent strings; none is validated or cleared when another
     * one changes.
     */
    private String ddsCallMe = "";
    private String ddsCharges = "";
    private String ddsComment = "";
    private String ddsSlot = "";
    private String ddsSelectedDate = "";
    private String ddsDate = "";
    private String baseDiscount = "";
    private String baseTax = "";
    private String baseShipping = "";

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * Returns the live list, so adding or removing items through the result changes this cart
     * directly.
     */
    public ArrayList<ModelCartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<ModelCartItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * An empty subtotal is replaced by "0.00" and written back into the field, so the read itself
     * changes the cart. For example, after setSubTotal(""), getSubTotal() returns "0.00" and later
     * reads find "0.00" already stored. Any non-empty text, even "abc", comes back unchanged. A
     * null stored through setSubTotal makes isEmpty throw NullPointerException here.
     */
    public String getSubTotal() {
        if(subTotal.isEmpty())
            subTotal = "0.00";
        return subTotal;
    }

    /**
     * Stores the value exactly as given; the "0.00" substitution happens only on the next
     * getSubTotal call.
     */
    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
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

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public boolean isOnlyVirtualProduct() {
        return isOnlyVirtualProduct;
    }

    public void setOnlyVirtualProduct(boolean onlyVirtualProduct) {
        isOnlyVirtualProduct = onlyVirtualProduct;
    }

    public String getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public void setBaseGrandTotal(String baseGrandTotal) {
        this.baseGrandTotal = baseGrandTotal;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public String getSavedShippingMethod() {
        return savedShippingMethod;
    }

    public void setSavedShippingMethod(String savedShippingMethod) {
        this.savedShippingMethod = savedShippingMethod;
    }

    public boolean isCheckoutEnable() {
        return isCheckoutEnable;
    }

    public void setCheckoutEnable(boolean checkoutEnable) {
        isCheckoutEnable = checkoutEnable;
    }

    public String getCheckoutMsg() {
        return checkoutMsg;
    }

    public void setCheckoutMsg(String checkoutMsg) {
        this.checkoutMsg = checkoutMsg;
    }

    public String getDdsDate() {
        return ddsDate;
    }

    public void setDdsDate(String ddsDate) {
        this.ddsDate = ddsDate;
    }

    public String getDdsSelectedDate() {
        return ddsSelectedDate;
    }

    public void setDdsSelectedDate(String ddsSelectedDate) {
        this.ddsSelectedDate = ddsSelectedDate;
    }

    public String getDdsSlot() {
        return ddsSlot;
    }

    public void setDdsSlot(String ddsSlot) {
        this.ddsSlot = ddsSlot;
    }

    public String getDdsComment() {
        return ddsComment;
    }

    public void setDdsComment(String ddsComment) {
        this.ddsComment = ddsComment;
    }

    public String getDdsCharges() {
        return ddsCharges;
    }

    public void setDdsCharges(String ddsCharges) {
        this.ddsCharges = ddsCharges;
    }

    public String getDdsCallMe() {
        return ddsCallMe;
    }

    public void setDdsCallMe(String ddsCallMe) {
        this.ddsCallMe = ddsCallMe;
    }

    public String getSameDayCharges() {
        return sameDayCharges;
    }

    public void setSameDayCharges(String sameDayCharges) {
        this.sameDayCharges = sameDayCharges;
    }

    public String getBaseShipping() {
        return baseShipping;
    }

    public void setBaseShipping(String baseShipping) {
        this.baseShipping = baseShipping;
    }

    public String getBaseTax() {
        return baseTax;
    }

    public void setBaseTax(String baseTax) {
        this.baseTax = baseTax;
    }

    public String getBaseDiscount() {
        return baseDiscount;
    }

    public void setBaseDiscount(String baseDiscount) {
        this.baseDiscount = baseDiscount;
    }
}
