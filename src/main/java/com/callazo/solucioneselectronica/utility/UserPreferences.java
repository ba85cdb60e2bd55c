/*
 * Keeps the app's settings, session data and store configuration in one private SharedPreferences
 * file, with a getter and setter pair for each value keyed by a private constant. The value
 * getters pass a fixed default, so a key that was never written, or was wiped by clearPreference,
 * reads back as that default. Each setter opens its own editor and calls apply, which updates the
 * in-memory map at once and writes to disk in the background, so a read right after a set sees the
 * new value. logout and clearPreference are the bulk operations: the first resets the session
 * fields and keeps some identity data, the second empties the whole file. A few setters normalise
 * their input before storing it: the device token, the email and the cart count.
 */
package com.callazo.solucioneselectronica.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no values of its own beyond the SharedPreferences handle; the platform returns one shared
 * object per file name in a process, so instances built from different Contexts read and write the
 * same data.
 */
public class UserPreferences {

    /**
     * Opened once in the constructor and used by all non-private methods; it stays null when the
     * constructor receives a null context.
     */
    private SharedPreferences mPreferences;
    /**
     * Kept for getCartCount and setCartCount, which compare the stored text against the app's
     * package name.
     */
    private Context mContext;
    /**
     * Public so other code can open the same file by name; the key strings below are private, so
     * code that reads the file directly has to repeat the literal keys.
     */
    public static final String PREFERENCE_NAME = "cart_preference";
    /**
     * These strings are the keys on disk, so changing one of the literals strands the value
     * already saved under the old key, and the matching getter falls back to its default.
     */
    private static final String IS_APP_OPENED = "app_opened_before";
    private static final String THEME_COLOR = "theme_color";
    private static final String BUTTON_TEXT_COLOR = "button_text_color";
    private static final String WEBSITE_ID = "website_id";
    private static final String STORE_ID = "store_id";
    private static final String CURRENCY_SIGN = "currency_sign";
    private static final String CURRENCY_CODE = "currency_code";
    private static final String FORM_KEY = "form_key";
    private static final String IS_SKIPPED = "is_skipped";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String SESSION_ID = "session_id";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String WELCOME_TEXT = "welcome_text";
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String PRIVACY_URL = "privacy_code";
    private static final String ENABLE_BYI = "enable_byi";
    private static final String GOOGLE_ANALYTIC_KEY = "google_analytic_key";
    private static final String IS_MAGENTO_23 = "is_magento_23";
    private static final String EMAIL_ID = "email_id";
    private static final String PASSWORD = "password";
    private static final String THEME_ID = "theme_id";
    private static final String IS_SOCIAL_ACCOUNT = "is_social_account";
    private static final String APP_LANGUAGE = "app_language";
    private static final String ENABLE_ALL_NOTIFICATION = "enable_all_notify";
    private static final String ENABLE_VIBRATION = "enable_vibration";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String DEVICE_UNIQUE_ID = "device_unique_id";
    private static final String IS_DEVICE_REGISTERED = "device_registered";
    private static final String CART_COUNT = "cart_count";
    private static final String SORT_BY_SELECTION = "sort_by_selection";
    private static final String BILLING_ADDRESS = "billing_address";
    private static final String SHIPPING_ADDRESS = "shipping_address";
    private static final String ENABLE_ORDER_NOTIFICATION = "enable_order_notify";
    private static final String ENABLE_OFFER_NOTIFICATION = "enable_offer_notify";
    private static final String ENABLE_SHOW_RECENT_PRODUCT = "enable_show_recent_view_product";
    private static final String CART_ENABLE_SEARCH_HISTORY = "enable_search_history";
    private static final String PROFILE_IMAGE = "profile_img";
    private static final String PROFILE_IMAGE_BITMAP = "profile_img_bitmap";
    private static final String FB_ACCESS_TOKEN = "fb_access_token";
    private static final String SUBSCRIBED = "is_subscribed";
    private static final String COOKIE_NAME = "cookie_name";
    private static final String COOKIE_VALUE = "cookie_value";
    private static final String COOKIE_DOMAIN = "cookie_domain";
    private static final String HTTP_VALUE = "http_value";
    private static final String HTTP_PKG_LIST = "http_pkg_list";
    private static final String CHANGED_EMAIL_ID = "changed_email_id";
    private static final String SHOW_BARCODE = "show_barcode";
    private static final String HELP_TOLL = "help_toll";
    private static final String HELP_EMAIL = "help_email";
    private static final String HELP_ADDERESS = "help_address";
    private static final String SECONDARY_COLOR = "secondary_color";
    private static final String IS_REMEMBER_ME = "is_remember";
    private static final String SOCIAL_TYPE = "social_type";
    private static final String IS_RTL = "is_rtl";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String MOBILE_NUMBER = "mobile_number";
    private static final String IS_FIRST_TIME_LAUNCH = "is_first_time_launch";
    private static final String STORES = "stores";
    private static final String WEBSITES = "websites";
    private static final String CMS_PAGES = "cmc_pages";
    private static final String PLAY_STORE = "play_store";
    private static final String APP_STORE = "app_store";
    private static final String BASE_URL = "base_url";
    private static final String IS_OFFLINE_SYNC_SHOWING = "is_offline_sync_showing";
    private static final String BOTTOM_NAV_MODULES = "bottom_nav_modules";
    private static final String BOTTOM_NAV_ENABLED = "bottom_nav_enables";
    private static final String IS_DDS_ENABLED = "is_dds_enabled";
    private static final String IS_DISPLAY_AT_PRODUCT_DETAIL = "is_display_at_product_detail";
    private static final String ZIP_CODE = "zip_code";
    private static final String DDS_COMMENT = "dds_comment";
    private static final String DDS_IS_CALL_ME_BEFORE_DELIVERY = "is_call_me_before_delivery";
    private static final String IS_ZIP_VALIDATOR_ENABLED = "zip_validator_enable";
    private static final String HAS_DDS_ADDON = "has_dds_addon";
    private static final String IS_SHOW_ESTIMATED_TIME = "show_estimated_time";
    private static final String ZIP_CHECK_LABEL = "zip_check_label";
    private static final String ZIP_CHECK_BUTTON_TEXT = "zip_check_button_text";
    private static final String ZIP_ESTIMATED_TIME_FORMAT = "estimated_time_format";
    private static final String IS_GDPR_ACTIVE = "is_gdpr_active";

    /**
     * Precondition: context must be non-null. With null, the constructor returns early and leaves
     * both fields unset, while every accessor reads through mPreferences.
     */
    public UserPreferences(Context context) {
        if (context == null)
            return;

        mContext = context;
        // MODE_PRIVATE limits the file to this app. Every instance opens the same PREFERENCE_NAME,
        // so all of them see the same keys.
        mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getSharedPreference(){
         return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, so a fresh install or a cleared file reports the app as never opened
     * until setAppOpened(true) runs.
     */
    public boolean isAppOpened() {

        return mPreferences.getBoolean(IS_APP_OPENED, false);
    }

    /**
     * Like every setter here, this uses apply rather than commit: the in-memory value changes
     * before the method returns, the disk write happens later, and no success flag comes back.
     */
    public void setAppOpened(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_APP_OPENED, flag);
        editor.apply();
    }

    /**
     * Defaults to false. logout never writes this key, so the registration flag survives a
     * sign-out.
     */
    public boolean isDeviceRegistered() {

        return mPreferences.getBoolean(IS_DEVICE_REGISTERED, false);
    }

    public void setDeviceRegistered(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_DEVICE_REGISTERED, flag);
        editor.apply();
    }

    /**
     * Returns "" both when no token was ever saved and after setDeviceToken(null).
     */
    public String getDeviceToken() {

        return mPreferences.getString(DEVICE_TOKEN, "");
    }

    /**
     * Null is stored as an empty string, so readers never have to tell a missing token from a
     * cleared one.
     */
    public void setDeviceToken(String deviceToken) {

        SharedPreferences.Editor editor = mPreferences.edit();

        if (deviceToken == null) {

            editor.putString(DEVICE_TOKEN, "");
        } else {

            editor.putString(DEVICE_TOKEN, deviceToken);
        }
        editor.apply();
    }

    public String getDeviceUniqueId() {

        return mPreferences.getString(DEVICE_UNIQUE_ID, "");
    }

    /**
     * There is no null check here, unlike setDeviceToken. The platform treats putString with a
     * null value as removing the key, so getDeviceUniqueId then returns its empty default.
     */
    public void setDeviceUniqueId(String deviceUniqueId) {

        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString(DEVICE_UNIQUE_ID, deviceUniqueId);
        editor.apply();
    }

    /**
     * Defaults to the string "1" rather than empty, so callers receive "1" until a website id is
     * saved and again after clearPreference. The id is stored as a String, not an int.
     */
    public String getWebsiteId() {

        return mPreferences.getString(WEBSITE_ID, "1");
    }

    public void setWebsiteId(String websiteId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WEBSITE_ID, websiteId);
        editor.apply();
    }

    /**
     * Unlike the website id, the store id defaults to empty, so callers cannot assume a store has
     * been chosen.
     */
    public String getStoreId() {

        return mPreferences.getString(STORE_ID, "");
    }

    public void setStoreId(String storeId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(STORE_ID, storeId);
        editor.apply();
    }

    /**
     * The theme and secondary colour getters share the same default literal, so an unset secondary
     * colour matches an unset theme colour.
     */
    public String getThemeColor() {

        return mPreferences.getString(THEME_COLOR, "#0c155c");
    }

    public void setThemeColor(String themeColor) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(THEME_COLOR, themeColor);
        editor.apply();
    }

    /**
     * The button text and background colours share one default literal, which differs from the
     * theme default.
     */
    public String getButtonTextColor() {

        return mPreferences.getString(BUTTON_TEXT_COLOR, "#FFFFFF");
    }

    public void setButtonTextColor(String buttonTextColor) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BUTTON_TEXT_COLOR, buttonTextColor);
        editor.apply();
    }

    public String getBackgroundColor() {

        return mPreferences.getString(BACKGROUND_COLOR, "#FFFFFF");
    }

    public void setBackgroundColor(String backgroundColor) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BACKGROUND_COLOR, backgroundColor);
        editor.apply();
    }

    public String getSecondaryColor() {

        return mPreferences.getString(SECONDARY_COLOR, "#0c155c");
    }

    public void setSecondaryColor(String themeColor) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SECONDARY_COLOR, themeColor);
        editor.apply();
    }

    /**
     * This getter and its setter are package-private, unlike most accessors, so only classes in
     * this package can read or change the theme id. It defaults to the int 1.
     */
    int getThemeId() {

        return mPreferences.getInt(THEME_ID, 1);
    }

    void setThemeId(int themeId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(THEME_ID, themeId);
        editor.apply();
    }

    public String getCurrencyCode() {

        return mPreferences.getString(CURRENCY_CODE, "");
    }

    public void setCurrencyCode(String currencyCode) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CURRENCY_CODE, currencyCode);
        editor.apply();
    }

    public String getCurrencySign() {

        return mPreferences.getString(CURRENCY_SIGN, "");
    }

    public void setCurrencySign(String currencyCode) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CURRENCY_SIGN, currencyCode);
        editor.apply();
    }

    public String getPrivacyUrl() {

        return mPreferences.getString(PRIVACY_URL, "");
    }

    public void setPrivacyUrl(String privacyUrl) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PRIVACY_URL, privacyUrl);
        editor.apply();
    }

    /**
     * A package-private getter paired with a public setter: code outside this package can store
     * the key, but only this package can read it back.
     */
    String getGoogleAnalyticKey() {

        return mPreferences.getString(GOOGLE_ANALYTIC_KEY, "");
    }

    public void setGoogleAnalyticKey(String googleAnalyticKey) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(GOOGLE_ANALYTIC_KEY, googleAnalyticKey);
        editor.apply();
    }

    public boolean isBYIEnable() {

        return mPreferences.getBoolean(ENABLE_BYI, false);
    }

    public void setEnableByi(boolean enableByi) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_BYI, enableByi);
        editor.apply();
    }

    /**
     * logout writes false here and to IS_SKIPPED in the same batch. Outside logout, the two flags
     * are set independently.
     */
    public boolean isLoggedIn() {

        return mPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_LOGGED_IN, flag);
        editor.apply();
    }

    public boolean isMagento23() {

        return mPreferences.getBoolean(IS_MAGENTO_23, false);
    }

    public void setMagento23(boolean isMagento23) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_MAGENTO_23, isMagento23);
        editor.apply();
    }

    /**
     * The form key defaults to empty and is not touched by logout, so it outlives a sign-out.
     */
    public String getFormKey() {

        return mPreferences.getString(FORM_KEY, "");
    }

    public void setFormKey(String formKey) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FORM_KEY, formKey);
        editor.apply();
    }

    public boolean isSocialAccount() {

        return mPreferences.getBoolean(IS_SOCIAL_ACCOUNT, false);
    }

    public void setSocialAccount(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SOCIAL_ACCOUNT, flag);
        editor.apply();
    }

    public boolean isSkipped() {

        return mPreferences.getBoolean(IS_SKIPPED, false);
    }

    public void setSkipped(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SKIPPED, flag);
        editor.apply();
    }

    /**
     * logout reads this flag to decide whether PASSWORD is removed, and never resets it itself, so
     * the remember-me choice persists across sign-outs.
     */
    public boolean isRememberMe() {

        return mPreferences.getBoolean(IS_REMEMBER_ME, false);
    }

    public void setRememberMe(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_REMEMBER_ME, flag);
        editor.apply();
    }

    /**
     * logout blanks this token together with the social-account flag and the social type.
     */
    public String getFbAccessToken() {

        return mPreferences.getString(FB_ACCESS_TOKEN, "");
    }

    public void setFbAccessToken(String fbAccessToken) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FB_ACCESS_TOKEN, fbAccessToken);
        editor.apply();
    }

    /**
     * Resets the session in one editor batch. It blanks the session and customer ids, the login,
     * skip and social flags, the access token, both addresses, the cart count, the profile image
     * and the social type. Names, mobile number, changed email, bitmap profile image, store and
     * theme settings are left alone. The email is kept unless the account was social, and the
     * password stays only when remember-me is on.
     */
    public void logout() {

        // read before the flag is reset below
        boolean wasSocialAccount = isSocialAccount();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SESSION_ID, "");
        editor.putString(CUSTOMER_ID, "");
        editor.putBoolean(IS_LOGGED_IN, false);
        editor.putBoolean(IS_SKIPPED, false);
        editor.putBoolean(IS_SOCIAL_ACCOUNT, false);
        editor.putString(FB_ACCESS_TOKEN, "");
        editor.putString(BILLING_ADDRESS, "");
        editor.putString(SHIPPING_ADDRESS, "");
        // The cart count is blanked rather than removed; getCartCount maps that empty value back
        // to "0".
        editor.putString(CART_COUNT, "");
        editor.putString(PROFILE_IMAGE, "");
        editor.putString(SOCIAL_TYPE, "");
        // isRememberMe reads the stored flag, which this batch does not change. With the flag off,
        // PASSWORD is removed and getPassword returns its empty default; with it on, the saved
        // password is kept.
        if (!isRememberMe()) {
            editor.remove(PASSWORD);
        }
        // apply commits the batch to the in-memory map before returning, so the editor that
        // setEmailId opens below starts from the reset values.
        editor.apply();
        // The email is cleared as a separate write after the batch, and only for social sign-ins;
        // a regular account keeps its email for later reads.
        if (wasSocialAccount){
            setEmailId("");
        }
    }

    public String getEmailId() {

        return mPreferences.getString(EMAIL_ID, "");
    }

    /**
     * Precondition: emailId must be non-null, because equals is called on it before anything is
     * stored.
     */
    public void setEmailId(String emailId) {

        // The literal "N/A" is stored as empty, so getEmailId returns "" both when no email exists
        // and when that literal was passed in.
        if (emailId.equals("N/A"))
            emailId = "";
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(EMAIL_ID, emailId);
        editor.apply();
    }

    public String getPassword() {

        return mPreferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    public String getWelcomeText() {

        return mPreferences.getString(WELCOME_TEXT, "");
    }

    public void setWelcomeText(String welcomeText) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WELCOME_TEXT, welcomeText);
        editor.apply();
    }

    /**
     * Reads with a default of "0", then replaces any value that contains the app's package name
     * with "0", and finally maps an empty string to "0". The result is therefore never empty, but
     * it is not checked to be numeric.
     */
    public String getCartCount() {

        String cartCount = mPreferences.getString(CART_COUNT, "0");

        // a value holding the package name is not a count
        if (cartCount.contains(mContext.getPackageName())) {

            cartCount = "0";
        }

        // Example: after logout the stored "" returns "0", while a stored "3" returns "3"
        // unchanged.
        return cartCount.isEmpty() ? "0" : cartCount;
    }

    /**
     * Applies the same package-name and empty checks as getCartCount before writing, so a value
     * stored here reads back unchanged. cartCount must be non-null, because contains is called on
     * it first.
     */
    public void setCartCount(String cartCount) {

        if (cartCount.contains(mContext.getPackageName())) {

            cartCount = "0";
        }

        // Example: "" is stored as "0", and "5" is stored as "5".
        cartCount = !cartCount.isEmpty() ? cartCount : "0";

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CART_COUNT, cartCount);
        editor.apply();
    }

    public String getSessionId() {

        return mPreferences.getString(SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SESSION_ID, sessionId);
        editor.apply();
    }

    public String getCustomerId() {

        return mPreferences.getString(CUSTOMER_ID, "");
    }

    public void setCustomerId(String customerId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CUSTOMER_ID, customerId);
        editor.apply();
    }

    public String getSocialType() {

        return mPreferences.getString(SOCIAL_TYPE, "");
    }

    public void setSocialType(String socialType) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SOCIAL_TYPE, socialType);
        editor.apply();
    }

    public String getAppLanguage() {

        return mPreferences.getString(APP_LANGUAGE, "");
    }

    public void setAppLanguage(String appLanguageId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(APP_LANGUAGE, appLanguageId);
        editor.apply();
    }

    /**
     * The all, order and offer notification switches, the recent-product switch and the
     * search-history switch all default to true, so they stay on until turned off and come back on
     * after clearPreference. Vibration defaults to false.
     */
    public boolean isAllNotificationEnable() {

        return mPreferences.getBoolean(ENABLE_ALL_NOTIFICATION, true);
    }

    public void setAllNotificationEnable(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_ALL_NOTIFICATION, flag);
        editor.apply();
    }

    /**
     * The order and offer switches are separate keys from the all-notifications switch. Nothing
     * here makes one depend on another, so callers must combine them.
     */
    public boolean isOrderNotificationEnabled() {

        return mPreferences.getBoolean(ENABLE_ORDER_NOTIFICATION, true);
    }

    public void setEnableOrderNotification(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_ORDER_NOTIFICATION, flag);
        editor.apply();
    }

    public boolean isOfferNotificationEnabled() {

        return mPreferences.getBoolean(ENABLE_OFFER_NOTIFICATION, true);
    }

    public void setEnableOfferNotification(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_OFFER_NOTIFICATION, flag);
        editor.apply();
    }

    public boolean isShowRecentProduct() {

        return mPreferences.getBoolean(ENABLE_SHOW_RECENT_PRODUCT, true);
    }

    public void setEnableShowRecentProduct(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_SHOW_RECENT_PRODUCT, flag);
        editor.apply();
    }

    public boolean isEnableSearchHistory() {

        return mPreferences.getBoolean(CART_ENABLE_SEARCH_HISTORY, true);
    }

    public void setEnableSearchHistory(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(CART_ENABLE_SEARCH_HISTORY, flag);
        editor.apply();
    }

    public boolean isVibrationEnable() {

        return mPreferences.getBoolean(ENABLE_VIBRATION, false);
    }

    public void setVibrationEnable(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_VIBRATION, flag);
        editor.apply();
    }

    /**
     * The three cookie parts are read one by one, but setCookies writes them only together.
     */
    public String getCookieDomain() {

        return mPreferences.getString(COOKIE_DOMAIN, "");
    }

    public String getCookieName() {

        return mPreferences.getString(COOKIE_NAME, "");
    }

    public String getCookieValue() {

        return mPreferences.getString(COOKIE_VALUE, "");
    }

    /**
     * Writes name, value and domain in one editor batch, so once apply returns the three keys
     * change together rather than one at a time.
     */
    public void setCookies(String cookieName, String cookieValue, String cookieDomain) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(COOKIE_NAME, cookieName);
        editor.putString(COOKIE_VALUE, cookieValue);
        editor.putString(COOKIE_DOMAIN, cookieDomain);
        editor.apply();
    }

    /**
     * Defaults to 0. The int is stored exactly as given, with no range check.
     */
    public int getSortBySelection() {

        return mPreferences.getInt(SORT_BY_SELECTION, 0);
    }

    public void setSortBySelection(int sortBySelectionId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SORT_BY_SELECTION, sortBySelectionId);
        editor.apply();
    }

    /**
     * Addresses are stored as opaque strings that this class never parses; logout blanks both the
     * billing and the shipping address.
     */
    public String getBillingAddress() {

        return mPreferences.getString(BILLING_ADDRESS, "");
    }

    public void setBillingAddress(String billingAddress) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BILLING_ADDRESS, billingAddress);
        editor.apply();
    }

    public String getShippingAddress() {

        return mPreferences.getString(SHIPPING_ADDRESS, "");
    }

    public void setShippingAddress(String shippingAddress) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SHIPPING_ADDRESS, shippingAddress);
        editor.apply();
    }

    public boolean isSubscribed() {

        return mPreferences.getBoolean(SUBSCRIBED, false);
    }

    public void setSubscribed(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(SUBSCRIBED, flag);
        editor.apply();
    }

    public String getProfileImage() {

        return mPreferences.getString(PROFILE_IMAGE, "");
    }

    public void setProfileImage(String profileImage) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PROFILE_IMAGE, profileImage);
        editor.apply();
    }

    /**
     * Uses its own key, separate from PROFILE_IMAGE. logout clears the profile image but leaves
     * this value in place.
     */
    public String getBitmapProfileImage() {

        return mPreferences.getString(PROFILE_IMAGE_BITMAP, "");
    }

    public void setBitmapProfileImage(String profileImage) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PROFILE_IMAGE_BITMAP, profileImage);
        editor.apply();
    }

    public String getHttpValue() {

        return mPreferences.getString(HTTP_VALUE, "");
    }

    public void setHttpValue(String value) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HTTP_VALUE, value);
        editor.apply();
    }

    public String getHttpPkgList() {

        return mPreferences.getString(HTTP_PKG_LIST, "");
    }

    public void setHttpPkgList(String httpPkgList) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HTTP_PKG_LIST, httpPkgList);
        editor.apply();
    }

    /**
     * Stored under its own key, distinct from EMAIL_ID, so neither setEmailId nor logout changes
     * it.
     */
    public void setChengedEmailId(String emailId) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CHANGED_EMAIL_ID, emailId);
        editor.apply();
    }

    public String getChangedEmailId() {

        return mPreferences.getString(CHANGED_EMAIL_ID, "");
    }

    public boolean isShowBarcode() {

        return mPreferences.getBoolean(SHOW_BARCODE, false);
    }

    public void setShowBarcode(boolean isshow) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(SHOW_BARCODE, isshow);
        editor.apply();
    }

    public String getHelpToll() {

        return mPreferences.getString(HELP_TOLL, "");
    }

    public void setHelpToll(String helpToll) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_TOLL, helpToll);
        editor.apply();
    }

    public String getHelpEmail() {

        return mPreferences.getString(HELP_EMAIL, "");
    }

    public void setHelpEmail(String helpEmail) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_EMAIL, helpEmail);
        editor.apply();
    }

    public String getHelpAdderess() {

        return mPreferences.getString(HELP_ADDERESS, "");
    }

    public void setHelpAdderess(String helpAdderess) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_ADDERESS, helpAdderess);
        editor.apply();
    }

    /**
     * Removes every key in the file, after which each getter returns its default: website id "1",
     * theme id 1, first-time launch true, the notification switches on and the fixed base URL.
     */
    public void clearPreference(){

        mPreferences.edit().clear().apply();

    }

    public boolean isRtl() {

        return mPreferences.getBoolean(IS_RTL, false);
    }

    public void setRtl(boolean flag) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_RTL, flag);
        editor.apply();
    }

    public String getFirstName() {

        return mPreferences.getString(FIRST_NAME, "");
    }

    public void setFirstName(String firstName) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FIRST_NAME, firstName);
        editor.apply();
    }

    public String getLastName() {

        return mPreferences.getString(LAST_NAME, "");
    }

    public void setLastName(String lastName) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(LAST_NAME, lastName);
        editor.apply();
    }

    public String getMobileNumber() {

        return mPreferences.getString(MOBILE_NUMBER, "");
    }

    public void setMobileNumber(String mobileNumber) {

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(MOBILE_NUMBER, mobileNumber);
        editor.apply();
    }

    /**
     * Writes the same three keys as setFirstName, setLastName and setMobileNumber, but in one
     * batch, so the three values change together.
     */
    public void setUserProfileInfo(String firstName, String lastName, String mobile){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FIRST_NAME, firstName);
        editor.putString(LAST_NAME, lastName);
        editor.putString(MOBILE_NUMBER, mobile);
        editor.apply();
    }

    /**
     * Defaults to true, unlike isAppOpened, which defaults to false. They are separate keys, so
     * setting one leaves the other unchanged.
     */
    public boolean isFirstTimeLaunch() {
        return mPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsFirstTimeLaunch(boolean isFirstTimeLaunch) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        editor.apply();
    }

    /**
     * Stores, websites and CMS pages are each kept as a single string whatever their content; this
     * class only saves and returns them.
     */
    public String getStores() {
        return mPreferences.getString(STORES, "");
    }
    public void setStores(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(STORES, stores);
        editor.apply();
    }
    public String getWebsites() {
        return mPreferences.getString(WEBSITES, "");
    }
    public void setWebsites(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WEBSITES, stores);
        editor.apply();
    }
    public String getCmsPages() {
        return mPreferences.getString(CMS_PAGES, "");
    }
    public void setCmsPages(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CMS_PAGES, stores);
        editor.apply();
    }

    public String getPlayStoreURL() {
        return mPreferences.getString(PLAY_STORE, "");
    }
    public void setPlayStoreURL(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PLAY_STORE, stores);
        editor.apply();
    }
    public String getAppStoreURL() {
        return mPreferences.getString(APP_STORE, "");
    }
    public void setAppStoreURL(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(APP_STORE, stores);
        editor.apply();
    }
    /**
     * Most string getters default to empty, but the base URL falls back to a fixed address, so
     * callers get a non-empty URL string on a fresh install or after clearPreference.
     */
    public String getBaseUrl() {
        return mPreferences.getString(BASE_URL, "https://store.example/magemobcart/");
    }
    public void setBaseUrl(String baseUrl) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BASE_URL, baseUrl);
        editor.apply();
    }

    /**
     * The offline-sync and bottom-navigation flags default to false, and the module list defaults
     * to empty, so these stay off until a setter stores a value.
     */
    public boolean isOfflineSyncShowing() {
        return mPreferences.getBoolean(IS_OFFLINE_SYNC_SHOWING, false);
    }
    public void setOfflineSyncShowing(boolean flag) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_OFFLINE_SYNC_SHOWING, flag);
        editor.apply();
    }

    public String getBottomNavModules() {
        return mPreferences.getString(BOTTOM_NAV_MODULES, "");
    }
    public void setBottomNavModules(String moduels) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BOTTOM_NAV_MODULES, moduels);
        editor.apply();
    }
    public boolean isBottomNavEnabled() {
        return mPreferences.getBoolean(BOTTOM_NAV_ENABLED, false);
    }
    public void setBottomNavEnabled(boolean flag) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(BOTTOM_NAV_ENABLED, flag);
        editor.apply();
    }

    /**
     * The call-before-delivery flag and the delivery comment are separate keys from
     * IS_DDS_ENABLED, so changing that flag leaves them in place. logout does not clear them
     * either.
     */
    public boolean isDDSCallMeBeforeDelivery() {
        return mPreferences.getBoolean(DDS_IS_CALL_ME_BEFORE_DELIVERY, false);
    }

    public void setIsDDSCallMeBeforeDelivery(boolean isDDSCallMeBeforeDelivery) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(DDS_IS_CALL_ME_BEFORE_DELIVERY, isDDSCallMeBeforeDelivery);
        editor.apply();
    }

    public String getDDSComment() {
        return mPreferences.getString(DDS_COMMENT, "");
    }
    public void setDDSComment(String comment) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(DDS_COMMENT, comment);
        editor.apply();
    }
    /**
     * The DDS, product-detail display, zip validator and estimated-time flags all default to
     * false, so each one stays off until its setter stores true.
     */
    public boolean isDDSEnabled() {
        return mPreferences.getBoolean(IS_DDS_ENABLED, false);
    }
    public void setDDSEnabled(boolean isDdsEnabled) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_DDS_ENABLED, isDdsEnabled);
        editor.apply();
    }
    public boolean isDisplayAtProductDetailPage() {
        return mPreferences.getBoolean(IS_DISPLAY_AT_PRODUCT_DETAIL, false);
    }
    public void setDisplayAtProductDetail(boolean isDisplayAtProductDetail) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_DISPLAY_AT_PRODUCT_DETAIL, isDisplayAtProductDetail);
        editor.apply();
    }

    public boolean isZipValidatorEnabled() {
        return mPreferences.getBoolean(IS_ZIP_VALIDATOR_ENABLED, false);
    }
    public void setZipValidatorEnabled(boolean isZipValidatorEnabled) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_ZIP_VALIDATOR_ENABLED, isZipValidatorEnabled);
        editor.apply();
    }
    public boolean isShowEstimatedTime() {
        return mPreferences.getBoolean(IS_SHOW_ESTIMATED_TIME, false);
    }
    public void setShowEstimatedTime(boolean isShowEstimatedTime) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SHOW_ESTIMATED_TIME, isShowEstimatedTime);
        editor.apply();
    }

    /**
     * The zip label, button text and estimated-time format default to empty, so callers receive ""
     * when nothing was saved.
     */
    public String getZipCheckLabel() {
        return mPreferences.getString(ZIP_CHECK_LABEL, "");
    }
    public void setZipCheckLabel(String zipCheckLabel) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(ZIP_CHECK_LABEL, zipCheckLabel);
        editor.apply();
    }
    public String getZipCheckButtonText() {
        return mPreferences.getString(ZIP_CHECK_BUTTON_TEXT, "");
    }
    public void setZipCheckButtonText(String zipCheckButtonText) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(ZIP_CHECK_BUTTON_TEXT, zipCheckButtonText);
        editor.apply();
    }
    public String getZipEstimatedTimeFormat() {
        return mPreferences.getString(ZIP_ESTIMATED_TIME_FORMAT, "");
    }
    public void setZipEstimatedTimeFormat(String zipEstimatedTimeFormat) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(ZIP_ESTIMATED_TIME_FORMAT, zipEstimatedTimeFormat);
        editor.apply();
    }

    /**
     * The zip code is not cleared by logout; only setZipCode or clearPreference changes it.
     */
    public String getZipCode() {
        return mPreferences.getString(ZIP_CODE, "");
    }
    public void setZipCode(String zipCode) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(ZIP_CODE, zipCode);
        editor.apply();
    }

    /**
     * Defaults to false, so the flag reads as off until setGdprActive(true) runs.
     */
    public boolean isGDPRActive() {
        return mPreferences.getBoolean(IS_GDPR_ACTIVE, false);
    }
    public void setGdprActive(boolean isGDPRActive) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_GDPR_ACTIVE, isGDPRActive);
        editor.apply();
    }
}
