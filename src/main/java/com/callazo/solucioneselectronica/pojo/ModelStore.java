/*
 * Describes one store view: its identifiers, language and currency settings, feature flags, a base
 * URL, its allowed currencies and the text for a zip-code check. Every field starts with a
 * non-null default, so a new instance can be read at once, and setters overwrite values without
 * validation.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;

public class ModelStore {

    /**
     * websiteId is a plain string; this class holds no ModelWebsite reference, so it keeps no
     * object link to the website.
     */
    private String websiteId = "";
    private String currencyCode = "";
    private String languageCode = "";
    private String storeName = "";
    private String storeId = "";
    /**
     * The sign defaults to "$" while currencyCode defaults empty, so an unset store shows a sign
     * but has no code; this class does not keep the two consistent.
     */
    private String currencySign = "$";
    private boolean isSelected = false;
    private boolean isDefault = false;
    /**
     * Wish list is the only flag here that defaults to true; every other flag starts false until
     * its setter turns it on.
     */
    private boolean isWishListEnabled = true;
    private boolean isDisplayAtProductDetail = false;
    private boolean isDDSEnabled = false;
    /**
     * The base URL starts as a fixed default, so an instance whose setter is never called still
     * returns a non-empty URL string.
     */
    private String baseStoreURL = "https://shop.example/magemobcart/";
    /**
     * Created at declaration, so the getter returns a list unless setAllowedCurrencies is passed
     * null; it returns the live list, not a copy.
     */
    private ArrayList<ModelAllowedCurrency> allowedCurrencies = new ArrayList<>();
    /**
     * The estimated-time and zip-code flags do not depend on the three zip text fields below,
     * which start empty; turning a flag on does not fill them.
     */
    private boolean isShowEstimatedTime = false;
    private boolean isZipCodeEnabled = false;
    private String zipEstimatedTimeFormat = "";
    private String zipCheckButtonText = "";
    private String zipCheckLabel = "";

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public ArrayList<ModelAllowedCurrency> getAllowedCurrencies() {
        return allowedCurrencies;
    }

    public void setAllowedCurrencies(ArrayList<ModelAllowedCurrency> allowedCurrencies) {
        this.allowedCurrencies = allowedCurrencies;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public boolean isWishListEnabled() {
        return isWishListEnabled;
    }

    public void setWishListEnabled(boolean wishListEnabled) {
        isWishListEnabled = wishListEnabled;
    }

    public String getBaseStoreURL() {
        return baseStoreURL;
    }

    public void setBaseStoreURL(String baseStoreURL) {
        this.baseStoreURL = baseStoreURL;
    }

    public boolean isDDSEnabled() {
        return isDDSEnabled;
    }

    public void setDDSEnabled(boolean DDSEnabled) {
        isDDSEnabled = DDSEnabled;
    }

    public boolean isDisplayAtProductDetail() {
        return isDisplayAtProductDetail;
    }

    public void setDisplayAtProductDetail(boolean displayAtProductDetail) {
        isDisplayAtProductDetail = displayAtProductDetail;
    }

    public boolean isZipCodeEnabled() {
        return isZipCodeEnabled;
    }

    public void setZipCodeEnabled(boolean zipCodeEnabled) {
        isZipCodeEnabled = zipCodeEnabled;
    }

    public boolean isShowEstimatedTime() {
        return isShowEstimatedTime;
    }

    public void setShowEstimatedTime(boolean showEstimatedTime) {
        isShowEstimatedTime = showEstimatedTime;
    }

    public String getZipCheckLabel() {
        return zipCheckLabel;
    }

    public void setZipCheckLabel(String zipCheckLabel) {
        this.zipCheckLabel = zipCheckLabel;
    }

    public String getZipCheckButtonText() {
        return zipCheckButtonText;
    }

    public void setZipCheckButtonText(String zipCheckButtonText) {
        this.zipCheckButtonText = zipCheckButtonText;
    }

    public String getZipEstimatedTimeFormat() {
        return zipEstimatedTimeFormat;
    }

    public void setZipEstimatedTimeFormat(String zipEstimatedTimeFormat) {
        this.zipEstimatedTimeFormat = zipEstimatedTimeFormat;
    }
}
