/*
 * Builds and sends the shop's form-encoded POST requests. A public method collects its own fields
 * into a map through put, turning booleans into "1" or "0" with flag, and passes its endpoint to
 * post. post resolves the full URL through a throwaway BasePresenter, starts from a fresh map of
 * the common fields read from UserPreferences, lays the call's fields over them, and queues a
 * FormRequest on the VolleySingleton queue. The reply string or the VolleyError goes to the
 * VolleyCallback as it is, so parsing and error display happen in the caller. Because the common
 * fields are read again for each request, a stored change, such as a new session id after login,
 * shows up on the next call.
 */
package com.callazo.solucioneselectronica.volley;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.ui.base.BaseView;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * One method per server call; each posts a form (the common fields and its own) to
 * <base url><controller>/<action>/ of the shop's mobile API and hands the raw answer to the callback.
 */
public class VolleyRestCall {

    /**
     * Used both to reach the Volley queue and, in getSecureSiteDetail, to read the package name.
     */
    private final Context mContext;
    /**
     * Created once per instance, but every common field and the base URL are read through it when
     * a request is sent, not when this object is built.
     */
    private final UserPreferences mPreferences;

    public VolleyRestCall(Context context) {
        mContext = context;
        mPreferences = new UserPreferences(context);
    }

    /**
     * A new BasePresenter is made on each request and given these preferences, so the URL reflects
     * whatever is stored at that moment; how the base URL and endpoint are joined is decided by
     * BasePresenter.getConfiguredBaseUrl.
     */
    private String getConfiguredBaseUrl(String endPoint) {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.setPreference(mPreferences);
        return presenter.getConfiguredBaseUrl(endPoint);
    }

    /**
     * The fields every request carries.
     */
    private Map<String, String> getCommonParams() {
        // A new map on each call, so post can add the call's own fields to it without touching any
        // other request.
        Map<String, String> params = new HashMap<>();
        put(params, "storeid", mPreferences.getStoreId());
        put(params, "websiteid", mPreferences.getWebsiteId());
        put(params, "currency_code", mPreferences.getCurrencyCode());
        // Any of these getters that returns null still yields its key, sent as an empty value by
        // put.
        put(params, "sessionid", mPreferences.getSessionId());
        put(params, "customerid", mPreferences.getCustomerId());
        put(params, "form_key", mPreferences.getFormKey());
        put(params, "app_language", mPreferences.getAppLanguage());
        put(params, "device_token", mPreferences.getDeviceToken());
        return params;
    }

    // Volley refuses null form values, so null goes out as "".
    private static void put(Map<String, String> params, String key, String value) {
        // Every field goes through here, so each key is always present in the form even when its
        // value is missing; e.g. updateWishList with a null wishListItemId sends wishlist_item_id
        // as "".
        params.put(key, value == null ? "" : value);
    }

    /**
     * Booleans travel as "1" or "0"; e.g. createAccount with isSubscribed true sends
     * is_subscribed=1.
     */
    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private void post(String endPoint, Map<String, String> params, final VolleyCallback callback) {
        // Resolved per request, so a base URL changed in preferences takes effect on the next call
        // without a new VolleyRestCall.
        String url = getConfiguredBaseUrl(endPoint);
        // Common fields go in first and putAll lays the call's fields over them, so a
        // call-specific key with the same name wins; e.g. setCurrency("EUR") sends
        // currency_code=EUR even when another code is stored.
        Map<String, String> form = getCommonParams();
        form.putAll(params);
        Utils.showLog("VolleyRestCall", url + " " + form);
        // Only queued here; the network work and the callback happen later, after this method has
        // returned, so callers must not expect a result when post returns.
        VolleySingleton.getInstance(mContext).addToRequestQueue(new FormRequest(url, form,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged and passed on unparsed; no status or content
                        // check is made at this level.
                        Utils.showLog("VolleyRestCall", url + " -> " + response);
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError itself reaches the callback; no dialog is shown and
                        // nothing is logged here, so the caller decides how to report it.
                        callback.onFailure(error);
                    }
                }));
    }

    /**
     * For calls whose form holds only the common fields; the empty map leaves them untouched after
     * the merge.
     */
    private void post(String endPoint, VolleyCallback callback) {
        post(endPoint, new HashMap<>(), callback);
    }

    /**
     * A POST whose body is the given form fields.
     */
    private static class FormRequest extends StringRequest {
        /**
         * Holds the map already merged by post; getParams hands back this same instance.
         */
        private final Map<String, String> mParams;

        FormRequest(String url, Map<String, String> params, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
            // With Method.POST, Volley writes the map from getParams as a form-encoded body rather
            // than a query string.
            super(Method.POST, url, listener, errorListener);
            mParams = params;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley calls this when building the body; a null value would be refused there, which
            // is why every value went through put first.
            return mParams;
        }
    }

    /* ---------- store ---------- */

    public void getStoreDetails(boolean isSecured, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // is_secured carries the caller's boolean as "1" or "0".
        put(params, "is_secured", flag(isSecured));
        post("homepage/storedetails/", params, callback);
    }

    public void getSecureSiteDetail(VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The installed app's package name as reported by the Context.
        put(params, "package_name", mContext.getPackageName());
        post("homepage/securesite/", params, callback);
    }

    public void registerDevice(VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "device_type", "android");
        // device_type is fixed to "android" on every registration; device_id comes from
        // preferences and goes out empty if none is stored.
        put(params, "device_id", mPreferences.getDeviceUniqueId());
        post("homepage/registerdevice/", params, callback);
    }

    /**
     * Only the common fields are sent; the same holds for every call below that uses the
     * two-argument post.
     */
    public void getDashboard(VolleyCallback callback) {
        post("homepage/dashboard/", callback);
    }

    public void checkFormKey(VolleyCallback callback) {
        post("homepage/formkey/", callback);
    }

    public void getOngoingOffers(VolleyCallback callback) {
        post("homepage/offers/", callback);
    }

    public void contactUs(String name, String email, String telephone, String comment, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "name", name);
        put(params, "email", email);
        put(params, "telephone", telephone);
        put(params, "comment", comment);
        post("homepage/contactus/", params, callback);
    }

    public void setCurrency(String currencyCode, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Overrides the currency_code that getCommonParams already put in the form, so this
        // request carries the newly chosen code rather than the stored one.
        put(params, "currency_code", currencyCode);
        post("homepage/setcurrency/", params, callback);
    }

    public void setCurrentStoreAndWebsite(String storeId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Replaces the common storeid with the chosen one, while websiteid still comes from
        // preferences.
        put(params, "storeid", storeId);
        post("homepage/setstore/", params, callback);
    }

    /* ---------- catalog ---------- */

    public void getCategories(VolleyCallback callback) {
        post("catalog/categories/", callback);
    }

    public void getShoringAttributes(VolleyCallback callback) {
        post("catalog/sortattributes/", callback);
    }

    public void getProductList(String categoryId, int limit, String page, String sortBy, String sortDirection,
                               String searchQuery, String filter, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "category_id", categoryId);
        // limit goes as its decimal text, e.g. 20 becomes "20"; page is already a string and is
        // sent as given.
        put(params, "limit", String.valueOf(limit));
        put(params, "page", page);
        put(params, "sort_by", sortBy);
        put(params, "sort_direction", sortDirection);
        // searchQuery and filter may be null when unused; put sends them as empty fields instead
        // of leaving them out.
        put(params, "search", searchQuery);
        put(params, "filter", filter);
        post("catalog/productlist/", params, callback);
    }

    public void getViewMoreProducts(String componentKey, int limit, String page, String componentType,
                                    VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "component_key", componentKey);
        put(params, "limit", String.valueOf(limit));
        put(params, "page", page);
        put(params, "component_type", componentType);
        post("catalog/viewmore/", params, callback);
    }

    public void getFilterAttributes(String categoryId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "category_id", categoryId);
        post("catalog/filterattributes/", params, callback);
    }

    public void getProductDetail(String productId, String sku, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "product_id", productId);
        // Both identifiers are sent; either may be null and then travels as "".
        put(params, "sku", sku);
        post("catalog/productdetail/", params, callback);
    }

    public void checkZipcode(String zipCode, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "zipcode", zipCode);
        post("catalog/checkzipcode/", params, callback);
    }

    public void getByiProducts(VolleyCallback callback) {
        post("catalog/byiproducts/", callback);
    }

    public void deleteByiProduct(String designId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "design_id", designId);
        post("catalog/deletebyiproduct/", params, callback);
    }

    /* ---------- reviews ---------- */

    public void getProductReviews(String productId, int limit, String page, String filter, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "product_id", productId);
        put(params, "limit", String.valueOf(limit));
        put(params, "page", page);
        put(params, "filter", filter);
        post("product/reviews/", params, callback);
    }

    public void getProductRatingAttributes(VolleyCallback callback) {
        post("product/ratingattributes/", callback);
    }

    public void addProductReview(String productId, String nickname, String title, String detail, String ratings,
                                 VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "product_id", productId);
        put(params, "nickname", nickname);
        put(params, "title", title);
        put(params, "detail", detail);
        put(params, "ratings", ratings);
        post("product/addreview/", params, callback);
    }

    /* ---------- wishlist ---------- */

    public void getWishList(VolleyCallback callback) {
        post("wishlist/getwishlist/", callback);
    }

    /**
     * @param action "0" adds the product, "1" removes the wishlist item
     */
    public void updateWishList(String productId, String action, String wishListItemId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "product_id", productId);
        put(params, "action", action);
        // A null wishListItemId goes out as an empty field alongside the action code.
        put(params, "wishlist_item_id", wishListItemId);
        post("wishlist/update/", params, callback);
    }

    public void clearWishList(VolleyCallback callback) {
        post("wishlist/clear/", callback);
    }

    /* ---------- cart ---------- */

    public void getShoppingCart(VolleyCallback callback) {
        post("cart/getcart/", callback);
    }

    /**
     * @param action   "update_qty" or "empty_cart"
     * @param cartData {"itemId":{"qty":"n"}} for update_qty
     */
    public void updateShoppingCart(String action, String cartData, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "action", action);
        // cartData is JSON text sent as a single form field, e.g. {"12":{"qty":"3"}} sets item 12
        // to quantity 3; a null value goes out empty.
        put(params, "cart_data", cartData);
        post("cart/updatecart/", params, callback);
    }

    public void deleteShoppingCart(String itemId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "item_id", itemId);
        post("cart/deleteitem/", params, callback);
    }

    public void applyCouponCode(String couponCode, String action, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "coupon_code", couponCode);
        put(params, "action", action);
        post("cart/applycoupon/", params, callback);
    }

    /* ---------- checkout ---------- */

    public void getPaymentMethods(VolleyCallback callback) {
        post("checkout/paymentmethods/", callback);
    }

    public void getShippingMethods(VolleyCallback callback) {
        post("checkout/shippingmethods/", callback);
    }

    public void saveShippingAddress(String address, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The address arrives already serialized by the caller and is sent as one field.
        put(params, "shipping_address", address);
        post("checkout/saveshippingaddress/", params, callback);
    }

    public void saveBillingAddress(String address, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "billing_address", address);
        post("checkout/savebillingaddress/", params, callback);
    }

    public void savePaymentMethod(String payment, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "payment", payment);
        post("checkout/savepaymentmethod/", params, callback);
    }

    public void getPaymentURL(String paymentUrl, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "payment_url", paymentUrl);
        post("checkout/paymenturl/", params, callback);
    }

    public void saveShippingMethod(String shippingMethod, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "shipping_method", shippingMethod);
        post("checkout/saveshippingmethod/", params, callback);
    }

    public void saveOrder(String payment, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "payment", payment);
        post("checkout/saveorder/", params, callback);
    }

    public void createMercadoPagoCheckoutId(String preference, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The preference text is forwarded as one field without inspection.
        put(params, "preference", preference);
        post("checkout/mercadopagopreference/", params, callback);
    }

    public void saveDeliveryDateInfo(String cartId, String orderDate, String timeSlot, String dateCharges,
                                     String deliveryComments, String callForDeliveryDate, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "cart_id", cartId);
        put(params, "shipping_arrival_date", orderDate);
        put(params, "shipping_arrival_slot", timeSlot);
        put(params, "delivery_charges", dateCharges);
        put(params, "shipping_arrival_comments", deliveryComments);
        put(params, "deliverydate_callme", callForDeliveryDate);
        post("checkout/savedeliverydate/", params, callback);
    }

    public void performSuccessCall(String lastSuccessQuoteId, String lastQuoteId, String lastOrderId,
                                   String lastRecurringProfileIds, String paymentStatus, String quoteId,
                                   String method, boolean fromMercado, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "last_success_quote_id", lastSuccessQuoteId);
        put(params, "last_quote_id", lastQuoteId);
        put(params, "last_order_id", lastOrderId);
        put(params, "last_recurring_profile_ids", lastRecurringProfileIds);
        put(params, "payment_status", paymentStatus);
        put(params, "quote_id", quoteId);
        put(params, "method", method);
        // true sends from_mercadopago=1; the other fields of this call are passed as given, null
        // ones as "".
        put(params, "from_mercadopago", flag(fromMercado));
        post("checkout/success/", params, callback);
    }

    public void getPayerId(String token, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "token", token);
        post("checkout/paypalpayerid/", params, callback);
    }

    /* ---------- customer ---------- */

    public void performLogin(String email, String password, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "email", email);
        put(params, "password", password);
        post("customer/login/", params, callback);
    }

    /**
     * @param socialType "f" Facebook, "g" Google
     */
    public void performSocialLogin(String email, String firstName, String lastName, String socialType,
                                   VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "email", email);
        put(params, "firstname", firstName);
        put(params, "lastname", lastName);
        put(params, "social_type", socialType);
        post("customer/sociallogin/", params, callback);
    }

    public void createAccount(String firstName, String lastName, String email, String password, boolean isSubscribed,
                              VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "firstname", firstName);
        put(params, "lastname", lastName);
        put(params, "email", email);
        put(params, "password", password);
        // flag turns the subscription choice into "1" or "0".
        put(params, "is_subscribed", flag(isSubscribed));
        post("customer/register/", params, callback);
    }

    public void forgotPassword(String email, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "email", email);
        post("customer/forgotpassword/", params, callback);
    }

    public void performLogout(VolleyCallback callback) {
        post("customer/logout/", callback);
    }

    public void updateProfileCall(String customerId, String firstName, String lastName, String email,
                                  boolean subscribe, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The explicit customerId replaces the customerid that getCommonParams read from
        // preferences.
        put(params, "customerid", customerId);
        put(params, "firstname", firstName);
        put(params, "lastname", lastName);
        put(params, "email", email);
        put(params, "is_subscribed", flag(subscribe));
        post("customer/updateprofile/", params, callback);
    }

    /**
     * @param action "", "change_email", "change_password" or "all"
     */
    public void changeProfile(String customerId, String firstName, String lastName, String action, String email,
                              boolean subscribe, String currentPass, String newPass, String confirmPass,
                              VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same override of the common customerid; the three password fields are always present in
        // the form, as empty strings when null.
        put(params, "customerid", customerId);
        put(params, "firstname", firstName);
        put(params, "lastname", lastName);
        put(params, "action", action);
        put(params, "email", email);
        put(params, "is_subscribed", flag(subscribe));
        put(params, "current_password", currentPass);
        put(params, "new_password", newPass);
        put(params, "confirm_password", confirmPass);
        post("customer/changeprofile/", params, callback);
    }

    public void changePassword(String currentPass, String newPass, String confirmPass, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "current_password", currentPass);
        put(params, "new_password", newPass);
        put(params, "confirm_password", confirmPass);
        post("customer/changepassword/", params, callback);
    }

    public void deleteAccount(String socialType, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "social_type", socialType);
        // socialType is forwarded as given, empty if null.
        post("customer/deleteaccount/", params, callback);
    }

    /* ---------- addresses ---------- */

    public void getAddressList(VolleyCallback callback) {
        post("customer/addresslist/", callback);
    }

    public void getCountryList(VolleyCallback callback) {
        post("customer/countrylist/", callback);
    }

    public void getRegionList(String countryId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "country_id", countryId);
        post("customer/regionlist/", params, callback);
    }

    /**
     * @param isNewAddress true adds the address, false updates the one with its address id
     */
    public void addUpdateAddress(boolean isNewAddress, ModelAddress address, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // "1" asks to add a new address, "0" to update the one named by address_id.
        put(params, "is_new", flag(isNewAddress));
        put(params, "address_id", address.getAddressId());
        put(params, "firstname", address.getFirstName());
        put(params, "lastname", address.getLastName());
        put(params, "telephone", address.getTelephone());
        put(params, "street", address.getStreet());
        put(params, "city", address.getCity());
        put(params, "postcode", address.getPostalCode());
        put(params, "region", address.getRegion());
        put(params, "region_id", address.getRegionId());
        put(params, "country", address.getCountry());
        put(params, "country_id", address.getCountryId());
        // municipio and entre_calles take the address model's municipality and between-streets
        // values.
        put(params, "municipio", address.getMunicipality());
        put(params, "entre_calles", address.getBetweenStreets());
        // isBilling and isShipping are read as fields rather than through getters and pass through
        // put like the other values.
        put(params, "default_billing", address.isBilling);
        put(params, "default_shipping", address.isShipping);
        post("customer/saveaddress/", params, callback);
    }

    public void deleteAddress(String addressId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "address_id", addressId);
        post("customer/deleteaddress/", params, callback);
    }

    /* ---------- orders ---------- */

    public void getOrderList(int limit, String offset, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "limit", String.valueOf(limit));
        // limit goes as decimal text and offset as given, so paging is driven entirely by the
        // caller's values.
        put(params, "offset", offset);
        post("order/orderlist/", params, callback);
    }

    public void getOrderDetail(String entityId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "entity_id", entityId);
        post("order/orderdetail/", params, callback);
    }

    public void cancelOrder(String entityId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "entity_id", entityId);
        post("order/cancel/", params, callback);
    }

    public void reOrder(String entityId, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "entity_id", entityId);
        post("order/reorder/", params, callback);
    }

    /* ---------- notifications ---------- */

    public void getAllNotification(VolleyCallback callback) {
        post("notification/list/", callback);
    }

    /**
     * With deleteAll the notification is ignored and every notification is deleted.
     */
    public void deleteNotification(boolean deleteAll, ModelNotification notification, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        // A null notification sends notification_id as "", which pairs with delete_all=1 when
        // every notification is to be deleted.
        put(params, "notification_id", notification == null ? null : notification.getId());
        put(params, "delete_all", flag(deleteAll));
        post("notification/delete/", params, callback);
    }

    public void setReadStatus(ModelNotification notification, VolleyCallback callback) {
        Map<String, String> params = new HashMap<>();
        put(params, "notification_id", notification.getId());
        post("notification/read/", params, callback);
    }
}
