/*
 * Collects app-wide store settings: websites, stores and CMS pages, app-store and update URLs,
 * help contact details, info page URLs, colors, feature flags and bottom navigation modules. Every
 * field gets a non-null start, either from its initializer or from the constructor, and each
 * getter returns the field as last set. Lists are returned and stored by reference, so edits made
 * through a getter change this object directly.
 */
package com.callazo.solucioneselectronica.pojo;

import java.util.ArrayList;
import java.util.List;

public class ModelStoreDetails {

    /**
     * websites is typed as List, unlike the ArrayList fields stores and cmsPages, so setWebsites
     * accepts any List implementation.
     */
    private List<ModelWebsite> websites;
    private ArrayList<ModelStore> stores;
    private ArrayList<ModelCMSPage> cmsPages;
    /**
     * These four strings start empty and the constructor does not touch them, so the initializer
     * is their only default.
     */
    private String googleAnalyticKey = "";
    private String inAppUpdateURL = "";
    private String playStoreURL = "";
    private String appStoreURL = "";
    /**
     * Currency code and sign here are separate from the per-store values in ModelStore; this class
     * does not copy them from any store or into one.
     */
    private String currencyCode = "";
    private String helpAddress = "";
    private String helpEmail = "";
    private String helpToll = "";
    private String faqsUrl = "";
    private String aboutUsUrl = "";
    private String privacyUrl = "";
    private String currencySign = "$";
    private boolean isContactEnable = true;
    private boolean isBYIEnable = false;
    /**
     * secondaryColor and themeColor start as the same hex color string, and only themeColor is
     * assigned again in the constructor, to that same value.
     */
    private String secondaryColor = "#0c155c";
    private String themeColor = "#0c155c";
    private boolean isSiteSecure = false;
    private String httpPkgList = "";
    private boolean isBarcodeShow = true;
    private String buttonTextColor = "";
    private String backgroundColor = "";
    /**
     * Bottom navigation has a flag and a list of module names. The list starts empty whatever the
     * flag says, and nothing here ties one to the other.
     */
    private boolean bottomNavigationEnabled = false;
    private ArrayList<String> bottomNavigationModules = new ArrayList<>();
    private boolean hasDDSAddon = false;
    private boolean isGDPRActive = false;

    /**
     * Java runs the field initializers before this body, so where both assign a field, the
     * constructor's value is the one that stands. Here they match; a changed default must be
     * changed in both places, or only the constructor's value takes effect.
     */
    public ModelStoreDetails() {
        currencyCode = "";
        helpAddress = "";
        helpEmail = "";
        helpToll = "";
        faqsUrl = "";
        aboutUsUrl = "";
        privacyUrl = "";
        currencySign = "$";
        isContactEnable = true;
        isBYIEnable = false;
        themeColor = "#0c155c";
        isSiteSecure = false;
        httpPkgList = "";
        isBarcodeShow = true;
        // These three collections have no initializer and are created only here, so without these
        // lines their getters would return null.
        websites = new ArrayList<>();
        stores = new ArrayList<>();
        cmsPages = new ArrayList<>();
    }

    public String getAppStoreURL() {
        return appStoreURL;
    }

    public void setAppStoreURL(String appStoreURL) {
        this.appStoreURL = appStoreURL;
    }

    public String getPlayStoreURL() {
        return playStoreURL;
    }

    public void setPlayStoreURL(String playStoreURL) {
        this.playStoreURL = playStoreURL;
    }

    public String getInAppUpdateURL() {
        return inAppUpdateURL;
    }

    public void setInAppUpdateURL(String inAppUpdateURL) {
        this.inAppUpdateURL = inAppUpdateURL;
    }

    public List<ModelWebsite> getWebsites() {
        return websites;
    }

    public void setWebsites(List<ModelWebsite> websites) {
        this.websites = websites;
    }

    public ArrayList<ModelStore> getStores() {
        return stores;
    }

    public void setStores(ArrayList<ModelStore> stores) {
        this.stores = stores;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getFaqsUrl() {
        return faqsUrl;
    }

    public void setFaqsUrl(String faqsUrl) {
        this.faqsUrl = faqsUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public boolean isContactEnable() {
        return isContactEnable;
    }

    public void setContactEnable(boolean contactEnable) {
        isContactEnable = contactEnable;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getGoogleAnalyticKey() {
        return googleAnalyticKey;
    }

    public void setGoogleAnalyticKey(String googleAnalyticKey) {
        this.googleAnalyticKey = googleAnalyticKey;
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

    public boolean isBYIEnable() {
        return isBYIEnable;
    }

    public void setBYIEnable(boolean BYIEnable) {
        isBYIEnable = BYIEnable;
    }

    public boolean isSiteSecure() {
        return isSiteSecure;
    }

    public void setSiteSecure(boolean siteSecure) {
        isSiteSecure = siteSecure;
    }

    public String getHttpPkgList() {
        return httpPkgList;
    }

    public void setHttpPkgList(String httpPkgList) {
        this.httpPkgList = httpPkgList;
    }

    public boolean isBarcodeShow() {
        return isBarcodeShow;
    }

    public void setBarcodeShow(boolean barcodeShow) {
        isBarcodeShow = barcodeShow;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getHelpToll() {
        return helpToll;
    }

    public void setHelpToll(String helpToll) {
        this.helpToll = helpToll;
    }

    public String getHelpEmail() {
        return helpEmail;
    }

    public void setHelpEmail(String helpEmail) {
        this.helpEmail = helpEmail;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public ArrayList<ModelCMSPage> getCmsPages() {
        return cmsPages;
    }

    public void setCmsPages(ArrayList<ModelCMSPage> cmsPages) {
        this.cmsPages = cmsPages;
    }

    public boolean isBottomNavigationEnabled() {
        return bottomNavigationEnabled;
    }

    public void setBottomNavigationEnabled(boolean bottomNavigationEnabled) {
        this.bottomNavigationEnabled = bottomNavigationEnabled;
    }

    /**
     * Returns the live list of module names, so callers that add to it change this object without
     * calling the setter.
     */
    public ArrayList<String> getBottomNavigationModules() {
        return bottomNavigationModules;
    }

    public void setBottomNavigationModules(ArrayList<String> bottomNavigationModules) {
        this.bottomNavigationModules = bottomNavigationModules;
    }

    public boolean hasDDSAddon() {
        return hasDDSAddon;
    }

    public void setDDSAddon(boolean hasDDSAddon) {
        this.hasDDSAddon = hasDDSAddon;
    }

    public boolean isGDPRActive() {
        return isGDPRActive;
    }

    public void setGDPRActive(boolean GDPRActive) {
        isGDPRActive = GDPRActive;
    }
}
