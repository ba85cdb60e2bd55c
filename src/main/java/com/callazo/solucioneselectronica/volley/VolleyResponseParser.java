package com.callazo.solucioneselectronica.volley;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelAddressDetail;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.pojo.ModelBannerProduct;
import com.callazo.solucioneselectronica.pojo.ModelBasicDetail;
import com.callazo.solucioneselectronica.pojo.ModelCMSPage;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.pojo.ModelCategoryBlocks;
import com.callazo.solucioneselectronica.pojo.ModelComponentData;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCountDown;
import com.callazo.solucioneselectronica.pojo.ModelCountDownData;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelDDS;
import com.callazo.solucioneselectronica.pojo.ModelDashboard;
import com.callazo.solucioneselectronica.pojo.ModelDateSlot;
import com.callazo.solucioneselectronica.pojo.ModelFCB;
import com.callazo.solucioneselectronica.pojo.ModelFilterBy;
import com.callazo.solucioneselectronica.pojo.ModelFilterOption;
import com.callazo.solucioneselectronica.pojo.ModelGridProduct;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.pojo.ModelMercadoPago;
import com.callazo.solucioneselectronica.pojo.ModelMyAddress;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelOngoingOffer;
import com.callazo.solucioneselectronica.pojo.ModelOptionPrice;
import com.callazo.solucioneselectronica.pojo.ModelOrder;
import com.callazo.solucioneselectronica.pojo.ModelOrderDetail;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.pojo.ModelPaypal;
import com.callazo.solucioneselectronica.pojo.ModelPriceFormat;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelRating;
import com.callazo.solucioneselectronica.pojo.ModelRatingSummary;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.pojo.ModelSecureDetail;
import com.callazo.solucioneselectronica.pojo.ModelShipping;
import com.callazo.solucioneselectronica.pojo.ModelSortBy;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.pojo.ModelSubCategory;
import com.callazo.solucioneselectronica.pojo.ModelTimeSlot;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VolleyResponseParser {

    /**
     * Static, so every instance shares one UserPreferences; the most recent constructor call with
     * a non-null Context decides which instance getJsonCurrency, parseStoreDetails and
     * setupUserDetails use.
     */
    private static UserPreferences mPreferences;
    /**
     * The Context handed to the Utils lookups in setupUserDetails; it is stored even when null,
     * but then no UserPreferences is created from it.
     */
    private final Context mContext;

    /**
     * A null Context returns before mPreferences is assigned, which leaves the static field as an
     * earlier instance set it, or null if none did. Parse methods that touch preferences then
     * depend on that earlier value, while the others work either way.
     */
    public VolleyResponseParser(Context context) {
        mContext = context;
        if (mContext == null) {
            return;
        }
        mPreferences = new UserPreferences(mContext);
    }

    /**
     * Returns the value's string form, or "" when the key is missing or holds JSON null, so
     * callers can chain isEmpty or equals without null checks. Non-string values come back as
     * text: the number 5 gives "5" and true gives "true", which is why several callers compare
     * against "1" or "true". It is static and public, so code outside this class can apply the
     * same rule.
     */
    public static String getJsonString(JSONObject object, String key) throws JSONException {
        if (!object.isNull(key)) {
            return object.getString(key);
        }
        return "";
    }

    /**
     * Builds a display price from the stored currency sign. With sign "$", "12.50" becomes
     * "$12.50", "$12.50" stays as it is because it already contains the sign, and a missing or
     * null key gives "$0.00". The test is containment, so a sign anywhere in the value, not only
     * at its start, stops the prefix. Needs mPreferences set by a constructor call with a Context.
     */
    private String getJsonCurrency(JSONObject object, String key) throws JSONException {
        if (!object.isNull(key)) {
            if (object.getString(key).contains(mPreferences.getCurrencySign())) {
                return object.getString(key);
            }
            return mPreferences.getCurrencySign() + object.getString(key);
        }
        return mPreferences.getCurrencySign() + "0.00";
    }

    /**
     * Accepts either a bare object or an array whose first element is the object;
     * JSONTokener.nextValue reads only the first value to decide which constructor to use. Unlike
     * the other parsers it catches every Exception, so an empty array, which has no element 0, or
     * a body that is not JSON at all, gives null.
     */
    public Object parseSecureDetail(String response) {
        try {
            JSONObject jsonObject;
            boolean isArray = new JSONTokener(response).nextValue() instanceof JSONArray;
            if (isArray) {
                JSONArray jsonArray = new JSONArray(response);
                jsonObject = jsonArray.getJSONObject(0);
            } else {
                jsonObject = new JSONObject(response);
            }
            ModelSecureDetail modelSecureDetail = new ModelSecureDetail();
            modelSecureDetail.setDomain(getJsonString(jsonObject, "dom"));
            modelSecureDetail.setDomain(getJsonString(jsonObject, "message"));
            modelSecureDetail.setIsSecuredUrl(getJsonString(jsonObject, "is_secured_url"));
            // success follows only whether the value's text is empty, so a missing or null key
            // gives false and any other value gives true.
            modelSecureDetail.setSuccess(!getJsonString(jsonObject, "success").isEmpty());
            return modelSecureDetail;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the store bootstrap response. Besides returning a ModelStoreDetails, it saves
     * websites, stores and CMS pages as Gson JSON in preferences, copies the raw stores array into
     * GVs.STORE_LIST, may change the saved base URL, version flag and form key, and finally hands
     * the model to setupUserDetails. Returns null for an empty body or a JSONException, and
     * Boolean false when the body reports itself disabled.
     */
    public Object parseStoreDetails(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONArray jsonArray;
            JSONObject jsonObject, object;
            ModelStoreDetails modelStoreDetails = new ModelStoreDetails();
            jsonObject = new JSONObject(response);
            // Each section is optional; a missing or null key leaves that list unset on the model
            // and keeps whatever was saved in preferences before.
            if (has(jsonObject, "website")) {
                jsonArray = jsonObject.getJSONArray("website");
                ModelWebsite website;
                ArrayList<ModelWebsite> websites = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The cast requires each array element to be an object; any other element type
                    // throws ClassCastException, which the JSONException catch does not handle.
                    object = (JSONObject) jsonArray.get(i);
                    website = new ModelWebsite();
                    website.setWebsiteId(getJsonString(object, "website_id"));
                    website.setWebsiteName(getJsonString(object, "website_name"));
                    // is_default is read as an integer, so 1 marks the default website while any
                    // other number or a missing key gives false; the default website also starts
                    // out selected.
                    website.setDefault(getJsonInt(object, "is_default") == 1);
                    website.setSelected(website.isDefault());
                    website.setDefaultStoreId(getJsonString(object, "default_store_id"));
                    websites.add(website);
                }
                // The anonymous TypeToken subclass keeps the list's generic type, so Gson writes a
                // JSON array of ModelWebsite objects; that text is what preferences store and what
                // is read back later.
                String strWebsite = new Gson().toJson(websites, new TypeToken<ArrayList<ModelWebsite>>() {
                }.getType());
                mPreferences.setWebsites(strWebsite);
                modelStoreDetails.setWebsites(websites);
            }

            if (has(jsonObject, "stores")) {
                jsonArray = jsonObject.getJSONArray("stores");
                // getString on an array value returns its JSON text, so the raw stores array is
                // kept as text in addition to the parsed list below.
                GVs.STORE_LIST = jsonObject.getString("stores");
                ModelStore store;
                ArrayList<ModelStore> stores = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONArray currencyJsonArray;
                    ArrayList<ModelAllowedCurrency> currencies;
                    ModelAllowedCurrency currency;

                    object = (JSONObject) jsonArray.get(i);
                    store = new ModelStore();
                    currencies = new ArrayList<>();
                    store.setStoreId(getJsonString(object, "store_id"));
                    store.setStoreName(getJsonString(object, "store_name"));
                    store.setLanguageCode(getJsonString(object, "language_code"));
                    store.setCurrencyCode(getJsonString(object, "currency_code"));
                    store.setCurrencySign(getJsonString(object, "currency_sign"));
                    store.setWebsiteId(getJsonString(object, "website_id"));
                    store.setBaseStoreURL(getJsonString(object, "store_base_url"));
                    store.setDDSEnabled(getJsonBoolean(object, "deliverydate_enabled"));
                    // Inverted test: the text "1" gives false, while any other value, a missing
                    // key included (read as ""), gives true.
                    store.setDisplayAtProductDetail(!getJsonString(object, "deliverydate_display_at").equals("1"));
                    store.setZipCodeEnabled(getJsonBoolean(object, "zip_validator_enable"));
                    store.setShowEstimatedTime(getJsonBoolean(object, "show_estimated_time"));
                    store.setZipCheckLabel(getJsonString(object, "zip_check_label"));
                    store.setZipCheckButtonText(getJsonString(object, "zip_check_button_text"));
                    store.setZipEstimatedTimeFormat(getJsonString(object, "estimated_time_format"));
                    store.setWishListEnabled(getJsonBoolean(object, "is_active_wishlist"));
                    store.setDefault(getJsonInt(object, "is_default") == 1);
                    // Every default store overwrites the saved base URL, so if several stores are
                    // marked default the last one in the array wins.
                    if (store.isDefault()) {
                        mPreferences.setBaseUrl(store.getBaseStoreURL());
                    }
                    // Checked once per store after the default-store step; when no base URL has
                    // been saved at all, a fixed fallback is written, which a later default store
                    // in the same loop can still replace.
                    if (mPreferences.getBaseUrl().isEmpty()) {
                        mPreferences.setBaseUrl("https://shop.example/magemobcart/");
                    }
                    store.setSelected(store.isDefault());
                    // currencies is created before this check, so a store without
                    // allowed_currencies still receives an empty list rather than none.
                    if (has(object, "allowed_currencies")) {
                        currencyJsonArray = object.getJSONArray("allowed_currencies");
                        for (int m = 0; m < currencyJsonArray.length(); m++) {
                            currency = new ModelAllowedCurrency();
                            JSONObject currencyJsonObject = currencyJsonArray.getJSONObject(m);
                            currency.setCurrencyCode(getJsonString(currencyJsonObject, "code"));
                            currency.setCurrencyLabel(getJsonString(currencyJsonObject, "label"));
                            currency.setCurrencySymbol(getJsonString(currencyJsonObject, "symbol"));
                            // The currency marked is_default 1 starts out selected; a store may
                            // therefore end up with zero, one or several selected currencies,
                            // depending on the data.
                            currency.setSelected(getJsonInt(currencyJsonObject, "is_default") == 1);
                            currencies.add(currency);
                        }
                    }
                    store.setAllowedCurrencies(currencies);
                    stores.add(store);

                }
                // Serialized the same way as the websites above, after every store has been built,
                // so the saved text always matches the returned list.
                String strStore = new Gson().toJson(stores, new TypeToken<ArrayList<ModelStore>>() {}.getType());
                mPreferences.setStores(strStore);
                modelStoreDetails.setStores(stores);
            }

            if (has(jsonObject, "cms_pages")) {
                ModelCMSPage modelCMSPage;
                ArrayList<ModelCMSPage> alModelCMSPage = new ArrayList<>();
                jsonArray = jsonObject.getJSONArray("cms_pages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    modelCMSPage = new ModelCMSPage();
                    object = (JSONObject) jsonArray.get(i);
                    modelCMSPage.setTitle(getJsonString(object, "title"));
                    modelCMSPage.setContent(getJsonString(object, "content"));
                    alModelCMSPage.add(modelCMSPage);
                }
                // The pages go both into the returned model and into preferences as Gson JSON
                // text.
                modelStoreDetails.setCmsPages(alModelCMSPage);
                String strCMSPage = new Gson().toJson(alModelCMSPage, new TypeToken<ArrayList<ModelCMSPage>>() {}.getType());
                mPreferences.setCmsPages(strCMSPage);
            }
            // Unlike the other sections this tests JSONObject.has, which is true even for a JSON
            // null value; a null there makes getJSONArray throw and the whole method return null.
            if(jsonObject.has("bottom_navigation_modules")){

                ArrayList<String> listBottomNavigation=new ArrayList<>();
                // Each element is read with getString, so numbers or other values in the array end
                // up as their text.
                for (int i = 0; i< jsonObject.getJSONArray("bottom_navigation_modules").length(); i++){
                 listBottomNavigation.add(jsonObject.getJSONArray("bottom_navigation_modules").getString(i));
                }
                modelStoreDetails.setBottomNavigationModules(listBottomNavigation);
            }
            // A missing flag reads as false through getJsonBoolean, so bottom navigation stays off
            // unless the server enables it.
            modelStoreDetails.setBottomNavigationEnabled(getJsonBoolean(jsonObject,"bottom_navigation_enabled"));
            modelStoreDetails.setHelpToll(getJsonString(jsonObject,"help_toll"));
            modelStoreDetails.setHelpEmail(getJsonString(jsonObject,"help_email"));
            modelStoreDetails.setHelpAddress(getJsonString(jsonObject,"help_address"));
            modelStoreDetails.setAppStoreURL(getJsonString(jsonObject, "appstore_link"));
            modelStoreDetails.setPlayStoreURL(getJsonString(jsonObject, "playstore_link"));
            modelStoreDetails.setInAppUpdateURL(getJsonString(jsonObject, "inappupdate_link"));
            modelStoreDetails.setPrivacyUrl(getJsonString(jsonObject, "privacypage_url"));
            modelStoreDetails.setAboutUsUrl(getJsonString(jsonObject, "aboutuspage_url"));
            modelStoreDetails.setDDSAddon(getJsonBoolean(jsonObject, "dds_support_enable"));
            modelStoreDetails.setFaqsUrl(getJsonString(jsonObject, "faq_url"));
            modelStoreDetails.setContactEnable(getJsonBoolean(jsonObject, "enable_contactus"));
            // An empty or missing background or button text color falls back to white.
            modelStoreDetails.setBackgroundColor(getJsonString(jsonObject, "background_color").isEmpty() ? "#FFFFFF" : getJsonString(jsonObject, "background_color"));
            modelStoreDetails.setButtonTextColor(!getJsonString(jsonObject, "button_text_color").isEmpty() ? getJsonString(jsonObject, "button_text_color") : "#FFFFFF");
            Log.d("color", getJsonString(jsonObject, "color"));

            // The color arrives as text; an empty value falls back to black below.
            String themeColor = getJsonString(jsonObject, "color");
            // That one comma-separated literal is compared ignoring case and, when it matches,
            // cleared, so it ends up with the same black fallback as an empty color.
            if (themeColor.equalsIgnoreCase("220,85,98")) {
                themeColor = "";
            }
            modelStoreDetails.setThemeColor(themeColor.isEmpty() ? "#000000" : themeColor);
            String secondaryColor = getJsonString(jsonObject, "secondary_color");
            // An empty or missing secondary color falls back to the fixed default.
            modelStoreDetails.setSecondaryColor(secondaryColor.isEmpty() ? "#ee4326" : secondaryColor);
            // Both settings are written only when present, so a response without these keys leaves
            // the earlier stored flag and form key untouched.
            if (!jsonObject.isNull("magento_version")) {
                mPreferences.setMagento23(getJsonBoolean(jsonObject, "magento_version"));
            }
            if (!jsonObject.isNull("form_key")) {
                mPreferences.setFormKey(getJsonString(jsonObject, "form_key"));
            }
            modelStoreDetails.setGoogleAnalyticKey(getJsonString(jsonObject, "googleapi"));
            modelStoreDetails.setBYIEnable(getJsonBoolean(jsonObject, "byi_enabled"));
            // These flags are true only for the text "1"; a JSON number 1 also matches because
            // getJsonString turns it into "1", while "true" does not.
            modelStoreDetails.setSiteSecure(getJsonString(jsonObject, "is_site_secure").equals("1"));
            modelStoreDetails.setBarcodeShow(getJsonString(jsonObject, "is_barcode").equals("1"));
            modelStoreDetails.setGDPRActive(getJsonBoolean(jsonObject, "is_gdpr_active"));

            // Builds the comma-separated list saved as httpPkgList. On a site that is not secure
            // it joins httpsCollection, so ["cart","checkout"] gives "cart,checkout", and an empty
            // or missing collection leaves "". A secure site gets the fixed list of five names
            // instead.
            StringBuilder packageList = new StringBuilder();
            if (!modelStoreDetails.isSiteSecure()) {
                // The emptiness test uses the value's text, so a missing key is skipped; an empty
                // array passes as "[]" but then adds nothing because its length is zero.
                if (!getJsonString(jsonObject, "httpsCollection").isEmpty()) {
                    jsonArray = jsonObject.getJSONArray("httpsCollection");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The first element starts the builder and each later one is appended
                            // after a comma, so the result never begins with a comma.
                            if (packageList.length() == 0) {
                                packageList = new StringBuilder(jsonArray.getString(i));
                            } else {
                                packageList.append(",").append(jsonArray.getString(i));
                            }
                        }
                    }
                }
            } else {
                packageList = new StringBuilder("homepage,cart,checkout,customer,product");
            }
            modelStoreDetails.setHttpPkgList(packageList.toString());
            // Runs last because it copies theme colors, URLs, help details, bottom-navigation
            // settings, barcode and GDPR flags and the package list from the finished model into
            // preferences.
            setupUserDetails(modelStoreDetails);
            return modelStoreDetails;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * The category response is one object whose keys are numeric category ids plus "subcats_<id>"
     * entries holding child categories. Only the numeric keys become top-level ModelCategory
     * entries; a matching subcats_ entry is parsed by getSubCategories. Returns null for an empty
     * body or a JSONException, and Boolean false when disabled.
     */
    public Object parseCategoryResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(response);
            ArrayList<ModelCategory> alCategory = new ArrayList<>();
            // names() is null for an empty object; requireNonNull then throws
            // NullPointerException, which the JSONException catch does not handle.
            JSONArray jsonArray = obj.names();
            ArrayList<String> al1 = new ArrayList<>();
            for (int i = 0; i < Objects.requireNonNull(jsonArray).length(); i++) {
                al1.add(jsonArray.getString(i));
            }
            // Numeric keys sort in ascending order, and "subcats_" keys after them. Plain keys must
            // parse as integers, or parseInt throws a NumberFormatException, which is not a
            // JSONException and is not caught here.
            Collections.sort(al1, (s1, s2) -> {
                // Example: keys "10", "2" and "subcats_2" sort to "2", "10", "subcats_2". Two
                // subcats_ keys compare as equal, and since the list sort is stable they keep
                // their original order.
                boolean sub1 = s1.contains("subcats_");
                boolean sub2 = s2.contains("subcats_");
                if (sub1 || sub2) {
                    return Boolean.compare(sub1, sub2);
                }
                return Integer.compare(Integer.parseInt(s1), Integer.parseInt(s2));
            });
            // The sorted names are wrapped in a JSONArray only to be read back one by one with
            // getString in sorted order.
            JSONArray mJSONArray = new JSONArray(al1);
            for (int i = 0; i < mJSONArray.length(); i++) {
                ModelCategory category = new ModelCategory();
                String key = mJSONArray.getString(i);
                String value = obj.getString(key);
                String thumbImage = "";
                // subcats_ keys are skipped here; their content is reached through the numeric key
                // they belong to.
                if (!key.contains("subcats_")) {
                    JSONObject jsonObject1;
                    Iterator<String> iterator;
                    // A value whose text contains "{" is treated as an object of inner entries:
                    // {"12":{"title":"Phones","category_thumbnail_image":"p.png"}} gives the name
                    // "Phones" and that thumbnail. A plain string such as "Shoes" becomes the name
                    // directly with an empty thumbnail.
                    if (obj.getString(key).contains("{")) {
                        jsonObject1 = new JSONObject(obj.getString(key));
                        iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            // key takes each inner key in turn, so after the loop the category
                            // carries the last inner key, and the subcats_ lookup below uses that
                            // key rather than the outer one. With "3" mapping to {"12":{...}}, the
                            // category key becomes "12".
                            key = iterator.next();
                            // The try is per inner entry: an entry whose value is not an object is
                            // logged and skipped, and the name and thumbnail found so far are
                            // kept.
                            try {
                                if (jsonObject1.getJSONObject(key).has("title")) {
                                    value = jsonObject1.getJSONObject(key).get("title").toString();
                                }
                                if (jsonObject1.getJSONObject(key).has("category_thumbnail_image")) {
                                    thumbImage = jsonObject1.getJSONObject(key).get("category_thumbnail_image").toString();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    category.setKey(key);
                    category.setValue(value);
                    category.setCategoryThumbnailImage(thumbImage);
                    // A category has children only when a "subcats_<key>" entry exists at the top
                    // level; setParentKey records the same key.
                    if (obj.has("subcats_" + key)) {
                        category.setParentKey(key);
                        category.setHasSubCats(true);
                        ArrayList<ModelSubCategory> alSubCategory = getSubCategories(obj, key);
                        category.setSubCategories(alSubCategory);
                    }
                    alCategory.add(category);
                }
            }
            return alCategory;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Recursively parses the object stored under "subcats_<parentCatId>" in obj, whose keys follow
     * the same numeric-plus-subcats_ layout as the top level. Children of a child are looked up
     * inside this nested object, not in the top-level one, so each level nests one deeper. A
     * JSONException returns null instead of a list, which the caller stores on its category as is.
     */
    private ArrayList<ModelSubCategory> getSubCategories(JSONObject obj, String parentCatId) {
        ArrayList<ModelSubCategory> alSubCategory = new ArrayList<>();
        try {
            JSONObject mJsonObject = obj.getJSONObject("subcats_" + parentCatId);
            JSONArray jsonArray = mJsonObject.names();
            ArrayList<String> al1 = new ArrayList<>();
            for (int i = 0; i < Objects.requireNonNull(jsonArray).length(); i++) {
                al1.add(jsonArray.getString(i));
            }
            // Same ordering as the top level: numeric ids ascending, subcats_ keys after them, and
            // a key that is neither throws NumberFormatException.
            Collections.sort(al1, (s1, s2) -> {
                boolean sub1 = s1.contains("subcats_");
                boolean sub2 = s2.contains("subcats_");
                if (sub1 || sub2) {
                    return Boolean.compare(sub1, sub2);
                }
                return Integer.compare(Integer.parseInt(s1), Integer.parseInt(s2));
            });
            JSONArray mJSONArray = new JSONArray(al1);
            for (int i = 0; i < mJSONArray.length(); i++) {
                ModelSubCategory subCategory = new ModelSubCategory();
                String key = mJSONArray.getString(i);
                // catId keeps the outer key, because key may be reassigned by the inner loop
                // below.
                String catId = mJSONArray.getString(i);
                String value = mJsonObject.getString(key);
                String thumbImage = "";
                if (!key.contains("subcats_")) {
                    JSONObject jsonObject1;
                    Iterator<String> iterator;
                    if (mJsonObject.getString(key).contains("{")) {
                        jsonObject1 = new JSONObject(mJsonObject.getString(key));
                        iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            try {
                                // Unlike the top level, title and thumbnail are read from the
                                // parsed object itself rather than from its inner entries; the
                                // loop only changes key.
                                if (jsonObject1.has("title")) {
                                    value = jsonObject1.get("title").toString();
                                }
                                if (jsonObject1.has("category_thumbnail_image")) {
                                    thumbImage = jsonObject1.get("category_thumbnail_image").toString();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    subCategory.setCategoryThumbnailImage(thumbImage);
                    // When the last inner key is "9999" the subcategory takes its parent's id;
                    // otherwise it keeps its own outer key. Example: under parent "3", an entry
                    // "7" whose object's last key is "9999" gets key "3".
                    if (key.equals("9999")) {
                        subCategory.setKey(parentCatId);
                    } else {
                        subCategory.setKey(catId);
                    }

                    subCategory.setValue(value);
                    // The child lookup uses catId, not key, so it follows the outer id even when
                    // the key above was replaced; recursion stops at a level with no
                    // "subcats_<catId>" entry.
                    if (mJsonObject.has("subcats_" + catId)) {
                        subCategory.setHasSubCats(true);
                        ArrayList<ModelSubCategory> subCategories = getSubCategories(mJsonObject, catId);
                        subCategory.setSubCategories(subCategories);
                    }
                    alSubCategory.add(subCategory);
                }
            }
            return alSubCategory;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a generic status reply. status is true for "true" or "success" in any case, a JSON
     * true included because it reads as "true"; any other value gives false, and a missing or null
     * status leaves the model's default. cart_count is kept as text.
     */
    public Object parseSuccessStatusResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusString;
            ModelStatus status = new ModelStatus();
            if (!jsonObject.isNull("status")) {
                statusString = getJsonString(jsonObject, "status");
                status.setStatus(statusString.equalsIgnoreCase("true") || statusString.equalsIgnoreCase("success"));
            }
            status.setMessage(getJsonString(jsonObject, "message"));
            status.setCartCount(getJsonString(jsonObject, "cart_count"));
            return status;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the reply to placing an order. The status text is kept as the title and tested the
     * same way as in parseSuccessStatusResponse; the redirect and payment-verification fields are
     * plain text and "" when absent.
     */
    public Object parseOrderSuccessResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(response);
            String statusString;
            ModelOrderSuccess model = new ModelOrderSuccess();
            if (!object.isNull("status")) {
                statusString = getJsonString(object, "status");
                model.setStatusTitle(statusString);
                model.setStatus(statusString.equalsIgnoreCase("true") || statusString.equalsIgnoreCase("success"));
            }
            model.setMsg(getJsonString(object, "message"));
            model.setLastOrderId(getJsonString(object, "last_order_id"));
            model.setLastQuoteId(getJsonString(object, "last_quote_id"));
            model.setLastRecurringProfileId(getJsonString(object, "last_recurring_profile_ids"));
            model.setLastSuccessQuoteId(getJsonString(object, "last_success_quote_id"));
            model.setKueskiURL(getJsonString(object, "kueski_url"));
            model.setRedirectUrl(getJsonString(object, "redirect_url"));
            // use_3d_secure must be a JSON boolean or boolean text when present; any other value
            // throws and the method returns null.
            model.setUse3DSecure(getJsonBoolean(object,"use_3d_secure"));
            model.setOpenPay3DSecureUrl(getJsonString(object,"openpay_3d_secure_url"));
            return model;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the order confirmation reply with the same status rule as parseSuccessStatusResponse.
     */
    public Object parseOrderConfirmationSuccessResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusString;
            ModelStatus status = new ModelStatus();
            if (!jsonObject.isNull("status")) {
                statusString = getJsonString(jsonObject, "status");
                status.setStatus(statusString.equalsIgnoreCase("true") || statusString.equalsIgnoreCase("success"));
            }
            status.setIncrementId(getJsonString(jsonObject, "increment_id"));
            status.setEntityId(getJsonString(jsonObject, "entity_id"));
            status.setMessage(getJsonString(jsonObject, "message"));
            status.setOpenPayPDFUrl(getJsonString(jsonObject,"openpay_PDF_Url"));
            // The delivery date is copied only when present, so an absent value leaves the model's
            // default rather than "".
            if(!jsonObject.isNull("order_delivery_date")){
                status.setOrderDDSDate(getJsonString(jsonObject,"order_delivery_date"));
            }
            return status;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * The login status test is case-sensitive: only the exact text "true" (or JSON true) counts,
     * unlike the other status parsers. account_confirm is compared the same way and is_subscribed
     * must be "1". fieldMissing and new_customer_created must be readable as booleans if present,
     * otherwise a JSONException returns null.
     */
    public Object parseLoginResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            ModelLogin login = new ModelLogin();
            JSONObject jsonObject = new JSONObject(response);
            login.setStatus(getJsonString(jsonObject, "status").equals("true"));
            login.setWelcomeText(getJsonString(jsonObject, "welcome_text"));
            login.setMessage(getJsonString(jsonObject, "message"));
            login.setCartCount(getJsonString(jsonObject, "cart_count"));
            login.setWishListCount(getJsonString(jsonObject, "wishlist_count"));
            login.setCustomerId(getJsonString(jsonObject, "customer_id"));
            login.setFirstName(getJsonString(jsonObject, "firstname"));
            login.setLastName(getJsonString(jsonObject, "lastname"));
            login.setSessionId(getJsonString(jsonObject, "sessionid"));
            login.setSocialType(getJsonString(jsonObject, "social_type"));
            login.setConfirmationRequired(getJsonString(jsonObject, "account_confirm").equals("true"));
            login.setSubscribed(getJsonString(jsonObject, "is_subscribed").equals("1"));
            login.setFieldMissing(getJsonBoolean(jsonObject, "fieldMissing"));
            login.setNewCustomerCreated(getJsonBoolean(jsonObject, "new_customer_created"));
            return login;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Skips isNullOrEmpty and the enable check; a null body returns an empty ModelMyAddress. It
     * catches every Exception, so a failure part way returns the model with only the fields set
     * before it.
     */
    public Object parseAddressListResponse(String response) {
        ModelMyAddress modelMyAddress = new ModelMyAddress();
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);

                if (!jsonObject.isNull("basic_details")) {
                    JSONObject objectDetail = jsonObject.getJSONObject("basic_details");
                    // Each field falls back to "" when missing or null, the same rule
                    // getJsonString applies.
                    modelMyAddress.setEmail(objectDetail.isNull("email") ? "" : objectDetail.getString("email"));
                    modelMyAddress.setId(objectDetail.isNull("entity_id") ? "" : objectDetail.getString("entity_id"));
                }

                if (!jsonObject.isNull("address_list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("address_list");
                    ArrayList<ModelAddress> addressList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objectAddress = jsonArray.getJSONObject(i);

                        ModelAddress address = new ModelAddress();
                        address.setFirstName(objectAddress.isNull("firstname") ? "" : objectAddress.getString("firstname"));
                        address.setLastName(objectAddress.isNull("lastname") ? "" : objectAddress.getString("lastname"));
                        address.setStreet(objectAddress.isNull("street") ? "" : objectAddress.getString("street"));
                        address.setCity(objectAddress.isNull("city") ? "" : objectAddress.getString("city"));
                        address.setRegionId(objectAddress.isNull("region_id") ? "" : objectAddress.getString("region_id"));
                        address.setRegion(objectAddress.isNull("region") ? "" : objectAddress.getString("region"));
                        address.setPostalCode(objectAddress.isNull("postcode") ? "" : objectAddress.getString("postcode"));
                        address.setCountry(objectAddress.isNull("country") ? "" : objectAddress.getString("country"));
                        address.setCountryId(objectAddress.isNull("country_id") ? "" : objectAddress.getString("country_id"));
                        address.setTelephone(objectAddress.isNull("telephone") ? "" : objectAddress.getString("telephone"));
                        address.setAddressId(objectAddress.isNull("address_id") ? "" : objectAddress.getString("address_id"));
                        // billing_type and shipping_type must hold integer text. A missing or null
                        // value becomes parseInt(""), which throws NumberFormatException; the
                        // catch below then ends the loop, and because setAddressList runs only
                        // after the loop, no address list is set at all.
                        address.setBillingType(Integer.parseInt(objectAddress.isNull("billing_type") ? "" : objectAddress.getString("billing_type")));
                        address.setShippingType(Integer.parseInt(objectAddress.isNull("shipping_type") ? "" : objectAddress.getString("shipping_type")));

                        addressList.add(address);
                    }

                    modelMyAddress.setAddressList(addressList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelMyAddress;
    }

    /**
     * Reads the home-screen layout, made of optional sections. Each object-valued section is first
     * compared with "[]" because an empty section arrives as an empty JSON array, and
     * getJSONObject on it would throw and make the whole method return null. The section helpers
     * catch errors per entry, so one bad block is dropped without losing the rest.
     */
    public Object parseDashboardResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            ModelDashboard modelDashboard = new ModelDashboard();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject mJsonObject;
            // Status and message are read only together; if either is missing or null both stay
            // unset.
            if (has(jsonObject, "status") && has(jsonObject, "message")) {
                modelDashboard.setMsg(getJsonString(jsonObject, "message"));
                // status must be readable as a boolean here; a text such as "success" makes
                // getBoolean throw and the method return null.
                modelDashboard.setStatus(getJsonBoolean(jsonObject, "status"));
            }
            if (has(jsonObject, "fcb")) {
                if (!jsonObject.get("fcb").toString().equals("[]")) {
                    mJsonObject = jsonObject.getJSONObject("fcb");
                    ArrayList<ModelFCB> alFCB = parserCategoryBlocks(mJsonObject);
                    modelDashboard.setFtCategoryBlocks(alFCB);
                }
            }
            if (has(jsonObject, "new_products")) {
                mJsonObject = jsonObject.getJSONObject("new_products");
                // productCollection must be non-null and its text non-empty; it is then read as an
                // array, so any other type throws and ends the parse.
                if (!mJsonObject.isNull("productCollection")) {
                    String productCollection = mJsonObject.getString("productCollection");
                    if (!productCollection.isEmpty()) {
                        JSONArray jsonArray = mJsonObject.getJSONArray("productCollection");
                        ArrayList<ModelProducts> alProducts = parserDashboardProducts(jsonArray);
                        modelDashboard.setNewArrivals(alProducts);
                    }
                }
            }
            if (has(jsonObject, "productgrid")) {
                if (!jsonObject.get("productgrid").toString().equals("[]")) {
                    mJsonObject = jsonObject.getJSONObject("productgrid");
                    ArrayList<ModelGridProduct> alGridProduct = parserProductGrid(mJsonObject);
                    modelDashboard.setGridProducts(alGridProduct);
                }
            }
            if (has(jsonObject, "phs")) {
                if (!jsonObject.get("phs").toString().equals("[]")) {
                    mJsonObject = jsonObject.getJSONObject("phs");
                    ArrayList<ModelGridProduct> alGridProduct = parsePHS(mJsonObject);
                    modelDashboard.setPhs(alGridProduct);
                }
            }
            if (has(jsonObject, "bannerslider")) {
                if (!jsonObject.get("bannerslider").toString().equals("[]")) {
                    mJsonObject = jsonObject.getJSONObject("bannerslider");
                    ArrayList<ModelBannerProduct> alBannerProduct = parseBanners(mJsonObject);
                    modelDashboard.setBannerProductsAl(alBannerProduct);
                }
            }
            if (has(jsonObject, "countdownbanner")) {
                if (!jsonObject.get("countdownbanner").toString().equals("[]")) {
                    mJsonObject = jsonObject.getJSONObject("countdownbanner");
                    ArrayList<ModelCountDown> modelCountDowns = parseCountDownBanners(mJsonObject);
                    modelDashboard.setModelCountDownData(modelCountDowns);
                }
            }
            // Same color rule as parseStoreDetails: the one cleared literal and an empty value
            // both become black, and here a missing key also gives black.
            if (has(jsonObject, "color")) {
                String theme = getJsonString(jsonObject, "color");
                if (theme.equalsIgnoreCase("220,85,98")) {
                    theme = "";
                }
                modelDashboard.setThemeColor(theme.isEmpty() ? "#000000" : theme);
            } else {
                modelDashboard.setThemeColor("#000000");
            }
            if (has(jsonObject, "secondary_color")) {
                String secondary = getJsonString(jsonObject, "secondary_color");
                modelDashboard.setSecondaryColor(secondary.isEmpty() ? "#ee4326" : secondary);
            } else {
                modelDashboard.setSecondaryColor("#ee4326");
            }
            if (has(jsonObject, "notification_count")) {
                // notification_count goes through getJsonBoolean, so it must be a JSON boolean or
                // boolean text; a number throws and the method returns null.
                modelDashboard.setHasNewNotification(getJsonBoolean(jsonObject, "notification_count"));
            }
            if (has(jsonObject, "cart_count")) {
                modelDashboard.setCartCount(getJsonString(jsonObject, "cart_count"));
            }
            // Unlike parseStoreDetails, a present but empty color is stored as "" here; only a
            // missing or null key gets white.
            if (has(jsonObject, "background_color")) {
                modelDashboard.setBackgroundColor(getJsonString(jsonObject, "background_color"));
            } else {
                modelDashboard.setBackgroundColor("#FFFFFF");
            }
            if (has(jsonObject, "button_text_color")) {
                modelDashboard.setButtonTextColor(getJsonString(jsonObject, "button_text_color"));
            } else {
                modelDashboard.setButtonTextColor("#FFFFFF");
            }
            if (has(jsonObject, "layout_component_data")) {
                ModelComponentData modelComponentData;
                ArrayList<ModelComponentData> alModelComponentData = new ArrayList<>();
                JSONObject jsonObjectComponent;
                // layout_component_data must be an array of objects; has() above only rules out
                // missing and null.
                JSONArray jsonArrayComponent = jsonObject.getJSONArray("layout_component_data");
                for (int i = 0; i < jsonArrayComponent.length(); i++) {
                    modelComponentData = new ModelComponentData();
                    jsonObjectComponent = jsonArrayComponent.getJSONObject(i);
                    // Each element yields one entry holding a key and its value as text; with
                    // several keys in one element, each pair overwrites the previous, so only the
                    // last pair iterated remains.
                    Iterator<String> iterator = jsonObjectComponent.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        modelComponentData.setKey(key);
                        modelComponentData.setValue(jsonObjectComponent.getString(key));
                    }
                    alModelComponentData.add(modelComponentData);
                }
                modelDashboard.setComponentDataAl(alModelComponentData);
            }
            return modelDashboard;
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one page of a product list. After the empty and disabled checks, a JSONException
     * returns the model with the fields set before it rather than null; the paging values stay as
     * text and are "" when missing.
     */
    public Object parseProductList(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelProductList modelProductList = new ModelProductList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("productCollection")) {
                JSONArray jsonArray = jsonObject.getJSONArray("productCollection");
                // The products go through the same parser as the dashboard's new arrivals, so both
                // screens get identically filled ModelProducts.
                ArrayList<ModelProducts> modelProductsAL = parserDashboardProducts(jsonArray);
                modelProductList.setProductList(modelProductsAL);
            }
            modelProductList.setCurrentPage(getJsonString(jsonObject, "current_page"));
            modelProductList.setNextPage(getJsonString(jsonObject, "next_page"));
            modelProductList.setItemCount(getJsonString(jsonObject, "item_count"));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelProductList;
    }

    /**
     * Builds one entry per field and direction pair. Example: sort_by ["price","name"] with
     * direction {"price":["asc","desc"]} gives price/asc and price/desc, while "name", having no
     * directions, adds nothing. Order follows sort_by, then each direction array; a JSONException
     * returns the entries added before it.
     */
    public Object parseSortByResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ArrayList<ModelSortBy> modelSortByAl = new ArrayList<>();
        try {
            JSONArray jsonArray;
            int length = 0;
            JSONObject jsonObject = new JSONObject(response);
            String[] keys = null;
            if (has(jsonObject, "sort_by")) {
                jsonArray = jsonObject.getJSONArray("sort_by");
                length = jsonArray.length();
                keys = new String[length];
                for (int i = 0; i < length; i++) {
                    keys[i] = jsonArray.getString(i);
                }
            }
            // keys stays null when sort_by is missing, so direction is ignored without it.
            if (has(jsonObject, "direction") && keys != null) {
                JSONObject object = jsonObject.getJSONObject("direction");
                for (String key : keys) {
                    if (has(object, key)) {
                        jsonArray = object.getJSONArray(key);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ModelSortBy modelSortBy = new ModelSortBy();
                            modelSortBy.setName(key);
                            modelSortBy.setDirection(jsonArray.getString(i));
                            modelSortByAl.add(modelSortBy);
                        }
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelSortByAl;
    }

    /**
     * Each attribute becomes a ModelFilterBy holding its options, and every option also records
     * its attribute's attribute_id as its parent key. Elements of both arrays are cast to objects,
     * so other types throw ClassCastException, which is not caught here.
     */
    public Object parseFilterByResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ArrayList<ModelFilterBy> filterByAl = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (has(object, "attribute_options")) {
                JSONArray jsonArray = object.getJSONArray("attribute_options");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    ModelFilterBy filterBy = new ModelFilterBy();
                    filterBy.setAttributeCode(getJsonString(jsonObject, "attribute_code"));
                    filterBy.setAttributeId(getJsonString(jsonObject, "attribute_id"));
                    if (has(jsonObject, "options")) {
                        JSONArray mJsonArray = jsonObject.getJSONArray("options");
                        ModelFilterOption option;
                        ArrayList<ModelFilterOption> options = new ArrayList<>();
                        for (int j = 0; j < mJsonArray.length(); j++) {
                            JSONObject mJsonObject = (JSONObject) mJsonArray.get(j);
                            option = new ModelFilterOption();
                            option.setValue(getJsonString(mJsonObject, "value"));
                            option.setLabel(getJsonString(mJsonObject, "label"));
                            // The count is kept as text, as the server sends it, not parsed into a
                            // number.
                            option.setCount(getJsonString(mJsonObject, "count"));
                            option.setParentOptionKey(getJsonString(jsonObject, "attribute_id"));
                            options.add(option);
                        }
                        filterBy.setFilterOptions(options);
                    }
                    filterByAl.add(filterBy);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return filterByAl;
    }

    /**
     * Reads the wishlist. The status may be a JSON boolean or the text "success" or "true" in any
     * case; a JSON null status takes the text branch, reads as "" and so gives false. A
     * JSONException returns the model with what was set before it, and the status and message are
     * then left unset.
     */
    public Object parseWishlistResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        boolean status = false;
        ModelWishList model = new ModelWishList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = getJsonString(jsonObject, "message");
            if (jsonObject.has("status")) {
                if (jsonObject.get("status") instanceof Boolean) {
                    status = getJsonBoolean(jsonObject, "status");
                } else {
                    String statusString = getJsonString(jsonObject, "status");
                    status = statusString.equalsIgnoreCase("success") || statusString.equalsIgnoreCase("true");
                }
            }
            if (!jsonObject.isNull("wishlistCollection")) {
                JSONArray jsonArray = jsonObject.getJSONArray("wishlistCollection");
                ArrayList<ModelWishListItem> wishListItemAL = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelWishListItem wishListItem = new ModelWishListItem();
                    JSONObject object = jsonArray.getJSONObject(i);
                    wishListItem.setWishListItemId(getJsonString(object, "wishlist_item_id"));
                    wishListItem.setWishListId(getJsonString(object, "wishlist_id"));
                    wishListItem.setProductId(getJsonString(object, "productId"));
                    // product_id, when present, overrides productId; JSONObject.has is true even
                    // for a JSON null, in which case the id becomes "".
                    if (object.has("product_id")) {
                        wishListItem.setProductId(getJsonString(object, "product_id"));
                    }
                    wishListItem.setStoreId(getJsonString(object, "store_id"));
                    wishListItem.setAddedAt(getJsonString(object, "added_at"));
                    wishListItem.setDescription(getJsonString(object, "description"));
                    wishListItem.setQty(getJsonString(object, "qty"));
                    if (!object.isNull("product_detail")) {
                        JSONObject productObject = object.getJSONObject("product_detail");
                        ModelProducts product = new ModelProducts();
                        product.setId(getJsonString(productObject, "id"));
                        product.setSku(getJsonString(productObject, "sku"));
                        product.setName(getJsonString(productObject, "name"));
                        product.setStatus(getJsonString(productObject, "status"));
                        product.setQty(getJsonString(productObject, "qty"));
                        product.setInStock(getJsonString(productObject, "in_stock"));
                        product.setPrice(getJsonString(productObject, "price"));
                        product.setSpecialPrice(getJsonString(productObject, "special_price"));
                        product.setImage(getJsonString(productObject, "image"));
                        product.setType(getJsonString(productObject, "type"));
                        product.setAddToCartEnabled(getJsonBoolean(productObject, "is_addtocart"));
                        product.setPreloaded(getJsonBoolean(productObject, "isPreloaded"));
                        product.setHasCustomOptions(getJsonBoolean(productObject, "has_custom_option"));
                        product.setReviewCount(getJsonString(productObject, "review_count"));
                        // rating_summary is preferred, then average_rating; when neither key
                        // exists the rating is left unset.
                        if (productObject.has("rating_summary")) {
                            product.setAvgRating(getJsonString(productObject, "rating_summary"));
                        } else if (productObject.has("average_rating")) {
                            product.setAvgRating(getJsonString(productObject, "average_rating"));
                        }
                        product.setByiUrlId(getJsonString(productObject, "byi_url_id"));
                        product.setByiUrl(getJsonString(productObject, "byi_url"));
                        // save_discount is read as an integer and stored as text, so a missing
                        // value becomes "0"; a non-numeric value throws and ends the parse.
                        product.setDiscount(String.valueOf(getJsonInt(productObject, "save_discount")));
                        wishListItem.setProductDetail(product);
                    }
                    wishListItemAL.add(wishListItem);
                }
                model.setWishListItems(wishListItemAL);
            }
            model.setStatus(status);
            model.setMessage(msg);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return model;
    }

    /**
     * Reads the shopping cart. Totals are formatted with the stored currency sign, items come from
     * an object keyed by quote item id, and the result also replaces the shared Constants.sCart.
     * After the empty and disabled checks, a JSONException still returns, and stores, the cart
     * with the fields set before it.
     */
    public Object parseShoppingCart(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelCart cart = new ModelCart();
        try {
            JSONObject jsonObject = new JSONObject(response);
            cart.setQuoteId(getJsonString(jsonObject, "quote_id"));
            if (!jsonObject.isNull("totals")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("totals");
                // Totals go through getJsonCurrency, so a missing one reads as the sign plus
                // "0.00"; the base_ values below stay raw text without a sign.
                cart.setSubTotal(getJsonCurrency(jsonObject1, "subtotal"));
                cart.setTax(getJsonCurrency(jsonObject1, "tax"));
                cart.setShippingCharge(getJsonCurrency(jsonObject1, "shipping"));
                cart.setDiscount(getJsonCurrency(jsonObject1, "discount"));
                cart.setGrandTotal(getJsonCurrency(jsonObject1, "grand_total"));
                cart.setBaseShipping(getJsonString(jsonObject1, "base_shipping"));
                cart.setBaseDiscount(getJsonString(jsonObject1, "base_discount"));
                cart.setBaseTax(getJsonString(jsonObject1, "base_tax"));
            }
            if (has(jsonObject, "base_grand_total")) {
                cart.setBaseGrandTotal(getJsonString(jsonObject, "base_grand_total"));
            }
            if (has(jsonObject, "base_currency_code")) {
                cart.setBaseCurrencyCode(getJsonString(jsonObject, "base_currency_code"));
            }
            cart.setSavedShippingMethod(getJsonString(jsonObject, "saved_shipping_method"));
            cart.setCheckoutMsg(getJsonString(jsonObject, "checkout_message"));
            cart.setCheckoutEnable(getJsonBoolean(jsonObject, "is_checkout_enable"));
            // Only the text "success" in any case marks the cart reply successful; "true" does
            // not.
            cart.setSuccess(getJsonString(jsonObject, "status").equalsIgnoreCase("success"));
            cart.setMessage(getJsonString(jsonObject, "message"));
            cart.setCartCount(getJsonString(jsonObject, "cart_count"));
            cart.setCouponCode(getJsonString(jsonObject, "coupon_code"));
            cart.setPaymentUrl(getJsonString(jsonObject,"payment_url_android"));
            // Each delivery-date field is copied only when present and non-null, leaving the
            // others at the model's defaults.
            if (!jsonObject.isNull("delivery_date_info")) {
                JSONObject objDate = jsonObject.getJSONObject("delivery_date_info");
                if (has(objDate, "shipping_arrival_date")) {
                    cart.setDdsSelectedDate(objDate.getString("shipping_arrival_date"));
                }
                if (has(objDate, "shipping_arrival_slot")) {
                    cart.setDdsSlot(objDate.getString("shipping_arrival_slot"));
                }
                if (has(objDate, "delivery_charges")) {
                    cart.setDdsCharges(objDate.getString("delivery_charges"));
                }
                if (has(objDate, "selected_delivery_date")) {
                    cart.setDdsDate(objDate.getString("selected_delivery_date"));
                }
                if (has(objDate, "shipping_arrival_comments")) {
                    cart.setDdsComment(objDate.getString("shipping_arrival_comments"));
                }
                if (has(objDate, "same_day_charges")) {
                    cart.setSameDayCharges(objDate.getString("same_day_charges"));
                }
            }
            // items is an object keyed by quote item id, not an array; names() is null for an
            // empty object, which leaves an empty list. An empty array "[]" here makes
            // getJSONObject throw, ending the parse before the items and the virtual-product flag
            // are set.
            if (!jsonObject.isNull("items")) {
                JSONObject jsonItemsObject = jsonObject.getJSONObject("items");
                JSONArray itemsIdArray = jsonItemsObject.names();
                ArrayList<ModelCartItem> itemsAL = new ArrayList<>();
                if (itemsIdArray != null) {
                    for (int i = 0; i < itemsIdArray.length(); i++) {
                        String itemKey;
                        itemKey = itemsIdArray.getString(i);
                        // isNullOrEmpty also treats a key literally named "[]" as empty, so such a
                        // key is skipped as well.
                        if (isNullOrEmpty(itemKey)) {
                            continue;
                        }
                        ModelCartItem item = new ModelCartItem();
                        JSONObject itemObject = jsonItemsObject.getJSONObject(itemKey);
                        // The item id is the object key itself, not a field inside the item.
                        item.setItemId(itemKey);
                        item.setProductId(getJsonString(itemObject, "productId"));
                        if (itemObject.has("product_id")) {
                            item.setProductId(getJsonString(itemObject, "product_id"));
                        }
                        item.setName(getJsonString(itemObject, "name"));
                        item.setPrice(getJsonString(itemObject, "price"));
                        item.setRowTotal(getJsonString(itemObject, "row_total"));
                        item.setSku(getJsonString(itemObject, "sku"));
                        item.setBasePrice(getJsonString(itemObject, "base_price"));
                        item.setBaseRowTotal(getJsonString(itemObject, "base_row_total"));
                        item.setImage(getJsonString(itemObject, "pimg"));
                        // qty must be numeric; a missing qty gives 0, and the selected quantity
                        // shown to the user starts as its text, "0" in that case.
                        item.setQty(getJsonInt(itemObject, "qty"));
                        item.setSelectedQty(String.valueOf(item.getQty()));
                        item.setDiscount(getJsonString(itemObject, "disAmount"));
                        item.setOptions(getJsonString(itemObject, "options"));
                        item.setLinks(getJsonString(itemObject, "links"));
                        item.setByiUrl(getJsonString(itemObject, "byi_url"));
                        item.setMessage(getJsonString(itemObject, "message"));
                        item.setType(getJsonString(itemObject, "type"));
                        item.setWishListed(getJsonBoolean(itemObject, "is_wishlist"));
                        item.setNotAllowToEdit(getJsonBoolean(itemObject, "notallowtoedit"));
                        item.setQtyEnable(getJsonBoolean(itemObject, "qty_enable"));
                        itemsAL.add(item);
                    }
                }
                cart.setCartItems(itemsAL);
            }
            // True only for the text "1", a JSON number 1 included.
            cart.setOnlyVirtualProduct(getJsonString(jsonObject,"is_contain_virtual_product").equals("1"));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // Stored after the try, so any cart that got past the empty and disabled checks, even a
        // partly filled one, replaces the shared cart; a null or false return leaves the shared
        // cart unchanged.
        Constants.sCart = cart;
        return cart;
    }

    /**
     * Reads a payment confirmation into a ModelPaypal: the client block gives environment and
     * platform, the response block gives creation time, id, intent, state and order id, and
     * response_type sits at the top level. Both blocks are optional; a JSONException is logged.
     */
    public void parsePayPalPaymentResponse(String response) {
        ModelPaypal model = new ModelPaypal();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (has(jsonObject, "client")) {
                JSONObject client = jsonObject.getJSONObject("client");
                model.setEnvironment(getJsonString(client, "environment"));
                model.setPlatfrom(getJsonString(client, "platform"));
            }
            if (has(jsonObject, "response")) {
                JSONObject paypalResponse = jsonObject.getJSONObject("response");
                model.setCreatedTime(getJsonString(paypalResponse, "create_time"));
                model.setId(getJsonString(paypalResponse, "id"));
                model.setIntent(getJsonString(paypalResponse, "intent"));
                model.setState(getJsonString(paypalResponse, "state"));
                model.setOrderId(getJsonString(paypalResponse, "order_id"));
            }
            model.setResponseType(getJsonString(jsonObject, "response_type"));
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Reads a single address. Unlike the address list parsers, a JSONException here returns null
     * instead of a partly filled model.
     */
    public Object parseAddressResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelAddress address = new ModelAddress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("firstname")) {
                // Joins the names with one space: "Ana" and "Ruiz" give "Ana Ruiz", and a missing
                // lastname leaves a trailing space, "Ana ".
                address.setFirstName(getJsonString(jsonObject, "firstname") + " " + getJsonString(jsonObject, "lastname"));
            }

            if (jsonObject.has("street")) {
                // street must be an array when present; a plain string makes getJSONArray throw
                // and the method return null.
                JSONArray mJsonArray = jsonObject.getJSONArray("street");
                for (int i = 0; i < mJsonArray.length(); i++) {
                    address.setStreet(String.valueOf(mJsonArray.get(i)));
                }
            }
            address.setTelephone(getJsonString(jsonObject, "telephone"));
            address.setCity(getJsonString(jsonObject, "city"));
            address.setRegion(getJsonString(jsonObject, "region"));
            address.setCountry(getJsonString(jsonObject, "country"));
            address.setPostalCode(getJsonString(jsonObject, "postcode"));
            address.setMunicipality(getJsonString(jsonObject,"municipio"));
            address.setBetweenStreets(getJsonString(jsonObject,"entre_calles"));
        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
        return address;
    }

    /**
     * Reads the address book with the customer's basic details. billing_type and shipping_type go
     * through getJsonInt, so a missing value becomes 0 instead of ending the parse as in
     * parseAddressListResponse. A JSONException returns the model with what was set before it.
     */
    public Object parseAddresses(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelAddressDetail modelAddressDetail = new ModelAddressDetail();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("basic_details")) {
                ModelBasicDetail basicDetail = new ModelBasicDetail();
                JSONObject jsonDetail = jsonObject.getJSONObject("basic_details");
                basicDetail.setEntityId(getJsonString(jsonDetail, "entity_id"));
                basicDetail.setFirstName(getJsonString(jsonDetail, "firstname"));
                basicDetail.setLastName(getJsonString(jsonDetail, "lastname"));
                basicDetail.setEmailId(getJsonString(jsonDetail, "email"));
                modelAddressDetail.setBasicDetail(basicDetail);
            }
            if (!jsonObject.isNull("address_list")) {
                JSONArray jsonArray = jsonObject.getJSONArray("address_list");
                ModelAddress address;
                ArrayList<ModelAddress> alAddress = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    address = new ModelAddress();
                    // The cast requires each address to be an object; other element types throw
                    // ClassCastException, which is not caught.
                    JSONObject jsonAddress = (JSONObject) jsonArray.get(i);
                    address.setAddressId(getJsonString(jsonAddress, "address_id"));
                    address.setFirstName(getJsonString(jsonAddress, "firstname"));
                    address.setLastName(getJsonString(jsonAddress, "lastname"));
                    address.setStreet(getJsonString(jsonAddress, "street"));
                    address.setCity(getJsonString(jsonAddress, "city"));
                    address.setRegionId(getJsonString(jsonAddress, "region_id"));
                    address.setRegion(getJsonString(jsonAddress, "region"));
                    address.setPostalCode(getJsonString(jsonAddress, "postcode"));
                    address.setCountry(getJsonString(jsonAddress, "country"));
                    address.setCountryId(getJsonString(jsonAddress, "country_id"));
                    address.setTelephone(getJsonString(jsonAddress, "telephone"));
                    address.setBillingType(getJsonInt(jsonAddress, "billing_type"));
                    address.setShippingType(getJsonInt(jsonAddress, "shipping_type"));
                    address.setBetweenStreets(getJsonString(jsonAddress,"entre_calles"));
                    address.setMunicipality(getJsonString(jsonAddress,"municipio"));
                    alAddress.add(address);
                }
                modelAddressDetail.setAddresses(alAddress);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelAddressDetail;
    }

    /**
     * Reads the order history. Each order is created through a fresh ModelOrder's inner-class
     * factory, and all of them are then collected on the returned ModelOrder. A JSONException
     * keeps no orders at all, because setOrder runs only after the loop.
     */
    public Object parseOrders(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelOrder modelOrder = new ModelOrder();
        try {
            ArrayList<ModelOrder.Order> orders = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("orderlistdata")) {
                JSONArray jsonArray = jsonObject.getJSONArray("orderlistdata");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ModelOrder modelOrder1 = new ModelOrder();
                    ModelOrder.Order order = modelOrder1.getOrderInstance();
                    JSONObject jsonOrder = jsonArray.getJSONObject(i);
                    order.setOrderName(getJsonString(jsonOrder, "order_name"));
                    order.setEntityId(getJsonString(jsonOrder, "entity_id"));
                    order.setIncrementId(getJsonString(jsonOrder, "increment_id"));
                    order.setStoreId(getJsonString(jsonOrder, "store_id"));
                    order.setCustName(getJsonString(jsonOrder, "customer_name"));
                    order.setStatus(getJsonString(jsonOrder, "status"));
                    order.setOriginalStatus(getJsonString(jsonOrder, "orig_status"));
                    order.setOrderDate(getJsonString(jsonOrder, "order_date"));
                    order.setScheduleDeliveryDate(getJsonString(jsonOrder,"scheduled_delivery_date"));
                    order.setGrandTotal(getJsonString(jsonOrder, "grand_total"));
                    order.setQty(getJsonString(jsonOrder, "toal_qty"));
                    order.setTrackingUrl(getJsonString(jsonOrder, "tracking_url"));
                    if (!jsonOrder.isNull("product_images")) {
                        JSONArray jsonImages = jsonOrder.getJSONArray("product_images");
                        // The image array matches the JSON array's length; a missing or null list
                        // leaves images unset rather than empty.
                        String[] images = new String[jsonImages.length()];
                        for (int j = 0; j < jsonImages.length(); j++) {
                            images[j] = jsonImages.getString(j);
                        }
                        order.setImages(images);
                    }
                    orders.add(order);
                }
                modelOrder.setOrder(orders);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelOrder;
    }

    /**
     * Reads one order's details, all nested inside the orderlistdata object; each sub-block is
     * optional and read only when non-null. A JSONException returns the fields filled before it.
     */
    public Object parseOrderDetails(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelOrderDetail orderDetail = new ModelOrderDetail();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("orderlistdata")) {
                JSONObject jsonDetail = jsonObject.getJSONObject("orderlistdata");
                if (!jsonDetail.isNull("basic_order_detail")) {
                    JSONObject jsonBasicOrder = jsonDetail.getJSONObject("basic_order_detail");
                    orderDetail.setEntityId(getJsonString(jsonBasicOrder, "entity_id"));
                    orderDetail.setIncrementId(getJsonString(jsonBasicOrder, "increment_id"));
                    orderDetail.setStatus(getJsonString(jsonBasicOrder, "status"));
                    orderDetail.setOriginalStatus(getJsonString(jsonBasicOrder, "orig_status"));
                    orderDetail.setOrderDate(getJsonString(jsonBasicOrder, "order_date"));
                    orderDetail.setTotalQty(getJsonString(jsonBasicOrder, "total_qty"));
                    orderDetail.setGrandTotal(getJsonString(jsonBasicOrder, "grand_total"));
                    orderDetail.setSubTotal(getJsonString(jsonBasicOrder, "sub_total"));
                    orderDetail.setDiscount(getJsonString(jsonBasicOrder, "discount"));
                    orderDetail.setBaseTax(getJsonString(jsonBasicOrder, "base_tax_amount"));
                    orderDetail.setTrackingUrl(getJsonString(jsonBasicOrder, "tracking_url"));
                }
                if (!jsonDetail.isNull("customer_detail")) {
                    JSONObject jsonCustomer = jsonDetail.getJSONObject("customer_detail");
                    orderDetail.setCustomerId(getJsonString(jsonCustomer, "customer_id"));
                    orderDetail.setCustomerName(getJsonString(jsonCustomer, "customer_name"));
                    orderDetail.setCustomerEmail(getJsonString(jsonCustomer, "customer_email"));
                }
                String strBilling = "";
                String strShipping = "";
                if (!jsonDetail.isNull("billing_address")) {
                    // The raw JSON text of each address is kept only to compare billing and
                    // shipping below.
                    strBilling = jsonDetail.getString("billing_address");
                    JSONObject jsonBilling = jsonDetail.getJSONObject("billing_address");
                    ModelAddress address = new ModelAddress();
                    address.setFirstName(getJsonString(jsonBilling, "name"));
                    address.setStreet(getJsonString(jsonBilling, "street"));
                    address.setCity(getJsonString(jsonBilling, "city"));
                    address.setRegion(getJsonString(jsonBilling,"region"));
                    address.setPostalCode(getJsonString(jsonBilling, "postcode"));
                    address.setCountry(getJsonString(jsonBilling,"country"));
                    address.setTelephone(getJsonString(jsonBilling,"telephone"));
                    address.setBetweenStreets(getJsonString(jsonBilling,"entre_calles"));
                    address.setMunicipality(getJsonString(jsonBilling,"municipio"));
                    orderDetail.setBillingAddress(address);
                }
                // An empty array for shipping_address is skipped as though absent, so strShipping
                // stays "".
                if (!jsonDetail.isNull("shipping_address") && !jsonDetail.get("shipping_address").toString().equals("[]")) {
                    strShipping = jsonDetail.getString("shipping_address");
                    JSONObject jsonShipping = jsonDetail.getJSONObject("shipping_address");
                    ModelAddress address = new ModelAddress();
                    address.setFirstName(getJsonString(jsonShipping,"name"));
                    address.setStreet(getJsonString(jsonShipping,"street"));
                    address.setCity(getJsonString(jsonShipping,"city"));
                    address.setRegion(getJsonString(jsonShipping, "region"));
                    address.setPostalCode(getJsonString(jsonShipping,"postcode"));
                    address.setCountry(getJsonString(jsonShipping,"country"));
                    address.setTelephone(getJsonString(jsonShipping,"telephone"));
                    address.setBetweenStreets(getJsonString(jsonShipping,"entre_calles"));
                    address.setMunicipality(getJsonString(jsonShipping,"municipio"));
                    orderDetail.setShippingAddress(address);
                }
                // Compares the raw JSON texts ignoring case, so the addresses count as the same
                // only when their serialized forms match field for field in the same order. When
                // both are absent, "" equals "" and the flag is true; billing present with
                // shipping absent gives false.
                orderDetail.setBillingShippingSame(strBilling.equalsIgnoreCase(strShipping));
                if (!jsonDetail.isNull("payment_info")) {
                    JSONObject jsonPayment = jsonDetail.getJSONObject("payment_info");
                    orderDetail.setPaymentMethod(getJsonString(jsonPayment, "payment_method"));
                }
                if (!jsonDetail.isNull("shipping_info")){
                    JSONObject shippingObj=jsonDetail.getJSONObject("shipping_info");
                    orderDetail.setShippingMethod(getJsonString(shippingObj,"shipping_method"));
                    orderDetail.setShippingCharge(getJsonString(shippingObj,"shipping_charge"));
                }
                if (!jsonDetail.isNull("product_detail")) {
                    JSONArray jsonArray = jsonDetail.getJSONArray("product_detail");
                    ArrayList<ModelOrderDetail.Product> products = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonProduct = jsonArray.getJSONObject(i);
                        // Product entries come from the order detail's own inner-class factory, so
                        // they belong to this ModelOrderDetail.
                        ModelOrderDetail.Product product = orderDetail.getProductInstance();
                        product.setId(getJsonString(jsonProduct, "productId"));
                        // product_id, when present, overrides productId, as in the wishlist and
                        // cart parsers.
                        if (jsonProduct.has("product_id")) {
                            product.setId(getJsonString(jsonProduct, "product_id"));
                        }
                        product.setName(getJsonString(jsonProduct, "name"));
                        product.setSku(getJsonString(jsonProduct, "sku"));
                        product.setUnitPrice(getJsonString(jsonProduct, "unit_price"));
                        product.setQty(getJsonString(jsonProduct, "ordered_qty"));
                        product.setRowTotal(getJsonString(jsonProduct, "row_total"));
                        product.setOptions(getJsonString(jsonProduct, "options"));
                        product.setImage(getJsonString(jsonProduct, "image"));
                        product.setAttributeInfo(getJsonString(jsonProduct,"attribute_info"));
                        if(!jsonProduct.isNull("downloadable_info")){
                            JSONArray jsonArrayDownload=jsonProduct.getJSONArray("downloadable_info");
                            // The downloadable entries are stored as their JSON array text, not
                            // parsed into objects.
                            product.setDownloadInfo(jsonArrayDownload.toString());
                        }
                        products.add(product);
                    }
                    orderDetail.setProducts(products);
                }
                // Each flag is false when missing and throws if present but not readable as a
                // boolean.
                orderDetail.setInvoice(getJsonBoolean(jsonDetail, "is_invoice"));
                orderDetail.setCancel(getJsonBoolean(jsonDetail, "is_cancel"));
                orderDetail.setEmail(getJsonBoolean(jsonDetail, "is_email"));
                orderDetail.setReorder(getJsonBoolean(jsonDetail, "is_reorder"));

                if (!jsonDetail.isNull("delivery_date_info")) {
                    // delivery_date_info must be an array of label and value pairs here, unlike
                    // the cart reply, where it is an object.
                    JSONArray jsonDDSArray = jsonDetail.getJSONArray("delivery_date_info");
                    ArrayList<ModelOrderDetail.DeliveryInfo> deliveryInfos = new ArrayList<>();
                    for (int i = 0; i < jsonDDSArray.length(); i++) {
                        JSONObject jsonDDS = jsonDDSArray.getJSONObject(i);
                        ModelOrderDetail.DeliveryInfo info = orderDetail.getDeliveryInfoInstance();
                        info.setLabel(getJsonString(jsonDDS, "label"));
                        info.setValue(getJsonString(jsonDDS, "value"));
                        deliveryInfos.add(info);
                    }
                    orderDetail.setDdsInfoList(deliveryInfos);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return orderDetail;
    }

    /**
     * Reads a reorder reply with the same status rule as parseSuccessStatusResponse, keeping the
     * raw status text as a label; a JSONException returns null.
     */
    public Object parseReOrderResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelStatus modelStatus = new ModelStatus();
            String statusString = "";
            if (!jsonObject.isNull("status")) {
                statusString = getJsonString(jsonObject, "status");
                modelStatus.setStatusLabel(statusString);
                modelStatus.setStatus(statusString.equalsIgnoreCase("true") || statusString.equalsIgnoreCase("success"));
            }
            modelStatus.setMessage(getJsonString(jsonObject, "message"));
            modelStatus.setCartCount(getJsonString(jsonObject, "cart_count"));
            return modelStatus;

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a page of reviews with their per-review ratings and a star summary. Everything except
     * the fields set at creation depends on reviewsCollection being present; a JSONException
     * returns the model with what was set before it.
     */
    public Object parseReviews(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelReview modelReview = new ModelReview();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("reviewsCollection")) {
                JSONArray jsonArray = jsonObject.getJSONArray("reviewsCollection");
                ArrayList<ModelReview.Review> alReview = new ArrayList<>();
                // setDataAvailable receives true when next_page is empty or missing; the next page
                // value itself is stored only when non-empty.
                modelReview.setDataAvailable(getJsonString(jsonObject, "next_page").isEmpty());
                if (!getJsonString(jsonObject, "next_page").isEmpty()) {
                    modelReview.setNextPage(getJsonString(jsonObject, "next_page"));
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ModelReview.Review review = modelReview.getReviewInstance();
                    if (!object.isNull("review")) {
                        JSONObject reviewObject = object.getJSONObject("review");
                        review.setReviewId(getJsonString(reviewObject, "review_id"));
                        review.setCreatedAt(getJsonString(reviewObject, "created_at"));
                        review.setTitle(getJsonString(reviewObject, "title"));
                        review.setDetails(getJsonString(reviewObject, "detail"));
                        review.setNickname(getJsonString(reviewObject, "nickname"));
                    }
                    if (!object.isNull("rating_details")) {
                        // rating_details must be an array when not null: optJSONArray returns null
                        // for any other type, and requireNonNull then throws NullPointerException,
                        // which escapes the JSONException catch.
                        JSONArray mJsonArray = object.optJSONArray("rating_details");
                        ArrayList<ModelReview.Rating> ratings = new ArrayList<>();
                        for (int j = 0; j < Objects.requireNonNull(mJsonArray).length(); j++) {
                            JSONObject mJsonObject = mJsonArray.getJSONObject(j);
                            ModelReview.Rating rating = review.getRatingInstance();
                            rating.setRatingCode(getJsonString(mJsonObject, "rating_code"));
                            rating.setRatingValue(getJsonString(mJsonObject, "option_value"));
                            ratings.add(rating);
                        }
                        review.setRatings(ratings);
                    }
                    // average_rating is read per entry as an integer, 0 when missing.
                    review.setAvgRating(getJsonInt(object, "average_rating"));
                    alReview.add(review);
                }
                modelReview.setReviews(alReview);
                modelReview.setTotalReview(getJsonInt(jsonObject, "totalReviews"));
                ModelRatingSummary ratingSummary;
                ArrayList<ModelRatingSummary> modelRatingSummaries;
                // Builds exactly five summaries for stars 1 to 5 by reading the keys "1" to "5"; a
                // missing star counts 0. Example: {"5":3,"4":1} gives counts 0, 0, 0, 1, 3 for
                // stars 1 to 5.
                if (!jsonObject.isNull("star_wise_review")) {
                    JSONObject starObject = jsonObject.getJSONObject("star_wise_review");
                    modelRatingSummaries = new ArrayList<>();
                    for (int j = 1; j <= 5; j++) {
                        ratingSummary = new ModelRatingSummary();
                        ratingSummary.setStar(j);
                        ratingSummary.setCount(getJsonInt(starObject, j + ""));
                        modelRatingSummaries.add(ratingSummary);
                    }
                    modelReview.setRatingSummaries(modelRatingSummaries);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelReview;
    }

    /**
     * Skips the empty check; the body must be a JSON array of rating objects. isExtensionDisable
     * tries to read that array as an object, catches the failure and reports not disabled, so an
     * array body always reaches the parse below. A JSONException returns the model with the
     * ratings set before it, or none.
     */
    public Object parseRatingAttribute(String response) {
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelRating modelRating = new ModelRating();
        try {
            ArrayList<ModelRating.Rating> ratings = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Rating and option entries come from the inner-class factories of the model they
                // belong to.
                ModelRating.Rating rating = modelRating.getRatingInstance();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                rating.setRatingId(getJsonString(jsonObject, "rating_id"));
                rating.setRatingCode(getJsonString(jsonObject, "rating_code"));
                if (!jsonObject.isNull("rating_options")) {
                    ArrayList<ModelRating.Option> options = new ArrayList<>();
                    JSONArray optionsArray = jsonObject.getJSONArray("rating_options");
                    for (int j = 0; j < optionsArray.length(); j++) {
                        ModelRating.Option option = rating.getOptionInstance();
                        JSONObject optionObject = optionsArray.getJSONObject(j);
                        option.setOptionId(getJsonString(optionObject, "option_id"));
                        option.setOptionValue(getJsonString(optionObject, "option_value"));
                        options.add(option);
                    }
                    rating.setOptions(options);
                }
                ratings.add(rating);
            }
            modelRating.setRatings(ratings);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelRating;
    }

    /**
     * Reads the shipping methods offered for the cart. Delivery-date settings and the checkout
     * flag are read only when shippingMethods exists; each non-null key of that object becomes a
     * method whose code is the key and whose "values" array gives the selectable rates. A
     * JSONException returns what was set before it.
     */
    public Object parseShippingMethod(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelShipping modelShipping = new ModelShipping();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("shippingMethods")) {
                // The flag records whether delivery-date selection comes with the checkout step;
                // it stays at the model's default when shippingMethods is absent.
                if (!jsonObject.isNull("dds_config")) {
                    modelShipping.setModelDDS(parseDDSConfig(jsonObject.getJSONObject("dds_config")));
                    modelShipping.setDDSInCheckOutPage(true);
                } else {
                    modelShipping.setDDSInCheckOutPage(false);
                }
                JSONObject objectShipping = jsonObject.getJSONObject("shippingMethods");
                modelShipping.setMessage(getJsonString(objectShipping, "message"));
                ArrayList<ModelShipping.ShippingMethod> shippingMethods = new ArrayList<>();
                String key;
                JSONArray jsonArray = objectShipping.names();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        key = jsonArray.getString(i);
                        if (!objectShipping.isNull(key)) {
                            ModelShipping.ShippingMethod method = modelShipping.getShippingMethodInstance();
                            JSONObject methodObject = objectShipping.getJSONObject(key);
                            method.setCode(key);
                            method.setName(getJsonString(methodObject, "label"));
                            if (!methodObject.isNull("values")) {
                                ArrayList<ModelShipping.MethodValue> values = new ArrayList<>();
                                JSONArray valuesArray = methodObject.getJSONArray("values");
                                for (int j = 0; j < valuesArray.length(); j++) {
                                    ModelShipping.MethodValue value = method.getMethodValueInstance();
                                    JSONObject valueObject = valuesArray.getJSONObject(j);
                                    value.setValue(getJsonString(valueObject, "value"));
                                    value.setLabel(getJsonString(valueObject, "label"));
                                    value.setRate(getJsonString(valueObject, "rate"));
                                    values.add(value);
                                }
                                method.setMethodValues(values);
                            }
                            shippingMethods.add(method);
                        }
                    }
                }
                modelShipping.setMethods(shippingMethods);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelShipping;
    }

    /**
     * Reads a product page: the main product, associated products, delivery-date settings, product
     * configuration and related products. productdata is an array, and each element replaces the
     * stored product, so with several elements only the last is kept. A JSONException returns what
     * was set before it.
     */
    public Object parseProductDetails(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelProductDetails modelProductDetails = new ModelProductDetails();
        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelProducts product;
            if (!jsonObject.isNull("productdata")) {
                JSONArray jsonArray = jsonObject.getJSONArray("productdata");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject productObject = jsonArray.getJSONObject(i);
                    product = new ModelProducts();
                    product.setId(getJsonString(productObject, "id"));
                    product.setSku(getJsonString(productObject, "sku"));
                    product.setName(getJsonString(productObject, "name"));
                    product.setStatus(getJsonString(productObject, "status"));
                    product.setQty(getJsonString(productObject, "qty"));
                    product.setInStock(getJsonString(productObject, "in_stock"));
                    product.setAdditionalInfo(getJsonString(productObject, "additional_info"));
                    // save_discount is read as an integer and stored as text, so a missing value
                    // becomes "0"; the selection price below depends on that text.
                    product.setDiscount(String.valueOf(getJsonInt(productObject, "save_discount")));
                    product.setPrice(getJsonString(productObject, "price"));
                    product.setDefaultPrice(getJsonString(productObject, "default_price"));
                    product.setDefaultSpecialPrice(getJsonString(productObject, "default_special_price"));
                    // Example: save_discount 15 gives "15", which differs from "0", so the default
                    // special price is used; a missing save_discount gives "0" and the default
                    // price.
                    product.setSelectionPrice(!product.getDiscount().equals("0") ? getJsonString(productObject, "default_special_price") : getJsonString(productObject, "default_price"));
                    product.setSpecialPrice(getJsonString(productObject, "special_price"));
                    product.setImage(getJsonString(productObject, "image"));
                    product.setType(getJsonString(productObject, "type"));
                    product.setWishListed(getJsonBoolean(productObject, "is_wishlisted"));
                    product.setWishListItemId(getJsonString(productObject, "wishlist_item_id"));
                    product.setReviewCount(getJsonString(productObject, "review_count"));
                    // rating_summary is used when present; otherwise average_rating, which gives
                    // "" when it is missing too.
                    if (productObject.has("rating_summary")) {
                        product.setAvgRating(getJsonString(productObject, "rating_summary"));
                    } else {
                        product.setAvgRating(getJsonString(productObject, "average_rating"));
                    }
                    product.setShortDesc(getJsonString(productObject, "short_description"));
                    product.setDesc(getJsonString(productObject, "description"));
                    product.setProductUrl(getJsonString(productObject,"product_url"));
                    if (!productObject.isNull("all_images")) {
                        JSONArray imgArray = productObject.getJSONArray("all_images");
                        String[] images = new String[imgArray.length()];
                        for (int j = 0; j < imgArray.length(); j++) {
                            images[j] = imgArray.getString(j);
                        }
                        product.setImages(images);
                    }
                    product.setByiUrlId(getJsonString(productObject, "byi_url_id"));
                    product.setByiUrl(getJsonString(productObject, "byi_url"));
                    if (!productObject.isNull("price_format")) {
                        ModelPriceFormat modelPriceFormat = new ModelPriceFormat();
                        JSONObject priceFormatObj = productObject.getJSONObject("price_format");
                        modelPriceFormat.setPattern(getJsonString(priceFormatObj, "pattern"));
                        // Precision and group length are integers, 0 when missing; integerRequired
                        // must be readable as a boolean.
                        modelPriceFormat.setReqPrecision(getJsonInt(priceFormatObj, "requiredPrecision"));
                        modelPriceFormat.setPrecision(getJsonInt(priceFormatObj, "precision"));
                        modelPriceFormat.setDecimalSymbol(getJsonString(priceFormatObj, "decimalSymbol"));
                        modelPriceFormat.setGroupSymbol(getJsonString(priceFormatObj, "groupSymbol"));
                        modelPriceFormat.setGroupLength(getJsonInt(priceFormatObj, "groupLength"));
                        modelPriceFormat.setIntRequired(getJsonBoolean(priceFormatObj, "integerRequired"));
                        product.setModelPriceFormat(modelPriceFormat);
                    }
                    // The form key is taken from the top level of the response, not from the
                    // product, and is copied onto each product built here.
                    if (!jsonObject.isNull("form_key")) {
                        product.setFormKey(getJsonString(jsonObject, "form_key"));
                    }
                    modelProductDetails.setProduct(product);
                }
            }
            if (!jsonObject.isNull("associated_products_list")) {
                JSONArray array = jsonObject.getJSONArray("associated_products_list");
                ArrayList<ModelProducts> alAssociatedProduct = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject productObject = array.getJSONObject(i);
                    product = new ModelProducts();
                    product.setId(getJsonString(productObject, "id"));
                    product.setWishListed(getJsonBoolean(productObject, "is_wishlisted"));
                    product.setWishListItemId(getJsonString(productObject, "wishlist_item_id"));
                    product.setSku(getJsonString(productObject, "sku"));
                    product.setName(getJsonString(productObject, "name"));
                    product.setImage(getJsonString(productObject, "image"));
                    product.setStatus(getJsonString(productObject, "status"));
                    product.setQty(getJsonString(productObject, "qty"));
                    product.setPrice(getJsonString(productObject, "price"));
                    // Associated products read save_discount as raw text, so a missing value gives
                    // "" here rather than "0".
                    product.setDiscount(getJsonString(productObject, "save_discount"));
                    product.setSpecialPrice(getJsonString(productObject, "special_price"));
                    alAssociatedProduct.add(product);
                }
                modelProductDetails.setAssociatedProducts(alAssociatedProduct);
            }
            if (!jsonObject.isNull("dds_config")) {
                modelProductDetails.setModelDDS(parseDDSConfig(jsonObject.getJSONObject("dds_config")));
                // The flag records whether delivery-date selection appears on the product page; it
                // is false whenever dds_config is missing or null.
                modelProductDetails.setDDSInDetailsPage(true);
            } else {
                modelProductDetails.setDDSInDetailsPage(false);
            }
            if (!jsonObject.isNull("config_data")) {
                // config_data is passed on as its JSON text and parsed again by parseConfigData,
                // which catches its own errors, so bad config data yields a partly filled or empty
                // ModelConfig rather than failing this method.
                ModelConfig modelConfig = parseConfigData(getJsonString(jsonObject, "config_data"));
                modelProductDetails.setConfig(modelConfig);
            }
            if (!jsonObject.isNull("related_products_list")) {
                JSONArray relatedArray = jsonObject.getJSONArray("related_products_list");
                // Related products are kept as their JSON array text, and as "" for an empty
                // array.
                modelProductDetails.setRelatedProducts(relatedArray.length() == 0 ? "" : relatedArray.toString());
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelProductDetails;
    }

    /**
     * Reads the delivery-date settings from four optional sections: template texts, general rules,
     * calendar options and time slots. Numeric flags count as on only when equal to 1, and missing
     * numbers read as 0. A JSONException returns the model with what was set before it.
     */
    private ModelDDS parseDDSConfig(JSONObject ddsConfigObj) {
        ModelDDS modelDDS = new ModelDDS();
        try {
            if (!ddsConfigObj.isNull("templateConfig")) {
                JSONObject templateObj = ddsConfigObj.getJSONObject("templateConfig");
                // The calendar view is shown only when enabledMethod is the text "1".
                modelDDS.setCalenderViewShown(getJsonString(templateObj, "enabledMethod").equals("1"));
                modelDDS.setDeliveryDateLabel(getJsonString(templateObj, "deliverydateLabel"));
                modelDDS.setDeliveryDateCommentLabel(getJsonString(templateObj, "deliverydateComments"));
                modelDDS.setShowAdditionalInfo(getJsonInt(templateObj, "showHtml") == 1);
                modelDDS.setAdditionalInfoContent(getJsonString(templateObj, "displayHtml"));
            }
            if (!ddsConfigObj.isNull("general")) {
                JSONObject general = ddsConfigObj.getJSONObject("general");
                if (!general.isNull("disabledDates")) {
                    ArrayList<String> disableDates = new ArrayList<>();
                    JSONArray jsonArray = general.getJSONArray("disabledDates");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        disableDates.add(jsonArray.getString(i));
                    }
                    modelDDS.setDisableDates(disableDates);
                }
                modelDDS.setDayOffs(getJsonString(general, "dayOffs"));
                modelDDS.setDateFormat(getJsonString(general, "dateFormat"));
                modelDDS.setTimeFormat(getJsonString(general, "timeFormat"));
                // dayDiff is an integer, 0 when missing; isMandatory and useCallFeature turn on
                // only at exactly 1.
                modelDDS.setDayDifference(getJsonInt(general, "dayDiff"));
                modelDDS.setDateSelectionMandatory(getJsonInt(general, "isMandatory") == 1);
                modelDDS.setCallDeliveryAvailable(getJsonInt(general, "useCallFeature") == 1);
                modelDDS.setCallMeLabel(getJsonString(general, "callMeLabel"));
            }
            if (!ddsConfigObj.isNull("calendar")) {
                JSONObject calendar = ddsConfigObj.getJSONObject("calendar");
                if (!calendar.isNull("options")) {
                    JSONObject options = calendar.getJSONObject("options");
                    modelDDS.setCalenderImage(getJsonString(options, "buttonImage"));
                    modelDDS.setDateSelectionLabel(getJsonString(options, "buttonText"));
                    // maxDate is read as an integer, 0 when missing.
                    modelDDS.setMaxDate(getJsonInt(options, "maxDate"));
                }
            }
            if (!ddsConfigObj.isNull("timeslot")) {
                ArrayList<ModelDateSlot> slots = new ArrayList<>();
                JSONObject timeSlot = ddsConfigObj.getJSONObject("timeslot");
                if (!timeSlot.isNull("enabled_timeslots")) {
                    // Each enabled day holds its date, heading and weekday plus its own list of
                    // time slots.
                    JSONArray enabledSlots = timeSlot.getJSONArray("enabled_timeslots");
                    for (int i = 0; i < enabledSlots.length(); i++) {
                        ModelDateSlot dateSlot = new ModelDateSlot();
                        JSONObject slot = enabledSlots.getJSONObject(i);
                        dateSlot.setDeliveryDate(getJsonString(slot, "delivery_date"));
                        dateSlot.setHeading(getJsonString(slot, "row_heading"));
                        dateSlot.setDeliveryDay(getJsonString(slot, "delivery_day"));
                        if (!slot.isNull("slots")) {
                            ArrayList<ModelTimeSlot> timeSlots = new ArrayList<>();
                            JSONArray subSlots = slot.getJSONArray("slots");
                            for (int j = 0; j < subSlots.length(); j++) {
                                ModelTimeSlot modelTimeSlot = new ModelTimeSlot();
                                JSONObject subSlotsObj = subSlots.getJSONObject(j);
                                modelTimeSlot.setSlotId(getJsonString(subSlotsObj, "slot_id"));
                                modelTimeSlot.setSlotValue(getJsonString(subSlotsObj, "slot_value"));
                                modelTimeSlot.setDisabled(getJsonBoolean(subSlotsObj, "disabled"));
                                // delivery_charges is an integer, 0 when missing, while
                                // delivery_price is kept as text.
                                modelTimeSlot.setDeliveryCharges(getJsonInt(subSlotsObj, "delivery_charges"));
                                modelTimeSlot.setDeliveryPrice(getJsonString(subSlotsObj, "delivery_price"));
                                timeSlots.add(modelTimeSlot);
                            }
                            dateSlot.setSlots(timeSlots);
                        }
                        slots.add(dateSlot);
                    }
                    modelDDS.setDateSlots(slots);
                }
            }
            if (!ddsConfigObj.isNull("deliverydate_selection_label")) {
                modelDDS.setDeliveryDateSelectionLabel(ddsConfigObj.getString("deliverydate_selection_label"));
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelDDS;
    }

    /**
     * Builds a ModelNotification from a push message's JSON data. Returns null for empty data and
     * the fields set so far on a JSONException.
     */
    public ModelNotification getNotificationObject(String fcmData) {
        if (isNullOrEmpty(fcmData)) {
            return null;
        }
        ModelNotification notification = new ModelNotification();
        try {
            JSONObject jsonObject = new JSONObject(fcmData);
            notification.setMessage(getJsonString(jsonObject, "message"));
            notification.setTitle(getJsonString(jsonObject, "title"));
            notification.setType(getJsonString(jsonObject, "type"));
            notification.setImageUrl(getJsonString(jsonObject, "imagefilename"));
            notification.setContentURL(getJsonString(jsonObject, "url"));
            notification.setCategoryId(getJsonString(jsonObject, "category_id"));
            notification.setCategoryName(getJsonString(jsonObject, "category_name"));
            // Here product_id, when present, is used and productId is read only otherwise, so a
            // JSON null product_id gives "".
            if (jsonObject.has("product_id")) {
                notification.setProductId(getJsonString(jsonObject, "product_id"));
            } else {
                notification.setProductId(getJsonString(jsonObject, "productId"));
            }
            // The order id comes from entity_id.
            notification.setOrderId(getJsonString(jsonObject, "entity_id"));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return notification;
    }

    /**
     * Reads the product configuration text. An array config lists grouped child products; an
     * object config carries attribute keys, option prices, price format and attributes; custom
     * options are read afterwards for either form, and download links only for the "downloadable"
     * type. Empty input returns an empty ModelConfig, and a JSONException returns what was set
     * before it.
     */
    private ModelConfig parseConfigData(String configData) {
        ModelConfig modelConfig = new ModelConfig();
        if (!isNullOrEmpty(configData)) {
            try {
                JSONObject jsonObject = new JSONObject(configData);
                // status is read as an integer, 0 when missing, and type as text, "" when missing.
                int productStatus = getJsonInt(jsonObject, "status");
                String productType = getJsonString(jsonObject, "type");
                modelConfig.setStatus(productStatus);
                modelConfig.setType(productType);

                if (!jsonObject.isNull("config")) {
                    // An array config lists grouped child products; each price goes through
                    // getJsonCurrency, so it carries the stored currency sign.
                    if (jsonObject.get("config") instanceof JSONArray) {
                        ArrayList<ModelProducts> groupProducts = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("config");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ModelProducts modelProducts = new ModelProducts();
                            modelProducts.setName(getJsonString(jsonObject1, "name"));
                            modelProducts.setPrice(getJsonCurrency(jsonObject1, "price"));
                            modelProducts.setInStock(getJsonString(jsonObject1, "is_in_stock"));
                            modelProducts.setId(getJsonString(jsonObject1, "product_id"));
                            groupProducts.add(modelProducts);
                        }
                        modelConfig.setGroupProducts(groupProducts);
                    } else {
                        JSONObject configObject = jsonObject.getJSONObject("config");
                        if (!configObject.isNull("attribute_keys")) {
                            JSONArray keyArray = configObject.getJSONArray("attribute_keys");
                            // The key array keeps the server's order, which later decides the
                            // order of the parsed attributes.
                            String[] keys = new String[keyArray.length()];
                            for (int i = 0; i < keyArray.length(); i++) {
                                keys[i] = keyArray.getString(i);
                            }
                            modelConfig.setAttributeKeys(keys);
                        }
                        modelConfig.setCurrencyFormat(getJsonString(configObject, "currencyFormat"));
                        if (!configObject.isNull("index")) {
                            modelConfig.setIndex(configObject.getString("index"));
                        }
                        if (!configObject.isNull("images")) {
                            // index and images are stored as raw JSON text, not parsed here.
                            modelConfig.setColorImageURL(configObject.getString("images"));
                        }
                        ArrayList<ModelOptionPrice> optionPriceAl = new ArrayList<>();
                        // Each key of optionPrices is a child product id. Entries without
                        // allPrices are skipped; inside allPrices the four price fields must be
                        // present, since getString throws otherwise, and save_discount must be an
                        // integer.
                        if (configObject.has("optionPrices")) {
                            JSONObject optionPriceObject = configObject.getJSONObject("optionPrices");
                            Iterator<String> iterator = optionPriceObject.keys();
                            while (iterator.hasNext()) {
                                ModelOptionPrice modelOptionPrice = new ModelOptionPrice();
                                String optionPriceKey = iterator.next();
                                modelOptionPrice.setProductId(optionPriceKey);
                                if (optionPriceObject.getJSONObject(optionPriceKey).has("allPrices")) {
                                    modelOptionPrice.setProductPrice(optionPriceObject.getJSONObject(optionPriceKey).getJSONObject("allPrices").getString("price"));
                                    modelOptionPrice.setSpecialPrice(optionPriceObject.getJSONObject(optionPriceKey).getJSONObject("allPrices").getString("special_price"));
                                    modelOptionPrice.setDefaultProductPrice(optionPriceObject.getJSONObject(optionPriceKey).getJSONObject("allPrices").getString("default_price"));
                                    modelOptionPrice.setDefaultSpecialPrice(optionPriceObject.getJSONObject(optionPriceKey).getJSONObject("allPrices").getString("default_special_price"));
                                    modelOptionPrice.setSaveDiscount(optionPriceObject.getJSONObject(optionPriceKey).getJSONObject("allPrices").getInt("save_discount"));
                                    optionPriceAl.add(modelOptionPrice);
                                }
                            }
                            modelConfig.setOptionPriceAl(optionPriceAl);
                        }
                        if (configObject.has("priceFormat")) {
                            ModelPriceFormat modelPriceFormat = new ModelPriceFormat();
                            JSONObject priceFormatObject = configObject.getJSONObject("priceFormat");
                            modelPriceFormat.setPattern(getJsonString(priceFormatObject, "pattern"));
                            modelPriceFormat.setReqPrecision(getJsonInt(priceFormatObject, "requiredPrecision"));
                            modelPriceFormat.setPrecision(getJsonInt(priceFormatObject, "precision"));
                            modelPriceFormat.setDecimalSymbol(getJsonString(priceFormatObject, "decimalSymbol"));
                            modelPriceFormat.setGroupSymbol(getJsonString(priceFormatObject, "groupSymbol"));
                            modelPriceFormat.setGroupLength(getJsonInt(priceFormatObject, "groupLength"));
                            modelPriceFormat.setIntRequired(getJsonBoolean(priceFormatObject, "integerRequired"));
                            modelConfig.setPriceFormat(modelPriceFormat);
                        }
                        // Must follow setAttributeKeys, because getAttributes iterates the keys
                        // stored on modelConfig; it parses configData again to reach
                        // config.attributes.
                        modelConfig.setAttributes(getAttributes(modelConfig, configData));
                    }
                    // Runs for both array and object configs; getCustomOptions returns an empty
                    // list when config is an array.
                    modelConfig.setCustomOptions(getCustomOptions(configData));
                }
                // The type test is exact and case-sensitive, so only "downloadable" reads links.
                if (productType.equals("downloadable")) {
                    if (!jsonObject.isNull("links")) {
                        ModelConfig.ModelLinks modelLinks = modelConfig.getModelLinksInstance();
                        JSONObject linksObject = jsonObject.getJSONObject("links");
                        modelLinks.setTitle(getJsonString(linksObject, "title"));
                        // Links count as purchasable separately only when the value's text is "1".
                        modelLinks.setPurchasable(getJsonString(linksObject, "links_purchased_separately").equals("1"));
                        if (!linksObject.isNull("link_details")) {
                            JSONArray linksArray = linksObject.getJSONArray("link_details");
                            ArrayList<ModelConfig.ModelLinkOptions> linkOptions = new ArrayList<>();
                            for (int i = 0; i < linksArray.length(); i++) {
                                ModelConfig.ModelLinkOptions modelLinkOptions = modelLinks.getModelLinkOptionsInstance();
                                JSONObject linkDetails = linksArray.getJSONObject(i);
                                modelLinkOptions.setId(getJsonString(linkDetails, "id"));
                                modelLinkOptions.setTitle(getJsonString(linkDetails, "store_title"));
                                modelLinkOptions.setPrice(getJsonString(linkDetails, "price"));
                                modelLinkOptions.setSample(getJsonString(linkDetails, "sample"));
                                linkOptions.add(modelLinkOptions);
                            }
                            modelLinks.setModelLinkOptions(linkOptions);
                        }
                        modelConfig.setModelLinks(modelLinks);
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return modelConfig;
    }

    /**
     * Walks config.attributes in the order of modelConfig's attribute keys, so the result follows
     * attribute_keys rather than the attributes object's own order, and keys with no attribute
     * entry are skipped. Every option records its attribute's id as its parent id. A JSONException
     * propagates to parseConfigData.
     */
    private ArrayList<ModelConfig.Attribute> getAttributes(ModelConfig modelConfig, String response) throws JSONException {
        ModelConfig.Option option;
        ModelConfig.Attribute attributeInstance;
        ArrayList<ModelConfig.Attribute> alAttribute = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(response);
        JSONObject obj = jsonObject.getJSONObject("config");
        if (!obj.isNull("attributes")) {
            JSONObject attributesObject = obj.getJSONObject("attributes");
            for (String key : modelConfig.getAttributeKeys()) {
                if (!attributesObject.isNull(key)) {
                    attributeInstance = modelConfig.getAttributeInstance();
                    JSONObject orObject = attributesObject.getJSONObject(key);
                    String attrKey = getJsonString(orObject, "id");
                    attributeInstance.setId(attrKey);
                    attributeInstance.setCode(getJsonString(orObject, "code"));
                    attributeInstance.setLabel(getJsonString(orObject, "label"));
                    if (!orObject.isNull("options")) {
                        ArrayList<ModelConfig.Option> alOption = new ArrayList<>();
                        JSONArray optionsArray = orObject.getJSONArray("options");
                        for (int i = 0; i < optionsArray.length(); i++) {
                            option = attributeInstance.getOptionInstance();
                            JSONObject optionObject = optionsArray.getJSONObject(i);
                            option.setId(getJsonString(optionObject, "id"));
                            option.setParentId(attrKey);
                            option.setLabel(getJsonString(optionObject, "label"));
                            option.setPrice(getJsonString(optionObject, "price"));
                            option.setOldPrice(getJsonString(optionObject, "oldPrice"));
                            option.setOptionImage(getJsonString(optionObject, "image"));
                            // The product list holds the ids of the child products that carry this
                            // option, as text.
                            if (!optionObject.isNull("products")) {
                                JSONArray productArray = optionObject.getJSONArray("products");
                                String[] products = new String[productArray.length()];
                                for (int j = 0; j < productArray.length(); j++) {
                                    products[j] = productArray.getString(j);
                                }
                                option.setProducts(products);
                            }
                            alOption.add(option);
                        }
                        attributeInstance.setOptions(alOption);
                    }
                    alAttribute.add(attributeInstance);

                }
            }
        }
        return alAttribute;
    }

    /**
     * Reads custom options in one of two layouts: under config.custom_option each key is an option
     * whose choices sit in a config_option array; without custom_option or attributes, each key of
     * config itself is an option whose choices sit in an attributes array. JSONExceptions
     * propagate to parseConfigData.
     */
    private ArrayList<ModelConfig.CustomOption> getCustomOptions(String response) throws JSONException {
        boolean isValuePresentInAttribute = false;
        ArrayList<ModelConfig.CustomOption> customOptions = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(response);
        // An array config skips everything and returns an empty list.
        if (jsonObject.get("config") instanceof JSONObject) {
            JSONObject customOptionObject = jsonObject.getJSONObject("config");
            JSONArray jsonArray1;
            if (!customOptionObject.isNull("custom_option")) {
                customOptionObject = customOptionObject.getJSONObject("custom_option");
                jsonArray1 = customOptionObject.names();
            } else {
                // Without "custom_option" and "attributes", the options sit directly in "config"
                if (!customOptionObject.isNull("custom_option") || !customOptionObject.isNull("attributes")) {
                    return customOptions;
                }
                if (Objects.requireNonNull(customOptionObject.names()).length() > 0) {
                    jsonArray1 = customOptionObject.names();
                    // The flag switches which array holds the choices, from config_option to
                    // attributes.
                    isValuePresentInAttribute = true;
                } else {
                    return customOptions;
                }
            }
            for (int i = 0; i < Objects.requireNonNull(jsonArray1).length(); i++) {
                String optionId = jsonArray1.getString(i);
                // Null-valued keys are skipped; every other value must be an object, or
                // getJSONObject throws and the exception reaches parseConfigData.
                if (!customOptionObject.isNull(optionId)) {
                    // A fresh ModelConfig is created only to reach its inner-class factory for
                    // CustomOption.
                    ModelConfig modelConfig = new ModelConfig();
                    ModelConfig.CustomOption customOption = modelConfig.getCustomOptionInstance();
                    JSONObject jsonObject1 = customOptionObject.getJSONObject(optionId);
                    customOption.setOptionId(optionId);
                    customOption.setTitle(getJsonString(jsonObject1, "title"));
                    customOption.setType(getJsonString(jsonObject1, "type"));
                    customOption.setIsRequired(getJsonString(jsonObject1, "is_required"));
                    customOption.setOrder(getJsonString(jsonObject1, "order"));
                    JSONArray jsonArray;
                    // A missing choice array is replaced by an empty one, so every option ends up
                    // with a list, possibly empty.
                    if (isValuePresentInAttribute) {
                        if (!jsonObject1.isNull("attributes")) {
                            jsonArray = jsonObject1.getJSONArray("attributes");
                        } else {
                            jsonArray = new JSONArray();
                        }
                    } else {
                        if (!jsonObject1.isNull("config_option")) {
                            jsonArray = jsonObject1.getJSONArray("config_option");
                        } else {
                            jsonArray = new JSONArray();
                        }
                    }
                    ArrayList<ModelConfig.ConfigOption> alConfigOption = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        ModelConfig.ConfigOption configOption = customOption.getConfigOptionInstance();
                        JSONObject optionConfigObject = jsonArray.getJSONObject(j);
                        configOption.setOptionTypeId(getJsonString(optionConfigObject, "option_type_id"));
                        configOption.setOptionId(getJsonString(optionConfigObject, "option_id"));
                        configOption.setSku(getJsonString(optionConfigObject, "sku"));
                        configOption.setDefaultTitle(getJsonString(optionConfigObject, "default_title"));
                        configOption.setTitle(getJsonString(optionConfigObject, "title"));
                        // Character and file size limits are integers, 0 when missing.
                        configOption.setMaxCharacters(getJsonInt(optionConfigObject, "max_characters"));
                        configOption.setDefaultPrice(getJsonString(optionConfigObject, "default_price"));
                        configOption.setPrice(getJsonString(optionConfigObject, "price"));
                        configOption.setPriceType(getJsonString(optionConfigObject, "default_price_type"));
                        configOption.setType(getJsonString(optionConfigObject, "type"));
                        configOption.setSupportedFileTypes(getJsonString(optionConfigObject, "compatible_file_extensions"));
                        configOption.setMaxWidth(getJsonInt(optionConfigObject, "max_file_width"));
                        configOption.setMaxHeight(getJsonInt(optionConfigObject, "max_file_height"));
                        alConfigOption.add(configOption);
                    }
                    customOption.setConfigOptions(alConfigOption);
                    customOptions.add(customOption);
                }
            }
        }
        return customOptions;
    }

    /**
     * Reads the payment methods. An empty body or one containing the no-payment message text gives
     * an empty list; otherwise the body must be a JSON array of method objects. A JSONException
     * returns the methods collected before it.
     */
    public ArrayList<ModelPaymentMethod> parsePaymentMethod(String response) {
        ArrayList<ModelPaymentMethod> arrayList = new ArrayList<>();
        if (!isNullOrEmpty(response)) {
            try {
                if (!response.contains("There is no payment available for this address")) {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelPaymentMethod paymentMethod = new ModelPaymentMethod();
                            paymentMethod.setPaymentCode(getJsonString(jsonObject, "code"));
                            paymentMethod.setPaymentTitle(getJsonString(jsonObject, "title"));
                            // The html value is always stored as text, whether it holds a plain
                            // string or an object.
                            paymentMethod.setPaymentHtml(getJsonString(jsonObject, "html"));
                            // A non-empty html is then read as an object: either a creditcard_form
                            // with card types and a card code, or else instructions. A non-empty
                            // html that is not an object makes getJSONObject throw, which ends the
                            // loop with the methods gathered so far.
                            if (!jsonObject.isNull("html")) {
                                if (!jsonObject.getString("html").isEmpty()) {
                                    if (!jsonObject.getJSONObject("html").isNull("creditcard_form")) {
                                        JSONObject htmlObj = jsonObject.getJSONObject("html").getJSONObject("creditcard_form");
                                        if (!htmlObj.isNull("Credit Card Type")) {
                                            JSONArray jsonArrayCardType = htmlObj.getJSONArray("Credit Card Type");
                                            ArrayList<ModelPaymentMethod.PaymentCard> cardArrayList = new ArrayList<>();
                                            for (int j = 0; j < jsonArrayCardType.length(); j++) {
                                                JSONObject jsonObjectCardType = (JSONObject) jsonArrayCardType.get(j);
                                                // Card type entries lacking either value or label
                                                // are skipped.
                                                if (!jsonObjectCardType.isNull("value") && !jsonObjectCardType.isNull("label")) {
                                                    ModelPaymentMethod.PaymentCard paymentCard = paymentMethod.getPaymentCardInstance();
                                                    String strValue = getJsonString(jsonObjectCardType, "value");
                                                    String strLabel = getJsonString(jsonObjectCardType, "label");
                                                    paymentCard.setLabel(strLabel);
                                                    paymentCard.setValue(strValue);
                                                    cardArrayList.add(paymentCard);
                                                }
                                            }
                                            paymentMethod.setPaymentCards(cardArrayList);
                                        }
                                        if (!htmlObj.isNull("ccv")) {
                                            paymentMethod.setCvv(getJsonString(htmlObj, "ccv"));
                                        }
                                    } else if (!jsonObject.getJSONObject("html").isNull("instructions")) {
                                        paymentMethod.setPaymentInstruction(getJsonString(jsonObject.getJSONObject("html"), "instructions"));
                                    }
                                }
                            }
                            arrayList.add(paymentMethod);
                        }
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Reads the country list, skipping any country whose value is empty so every entry has an id;
     * the region and zip flags are false when missing. A JSONException returns the countries
     * gathered before it.
     */
    public ArrayList<ModelCountry> parseCountryList(String response) {
        ArrayList<ModelCountry> arrayList = new ArrayList<>();
        if (!isNullOrEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("countries")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("countries");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ModelCountry country = new ModelCountry();
                        JSONObject countryObj = jsonArray.getJSONObject(i);
                        country.setId(getJsonString(countryObj, "value"));
                        country.setName(getJsonString(countryObj, "label"));
                        country.setRegionAvailable(getJsonBoolean(countryObj, "is_region_visible"));
                        country.setRegionRequired(getJsonBoolean(countryObj, "is_region_required"));
                        country.setZipCodeRequired(getJsonBoolean(countryObj, "is_zipcode_required"));
                        if (!country.getId().isEmpty()) {
                            arrayList.add(country);
                        }
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Reads the region list for a country, all fields as text; a JSONException returns the regions
     * gathered before it.
     */
    public ArrayList<ModelRegion> parseRegionList(String response) {
        ArrayList<ModelRegion> arrayList = new ArrayList<>();
        if (!isNullOrEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (!jsonObject.isNull("regions")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("regions");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ModelRegion region = new ModelRegion();
                        JSONObject regionObj = jsonArray.getJSONObject(i);
                        region.setRegionId(getJsonString(regionObj, "region_id"));
                        region.setCountryId(getJsonString(regionObj, "country_id"));
                        region.setCode(getJsonString(regionObj, "code"));
                        region.setName(getJsonString(regionObj, "name"));
                        arrayList.add(region);
                    }
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Reads the notification history. There is no empty check, and a body that is not an object is
     * logged and gives an empty list.
     */
    public Object parseNotificationResponse(String response) {
        ArrayList<ModelNotification> notificationArrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("items")) {
                JSONArray notificationArray = jsonObject.getJSONArray("items");
                for (int i = 0; i < notificationArray.length(); i++) {
                    ModelNotification notification = new ModelNotification();
                    JSONObject object = notificationArray.getJSONObject(i);
                    notification.setId(getJsonString(object, "notification_history_id"));
                    notification.setType(getJsonString(object, "type"));
                    notification.setOrderId(getJsonString(object, "order_id"));
                    notification.setIncrementId(getJsonString(object, "order_increment_id"));
                    notification.setArrivalDate(getJsonString(object, "created_at"));
                    notification.setMessage(getJsonString(object, "message"));
                    // Example: type "Order" with increment id "100000123" gets the title
                    // "#100000123"; every other type uses its own title field.
                    notification.setTitle(notification.getType().equalsIgnoreCase("order") ? "#" + notification.getIncrementId() : getJsonString(object, "title"));
                    // A notification counts as read only when is_read is the text "1".
                    notification.setRead(getJsonString(object, "is_read").equals("1"));
                    notification.setOfferId(getJsonString(object, "offer_id"));
                    notification.setImageUrl(getJsonString(object, "filepath"));
                    notification.setContentURL(getJsonString(object, "url"));
                    notification.setCategoryId(getJsonString(object, "category_id"));
                    notification.setProductId(getJsonString(object, "product_id"));
                    notificationArrayList.add(notification);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return notificationArrayList;
    }

    /**
     * Reads the ongoing offers. There is no empty check, so a body that is not an object gives an
     * empty list; the category id is taken from the "category" key.
     */
    public Object parseOngoingOfferResponse(String response) {
        ArrayList<ModelOngoingOffer> ongoingOfferArrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("offers")) {
                JSONArray ongoingOfferArray = jsonObject.getJSONArray("offers");
                for (int i = 0; i < ongoingOfferArray.length(); i++) {
                    ModelOngoingOffer ongoingOffer = new ModelOngoingOffer();
                    JSONObject object = ongoingOfferArray.getJSONObject(i);
                    ongoingOffer.setOfferId(getJsonString(object, "offer_id"));
                    ongoingOffer.setType(getJsonString(object, "type"));
                    ongoingOffer.setTitle(getJsonString(object, "title"));
                    ongoingOffer.setOfferUrl(getJsonString(object, "url"));
                    ongoingOffer.setSortOrder(getJsonString(object, "sort_order"));
                    ongoingOffer.setFilePath(getJsonString(object, "filepath"));
                    ongoingOffer.setCategoryId(getJsonString(object, "category"));
                    ongoingOffer.setProductId(getJsonString(object, "product_id"));
                    ongoingOffer.setPreloaded(getJsonBoolean(object,"isPreloaded"));
                    ongoingOffer.setByiUrl(getJsonString(object, "byi_url"));
                    ongoingOfferArrayList.add(ongoingOffer);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return ongoingOfferArrayList;
    }

    /**
     * Shared product-card parser for the dashboard's new arrivals and the paged product list.
     * JSONExceptions propagate to the caller, and each element must be an object or the cast
     * throws ClassCastException.
     */
    public ArrayList<ModelProducts> parserDashboardProducts(JSONArray jsonArray) throws JSONException {
        ArrayList<ModelProducts> alNewArrivals = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = (JSONObject) jsonArray.get(i);
            ModelProducts product = new ModelProducts();
            product.setId(getJsonString(object, "id"));
            product.setSku(getJsonString(object, "sku"));
            product.setName(getJsonString(object, "name"));
            product.setStatus(getJsonString(object, "status"));
            product.setQty(getJsonString(object, "qty"));
            product.setInStock(getJsonString(object, "in_stock"));
            product.setPrice(getJsonString(object, "price"));
            product.setSpecialPrice(getJsonString(object, "special_price"));
            product.setImage(getJsonString(object, "image"));
            product.setType(getJsonString(object, "type"));
            product.setWishListed(getJsonBoolean(object, "is_wishlisted"));
            product.setWishListItemId(getJsonString(object, "wishlist_item_id"));
            product.setReviewCount(getJsonString(object, "review_count"));
            product.setAvgRating(getJsonString(object, "average_rating"));
            product.setByiUrlId(getJsonString(object, "byi_url_id"));
            product.setByiUrl(getJsonString(object, "byi_url"));
            product.setDesignId(getJsonString(object, "design_id"));
            product.setEditUrl(getJsonString(object, "edit_url"));
            product.setAddToCartEnabled(getJsonBoolean(object, "is_addtocart"));
            product.setHasOptions(getJsonString(object,"has_options").equals("1"));
            // A missing save_discount becomes "0" through getJsonInt; the grid and slider parsers
            // below keep it as raw text instead.
            product.setDiscount(String.valueOf(getJsonInt(object, "save_discount")));
            product.setPreloaded(getJsonBoolean(object,"isPreloaded"));
            alNewArrivals.add(product);
        }
        return alNewArrivals;
    }

    /**
     * Reads the dashboard's product grids, one per key of the grid object. The try is per section,
     * so a section whose value is not an object or lacks productdata is dropped and the others are
     * kept.
     */
    private ArrayList<ModelGridProduct> parserProductGrid(JSONObject grid) {
        ArrayList<ModelGridProduct> alGrid = new ArrayList<>();
        Iterator<String> iterator = grid.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                JSONObject jsonObject = grid.getJSONObject(key);
                ModelGridProduct gridProduct = new ModelGridProduct();
                gridProduct.setParentKey(key);
                gridProduct.setViewMore(getJsonBoolean(jsonObject, "is_viewmore"));
                gridProduct.setTitle(getJsonString(jsonObject, "component_title"));
                ModelProducts modelProducts;
                ArrayList<ModelProducts> alModelProducts = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("productdata");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    modelProducts = new ModelProducts();
                    modelProducts.setId(getJsonString(object, "id"));
                    modelProducts.setName(getJsonString(object, "name"));
                    modelProducts.setPrice(getJsonString(object, "price"));
                    modelProducts.setImage(getJsonString(object, "image"));
                    modelProducts.setDiscount(getJsonString(object, "save_discount"));
                    modelProducts.setSpecialPrice(getJsonString(object, "special_price"));
                    modelProducts.setAvgRating(getJsonString(object, "average_rating"));
                    modelProducts.setReviewCount(getJsonString(object, "review_count"));
                    modelProducts.setByiUrl(getJsonString(object, "byi_url"));
                    modelProducts.setByiUrlId(getJsonString(object, "byi_url_id"));
                    modelProducts.setPreloaded(getJsonBoolean(object,"isPreloaded"));
                    modelProducts.setWishListed(getJsonBoolean(object,"is_wishlisted"));
                    modelProducts.setType(getJsonString(object, "type"));
                    // has_options counts only as the text "1".
                    modelProducts.setHasOptions(getJsonString(object,"has_options").equals("1"));
                    alModelProducts.add(modelProducts);
                }
                gridProduct.setModelProductsAl(alModelProducts);
                alGrid.add(gridProduct);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return alGrid;
    }

    /**
     * Reads the dashboard's category blocks, one per key. Unlike the grids, fcbdata is optional,
     * so a block without it is still added with no entries; a section that fails to parse is
     * dropped.
     */
    private ArrayList<ModelFCB> parserCategoryBlocks(JSONObject fcbObj) {
        ArrayList<ModelFCB> alFCB = new ArrayList<>();
        Iterator<String> iterator = fcbObj.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                JSONObject jsonObject = fcbObj.getJSONObject(key);
                ModelFCB modelFCB = new ModelFCB();
                modelFCB.setParentKey(key);
                modelFCB.setDisplayType(getJsonString(jsonObject, "display_type"));
                modelFCB.setTitle(getJsonString(jsonObject, "fcb_title"));
                if (jsonObject.has("fcbdata")) {
                    ArrayList<ModelCategoryBlocks> categoryBlocksAL = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("fcbdata");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        ModelCategoryBlocks categoryBlocks = new ModelCategoryBlocks();
                        categoryBlocks.setId(getJsonString(object, "fcb_id"));
                        categoryBlocks.setTitle(getJsonString(object, "title"));
                        categoryBlocks.setCategoryId(getJsonString(object, "category"));
                        categoryBlocks.setImgPath(getJsonString(object, "filepath"));
                        categoryBlocksAL.add(categoryBlocks);
                    }
                    modelFCB.setModelCategoryBlock(categoryBlocksAL);
                }
                alFCB.add(modelFCB);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return alFCB;
    }

    /**
     * Reads the dashboard's product sliders, one per key; each section's product_type chooses
     * which array holds its products. A failing section is dropped and the others kept.
     */
    private ArrayList<ModelGridProduct> parsePHS(JSONObject phsObj) {
        ArrayList<ModelGridProduct> alGridProducts = new ArrayList<>();
        Iterator<String> iterator = phsObj.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                JSONObject jsonObject = phsObj.getJSONObject(key);
                ModelGridProduct phs = new ModelGridProduct();
                phs.setParentKey(key);
                phs.setTitle(getJsonString(jsonObject, "component_title"));
                phs.setType(getJsonString(jsonObject, "product_type"));
                phs.setViewMore(getJsonBoolean(jsonObject, "is_viewmore"));
                ArrayList<ModelProducts> modelProductsAl = new ArrayList<>();
                String additionalKey = "";
                // Example: "best_seller" reads the "best_seller" array, while both
                // "category_products" and "custom_products" read "productdata". A missing or
                // unknown type leaves the key "", so getJSONArray("") throws and that section is
                // skipped.
                if (has(jsonObject, "product_type")) {
                    String type = getJsonString(jsonObject, "product_type");
                    switch (type) {
                        case "category_products":
                            additionalKey = "productdata";
                            break;
                        case "custom_products":
                            additionalKey = "productdata";
                            break;
                        case "best_seller":
                            additionalKey = "best_seller";
                            break;
                        case "new_products":
                            additionalKey = "new_products";
                            break;
                    }
                }
                JSONArray jsonArray = jsonObject.getJSONArray(additionalKey);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ModelProducts product = new ModelProducts();
                    product.setId(getJsonString(object, "id"));
                    product.setName(getJsonString(object, "name"));
                    product.setPrice(getJsonString(object, "price"));
                    product.setImage(getJsonString(object, "image"));
                    product.setDiscount(getJsonString(object, "save_discount"));
                    product.setSpecialPrice(getJsonString(object, "special_price"));
                    product.setByiUrl(getJsonString(object, "byi_url"));
                    product.setByiUrlId(getJsonString(object, "byi_url_id"));
                    product.setPreloaded(getJsonBoolean(object,"isPreloaded"));
                    product.setWishListed(getJsonBoolean(object,"is_wishlisted"));
                    product.setAvgRating(getJsonString(object, "average_rating"));
                    product.setReviewCount(getJsonString(object, "review_count"));
                    product.setType(getJsonString(object, "type"));
                    product.setHasOptions(getJsonString(object,"has_options").equals("1"));
                    modelProductsAl.add(product);
                }
                phs.setModelProductsAl(modelProductsAl);
                alGridProducts.add(phs);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return alGridProducts;
    }

    /**
     * Reads the dashboard's countdown banners, one section per key, each with its
     * countdownbannerdata array; a section that fails to parse is dropped and the others kept.
     */
    private ArrayList<ModelCountDown> parseCountDownBanners(JSONObject banners) {
        ArrayList<ModelCountDown> modelCountDownList = new ArrayList<>();
        Iterator<String> iterator = banners.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                JSONObject jsonObject = banners.getJSONObject(key);
                ModelCountDown modelCountDown = new ModelCountDown();
                modelCountDown.setParentKey(key);
                modelCountDown.setTitle(getJsonString(jsonObject, "component_title"));
                ArrayList<ModelCountDownData> modelCountDownList1;
                modelCountDownList1 = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("countdownbannerdata");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    ModelCountDownData modelCountDownData = new ModelCountDownData();
                    // The entry id is read from the field whose name equals the section's own key,
                    // so each data object is expected to carry its id under that key; without it
                    // the id is "".
                    modelCountDownData.setId(getJsonString(data, key));
                    modelCountDownData.setTimeZone(getJsonString(data, "countdown_timezone"));
                    modelCountDownData.setCategory(getJsonString(data, "category"));
                    modelCountDownData.setFilepath(getJsonString(data, "filepath"));
                    modelCountDownData.setTimerBlockStyle(getJsonString(data, "timer_block_style"));
                    modelCountDownData.setUrl(getJsonString(data, "url"));
                    modelCountDownData.setTimerStyle(getJsonString(data, "timer_style"));
                    modelCountDownData.setCountdownTimerBannerId(getJsonString(data, "countdown_timer_banner_id"));
                    modelCountDownData.setTitle(getJsonString(data, "title"));
                    modelCountDownData.setType(getJsonString(data, "type"));
                    modelCountDownData.setCountdownTimeValidity(getJsonString(data, "countdown_time_validity"));
                    modelCountDownData.setProductId(getJsonString(data, "product_id"));
                    modelCountDownData.setTimerBgColor(getJsonString(data, "timer_bgcolor"));
                    modelCountDownData.setTimerPositionAlignmentEnable(getJsonString(data, "timer_position_alignment_enable"));
                    modelCountDownData.setTimerTxtColor(getJsonString(data, "timer_txt_color"));
                    modelCountDownData.setTimerPositionAlignmentType(getJsonString(data, "timer_position_alignment_type"));
                    modelCountDownData.setTimerColorEnable(getJsonString(data, "timer_color_enable"));
                    modelCountDownData.setCountdownTimeStartDate(getJsonString(data, "countdown_time_startdate"));
                    // none_type must be readable as a boolean; any other value throws and drops
                    // the whole section.
                    modelCountDownData.setNoneType(getJsonBoolean(data, "none_type"));
                    modelCountDownList1.add(modelCountDownData);
                }
                modelCountDown.setModelCountDownDataList(modelCountDownList1);
                modelCountDownList.add(modelCountDown);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        return modelCountDownList;
    }

    /**
     * Reads a payment preference reply: the status rule matches parseSuccessStatusResponse, and
     * the id comes from data.id when present. A JSONException returns null.
     */
    public Object parsePreferenceResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelMercadoPago modelPreference = new ModelMercadoPago();
            String statusString;
            if (!jsonObject.isNull("status")) {
                statusString = getJsonString(jsonObject, "status");
                modelPreference.setStatus(statusString.equalsIgnoreCase("true") || statusString.equalsIgnoreCase("success"));
            }
            if (!jsonObject.isNull("data")) {
                JSONObject objectData = jsonObject.getJSONObject("data");
                if (!objectData.isNull("id")) {
                    modelPreference.setId(getJsonString(objectData, "id"));
                }
            }
            modelPreference.setMessage(getJsonString(jsonObject, "message"));
            return modelPreference;

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * Reads a zip code check. The status is the inverse of the error flag, so a missing error
     * counts as success; a JSONException returns the model with what was set before it.
     */
    public Object parseZipCodeCheckResponse(String response) {
        if (isNullOrEmpty(response)) {
            return null;
        }
        if (isExtensionDisable(response)) {
            return false;
        }
        ModelStatus modelZipCode = new ModelStatus();
        try {
            JSONObject jsonObject = new JSONObject(response);
            modelZipCode.setStatus(!getJsonBoolean(jsonObject, "error"));
            modelZipCode.setDDSRestriction(getJsonBoolean(jsonObject, "dds_restriction"));
            modelZipCode.setZipCode(getJsonString(jsonObject, "zipcode"));
            modelZipCode.setMessage(getJsonString(jsonObject, "message"));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return modelZipCode;
    }

    /**
     * Reads the dashboard's banner sliders, one section per key; entry ids come from the field
     * named like the section key, as in parseCountDownBanners. A section that fails to parse is
     * dropped and the others kept.
     */
    private ArrayList<ModelBannerProduct> parseBanners(JSONObject banners) {
        ArrayList<ModelBannerProduct> alBannerProducts = new ArrayList<>();
        Iterator<String> iterator = banners.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                JSONObject jsonObject = banners.getJSONObject(key);
                ModelBannerProduct bannerProducts = new ModelBannerProduct();
                bannerProducts.setParentKey(key);
                bannerProducts.setTitle(getJsonString(jsonObject, "component_title"));
                ArrayList<ModelCategoryBlocks> alCategoryBlocks = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("bannerdata");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ModelCategoryBlocks categoryBlocks = new ModelCategoryBlocks();
                    categoryBlocks.setId(getJsonString(object, key));
                    categoryBlocks.setTitle(getJsonString(object, "title"));
                    categoryBlocks.setImgName(getJsonString(object, "filename"));
                    categoryBlocks.setImgPath(getJsonString(object, "filepath"));
                    categoryBlocks.setType(getJsonString(object, "type"));
                    categoryBlocks.setCategoryId(getJsonString(object, "category"));
                    categoryBlocks.setProductId(getJsonString(object, "product_id"));
                    categoryBlocks.setUrl(getJsonString(object, "url"));
                    // status is an integer, 0 when missing, while is_showing must be readable as a
                    // boolean.
                    categoryBlocks.setStatus(getJsonInt(object, "status"));
                    categoryBlocks.setShowing(getJsonBoolean(object, "is_showing"));
                    categoryBlocks.setByiUrl(getJsonString(object, "byi_url"));
                    categoryBlocks.setPreloaded(getJsonBoolean(object,"isPreloaded"));
                    alCategoryBlocks.add(categoryBlocks);
                }
                bannerProducts.setCategoryBlocksAl(alCategoryBlocks);
                alBannerProducts.add(bannerProducts);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        return alBannerProducts;
    }

    /**
     * Copies settings into preferences: the website, store and currency values come from the Utils
     * lookups for the current selection, and the rest from the finished modelStoreDetails. Needs
     * both mPreferences and mContext to have been set by the constructor.
     */
    private void setupUserDetails(ModelStoreDetails modelStoreDetails) {
        mPreferences.setWebsiteId(Utils.getCurrentWebsite(mContext).getWebsiteId());
        mPreferences.setStoreId(Utils.getCurrentStore(mContext).getStoreId());
        mPreferences.setCurrencyCode(Utils.getCurrentCurrency(mContext).getCurrencyCode());
        mPreferences.setCurrencySign(Utils.getCurrentCurrency(mContext).getCurrencySymbol());
        mPreferences.setDDSEnabled(Utils.getCurrentStore(mContext).isDDSEnabled());
        mPreferences.setDisplayAtProductDetail(Utils.getCurrentStore(mContext).isDisplayAtProductDetail());
        mPreferences.setZipValidatorEnabled(Utils.getCurrentStore(mContext).isZipCodeEnabled());
        mPreferences.setShowEstimatedTime(Utils.getCurrentStore(mContext).isShowEstimatedTime());
        mPreferences.setZipCheckLabel(Utils.getCurrentStore(mContext).getZipCheckLabel());
        mPreferences.setZipCheckButtonText(Utils.getCurrentStore(mContext).getZipCheckButtonText());
        mPreferences.setZipEstimatedTimeFormat(Utils.getCurrentStore(mContext).getZipEstimatedTimeFormat());
        mPreferences.setThemeColor(modelStoreDetails.getThemeColor());
        mPreferences.setSecondaryColor(modelStoreDetails.getSecondaryColor());
        mPreferences.setPrivacyUrl(modelStoreDetails.getPrivacyUrl());
        mPreferences.setPlayStoreURL(modelStoreDetails.getPlayStoreURL());
        mPreferences.setAppStoreURL(modelStoreDetails.getAppStoreURL());
        mPreferences.setGoogleAnalyticKey(modelStoreDetails.getGoogleAnalyticKey());
        mPreferences.setEnableByi(modelStoreDetails.isBYIEnable());
        mPreferences.setHttpPkgList(modelStoreDetails.getHttpPkgList());
        mPreferences.setShowBarcode(modelStoreDetails.isBarcodeShow());
        mPreferences.setHelpToll(modelStoreDetails.getHelpToll());
        mPreferences.setHelpEmail(modelStoreDetails.getHelpEmail());
        mPreferences.setHelpAdderess(modelStoreDetails.getHelpAddress());
        mPreferences.setBottomNavEnabled(modelStoreDetails.isBottomNavigationEnabled());
        // ArrayList.toString stores the list as bracketed, comma-and-space text, so
        // ["home","cart"] is saved as "[home, cart]".
        mPreferences.setBottomNavModules(modelStoreDetails.getBottomNavigationModules().toString());
        mPreferences.setGdprActive(modelStoreDetails.isGDPRActive());
    }

    /**
     * True only when "enable" is present, non-null and false. A body that is not an object, an
     * array for instance, or an "enable" value getBoolean cannot read, throws JSONException, which
     * is caught and reported as not disabled; every parser that calls this reads the body twice.
     */
    private boolean isExtensionDisable(String response) {
        boolean isDisable = false;
        try {
            JSONObject object = new JSONObject(response);
            if (has(object, "enable")) {
                isDisable = !getJsonBoolean(object, "enable");
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return isDisable;
    }

    /**
     * "[]" counts as empty, so an empty JSON array reply is treated like no reply.
     */
    private boolean isNullOrEmpty(String data) {
        return data == null || data.isEmpty() || data.equals("[]");
    }

    /**
     * JSONObject.isNull is true for a missing key and for JSON null, so has means present and
     * non-null, which differs from JSONObject.has.
     */
    private boolean has(JSONObject jsonObject, String key) {
        return !jsonObject.isNull(key);
    }

    /**
     * A missing or null key gives false; a value getBoolean cannot read throws JSONException,
     * which most callers turn into a null or partly filled result.
     */
    private boolean getJsonBoolean(JSONObject object, String key) throws JSONException {
        return !object.isNull(key) && object.getBoolean(key);
    }

    /**
     * A missing or null key gives 0, so a real 0 and an absent value cannot be told apart; a value
     * getInt cannot read as a number throws JSONException.
     */
    private int getJsonInt(JSONObject object, String key) throws JSONException {
        if (!object.isNull(key)) {
            return object.getInt(key);
        } else {
            return 0;
        }
    }
}
