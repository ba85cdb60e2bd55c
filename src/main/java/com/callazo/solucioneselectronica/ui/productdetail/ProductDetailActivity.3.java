package com.callazo.solucioneselectronica.ui.productdetail;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.retrofit.RetroUtils;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;
import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    private AppCompatActivity mActivity;

    private UserPreferences mPreference;

    public View parentView;

    /**
     * The layout binding. The cart badge is updated through it after a successful add.
     */
    public ActivityProductDetailsBinding binding;

    /**
     * This flag is read in addToCartCall to route a buy-now back to the cart, and is cleared there
     * once that path finishes.
     */
    public boolean fromShoppingCart = false;

    public boolean isFromWishList = false;

    /**
     * Returns "" for both null and empty input, so callers never receive null.
     */
    public String isNullOrEmpty(String value) {
        String response = "";
        if (value != null && !value.isEmpty()) {
            response = value;
        }
        return response;
    }

    /**
     * Posts one product to the cart endpoint as multipart form data, with session, store and
     * currency taken from preferences. The byNow value must be non-null, because it is compared
     * with equals. When the network is unreachable, the item is kept in the local database for
     * later.
     */
    private void addToCartCall(final String productId, final String type, final String super_group, final String super_attribute, final String options, final String qty, final String byNow, final String ddsData, final ImageView ivImageView) {
        // Carts with file options cannot be stored offline when the request fails
        boolean isFileAvailable = false;
        MultipartBody multipartBody = RetroUtils.getMultipartBody(getPreference().getSessionId(), getPreference().getStoreId(), getPreference().getCurrencyCode(), productId, type, super_group, super_attribute, options, qty, ddsData);
        // Options arrive as a JSON object string. When it is unparseable, the file check is
        // skipped and the cart stays eligible for offline storage.
        if (options != null && !options.isEmpty()) {
            JSONObject jsonOptions = null;
            try {
                jsonOptions = new JSONObject(options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonOptions != null) {
                Iterator<String> keys = jsonOptions.keys();
                while (keys.hasNext()) {
                    // Any option key containing "file" marks the cart as carrying an upload. Such
                    // a cart is never saved to the offline table when the request fails with an
                    // IOException; the user sees the connection error dialog instead.
                    if (keys.next().contains("file")) {
                        isFileAvailable = true;
                        break;
                    }
                }
            }
        }
        showLog(multipartBody.toString());
        // This branch runs only for a buy-now that came from the shopping cart. It posts without
        // checking login and sends the user to checkout, or to a login prompt, after success.
        // Every other add-to-cart requires a logged-in user before any request is made.
        if (byNow.equals("from_buy_now") && ((ProductDetailActivity) mActivity).fromShoppingCart) {
            showProgressDialog(mActivity.getString(R.string.processing), true);
            // The lambda and anonymous class can only capture effectively final locals. The flag
            // is copied because it is reassigned inside the option scan above.
            boolean finalIsFileAvailable = isFileAvailable;
            getServices(getConfiguredBaseUrl("cart/addtocart/")).addToShoppingCart(multipartBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideLoadingDialog();
                    String resp = null;
                    try {
                        // A null body, which Retrofit gives for non-2xx responses, returns early
                        // with no message to the user. The progress dialog has already been
                        // hidden.
                        if (response.body() != null) {
                            resp = Objects.requireNonNull(response.body()).string();
                        } else {
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // resp stays null when reading the body threw, and then nothing further
                    // happens.
                    if (resp != null) {
                        try {

                            JSONObject jsonObject = new JSONObject(resp);

                            // A response without "status" is ignored apart from hiding the dialog.
                            // Neither success nor an error message is shown.
                            if (jsonObject.has("status")) {
                                String responseMessage = "";
                                // The wishlist icon is updated whenever a status is present, even
                                // when the add itself failed.
                                if (((ProductDetailActivity) mActivity).isFromWishList) {
                                    updateWishlist(ivImageView);
                                }
                                if ((jsonObject.has("status") ? jsonObject.getString("status") : "").equals("success")) {
                                    // A JSON null "quote_id" becomes "". A missing key makes
                                    // getString throw, which lands in the JSONException handler
                                    // and skips the cart count update.
                                    GVs.QuoteId = !jsonObject.isNull("quote_id") ? jsonObject.getString("quote_id") : "";
                                    if (jsonObject.has("message")) {
                                        jsonObject.getString("message");
                                    }
                                    // The count is kept as the server's string and defaults to "0"
                                    // when the key is absent. The same value feeds both the badge
                                    // and the stored preference.
                                    String cartCount = jsonObject.has("cart_count") ? jsonObject.getString("cart_count") : "0";
                                    hideLoadingDialog();
                                    binding.tvCartCount.setText(cartCount);
                                    mPreference.setCartCount(cartCount);

                                    if (((ProductDetailActivity) mActivity).getPreference().isLoggedIn()) {
                                        getShoppingCartForCheckout();
                                    } else {
                                        Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                        snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                                            Intent callLogin = new Intent(mActivity, LoginActivity.class);
                                            callLogin.putExtra("login_required", true);
                                            myStartActivityForResult(callLogin, 101);
                                            ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                        });
                                        snackbar.show();
                                    }

                                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                                } else {
                                    if (jsonObject.has("message")) {
                                        responseMessage = jsonObject.getString("message");
                                    }
                                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), responseMessage, Color.parseColor(getPreference().getSecondaryColor()));
                                }
                            } else {
                                hideLoadingDialog();
                            }

                        } catch (JSONException e) {
                            hideLoadingDialog();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideLoadingDialog();
                    String title;
                    String msg = "";
                    // Only I/O failures, such as no network or a timeout, queue the item locally.
                    // Other throwables, and carts with file options, fall through to the error
                    // dialog.
                    if (t instanceof IOException && !finalIsFileAvailable) {
                        OfflineCart cart = new OfflineCart();
                        // Id, product and item all take the product id. Adding the same product
                        // again offline therefore reuses one id, and how the DAO handles that
                        // conflict decides whether it replaces or fails.
                        cart.setId(productId);
                        cart.setProduct(productId);
                        cart.setItem(productId);
                        cart.setOptions(options);
                        cart.setQty(qty);
                        cart.setSuperAtt(super_attribute);
                        cart.setSuperGroup(super_group);
                        cart.setType(type);
                        cart.setByNow(byNow);
                        // The offline row has no configurable-option or related-product data from
                        // this path, so both are stored as empty strings rather than null.
                        cart.setSelectedConfigurableOption("");
                        cart.setRelatedProducts("");
                        // The ddsData value is normalised so that null and "" are both stored as
                        // "".
                        cart.setDdsData(isNullOrEmpty(ddsData));
                        new DBController(mActivity).insertIntoCart(cart);
                        DialogUtils.showSingleCallBackAlertDialog(mActivity, getResources().getString(R.string.lbl_offline_added_to_cart), getResources().getString(R.string.msg_offline_added_to_cart), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {

                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    } else {
                        if (t.getMessage() != null) {
                            String error = t.getMessage();
                            // Connection failures are classified by substrings of the exception
                            // message, checked in this order. The SSL branch sets only a title and
                            // leaves msg as "".
                            if (error.contains("No route to host") || error.contains("server failed")) {
                                title = mActivity.getString(R.string.server_unreachable);
                                msg = mActivity.getString(R.string.server_unreachable_msg);
                            } else if (error.contains("Handshake failed")) {
                                title = mActivity.getString(R.string.server_unreachable);
                                msg = mActivity.getString(R.string.server_unreachable_msg);
                            } else if (error.contains("SSLHandshakeException")) {
                                title = "SSL Exception";
                            } else {
                                title = mActivity.getString(R.string.no_internet_connection);
                                msg = mActivity.getString(R.string.no_internet_long_content);
                            }
                        } else {
                            title = mActivity.getString(R.string.alert);
                            msg = mActivity.getString(R.string.unexpected_error);
                        }
                        DialogUtils.showConnectionErrorDialog(mActivity, title, msg, Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            });
        } else {
            if (mPreference.isLoggedIn()) {
                showProgressDialog(mActivity.getString(R.string.processing), true);
                boolean finalIsFileAvailable = isFileAvailable;
                getServices(getConfiguredBaseUrl("cart/addtocart/")).addToShoppingCart(multipartBody).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideLoadingDialog();
                        String resp = null;
                        try {
                            if (response.body() != null) {
                                resp = Objects.requireNonNull(response.body()).string();
                                Log.d("R-", resp);
                            } else {
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (resp != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(resp);

                                if (jsonObject.has("status")) {
                                    String responseMessage = "";
                                    if (((ProductDetailActivity) mActivity).isFromWishList) {
                                        updateWishlist(ivImageView);
                                    }
                                    if ((jsonObject.has("status") ? jsonObject.getString("status") : "").equals("success")) {
                                        GVs.QuoteId = jsonObject.isNull("quote_id") ? "" : jsonObject.getString("quote_id");
                                        if (jsonObject.has("message")) {
                                            responseMessage = jsonObject.getString("message");
                                        }
                                        String cartCount = jsonObject.has("cart_count") ? jsonObject.getString("cart_count") : "0";
                                        hideLoadingDialog();
                                        binding.tvCartCount.setText(cartCount);
                                        mPreference.setCartCount(cartCount);

                                        // Only a buy-now continues to checkout. A plain
                                        // add-to-cart just shows the server message as a toast,
                                        // which is empty when the response had no "message".
                                        if (byNow.equals("from_buy_now")) {
                                            // Coming back from the cart, the flag is cleared and
                                            // this screen closes instead of opening checkout.
                                            if (((ProductDetailActivity) mActivity).fromShoppingCart) {
                                                ((ProductDetailActivity) mActivity).fromShoppingCart = false;
                                                mActivity.finish();
                                            } else if (((ProductDetailActivity) mActivity).getPreference().isLoggedIn()) {
                                                getShoppingCartForCheckout();
                                            } else {
                                                Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                                                    Intent callLogin = new Intent(mActivity, LoginActivity.class);
                                                    callLogin.putExtra("login_required", true);
                                                    myStartActivityForResult(callLogin, 101);
                                                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                                });
                                                snackbar.show();
                                            }
                                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                                        } else {
                                            Utils.showToast(mActivity, responseMessage);
                                        }
                                    } else {
                                        if (jsonObject.has("message")) {
                                            responseMessage = jsonObject.getString("message");
                                        }
                                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), responseMessage, Color.parseColor(getPreference().getSecondaryColor()));
                                    }
                                } else {
                                    hideLoadingDialog();
                                }

                            } catch (JSONException e) {
                                hideLoadingDialog();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideLoadingDialog();
                        String title;
                        String msg = "";
                        if (t instanceof IOException && !finalIsFileAvailable) {
                            OfflineCart cart = new OfflineCart();
                            cart.setId(productId);
                            cart.setProduct(productId);
                            cart.setItem(productId);
                            cart.setOptions(options);
                            cart.setQty(qty);
                            cart.setSuperAtt(super_attribute);
                            cart.setSuperGroup(super_group);
                            cart.setType(type);
                            cart.setByNow(byNow);
                            cart.setSelectedConfigurableOption("");
                            cart.setRelatedProducts("");
                            cart.setDdsData(isNullOrEmpty(ddsData));
                            new DBController(mActivity).insertIntoCart(cart);
                            DialogUtils.showSingleCallBackAlertDialog(mActivity, getResources().getString(R.string.lbl_offline_added_to_cart), getResources().getString(R.string.msg_offline_added_to_cart), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                        } else {

                            if (t.getMessage() != null) {
                                String error = t.getMessage();
                                if (error.contains("No route to host") || error.contains("server failed")) {
                                    title = mActivity.getString(R.string.server_unreachable);
                                    msg = mActivity.getString(R.string.server_unreachable_msg);
                                } else if (error.contains("Handshake failed")) {
                                    title = mActivity.getString(R.string.server_unreachable);
                                    msg = mActivity.getString(R.string.server_unreachable_msg);
                                } else if (error.contains("SSLHandshakeException")) {
                                    title = "SSL Exception";
                                } else {
                                    title = mActivity.getString(R.string.no_internet_connection);
                                    msg = mActivity.getString(R.string.no_internet_long_content);
                                }
                            } else {
                                title = mActivity.getString(R.string.alert);
                                msg = mActivity.getString(R.string.unexpected_error);
                            }
                            DialogUtils.showConnectionErrorDialog(mActivity, title, msg, Color.parseColor(getPreference().getSecondaryColor()));
                        }
                    }
                });
            } else {
                Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                    Intent callLogin = new Intent(mActivity, LoginActivity.class);
                    callLogin.putExtra("login_required", true);
                    myStartActivityForResult(callLogin, 101);
                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                });
                snackbar.show();
            }
        }
    }

    /**
     * Fetches the current cart and opens checkout with request code 102. The parser's result type
     * decides the outcome: a ModelCart opens checkout, false reports the extension as disabled,
     * and null falls to the generic error helper.
     */
    private void getShoppingCartForCheckout() {
        showProgressDialog(mActivity.getString(R.string.processing), true);
        new VolleyRestCall(mActivity).getShoppingCart(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Object response = new VolleyResponseParser(mActivity).parseShoppingCart(result);
                hideLoadingDialog();
                if (response instanceof ModelCart) {
                    ModelCart cart = (ModelCart) response;
                    Intent checkout = new Intent(mActivity, CheckoutActivity.class);
                    // The virtual-only flag is read from the fetched cart.
                    checkout.putExtra("is_virtual_only", cart.isOnlyVirtualProduct());
                    checkout.putExtra("cart", new ModelCart());
                    myStartActivityForResult(checkout, 102);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                } else if (response instanceof Boolean) {
                    boolean isEnabled = (Boolean) response;
                    if (!isEnabled) {
                        Functions.showExtensionDisabled(mActivity);
                    }
                } else if (response == null) {
                    VolleyErrorHelper.getMessage(mActivity, null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                VolleyErrorHelper.getMessage(mActivity, error);
            }
        });
    }

}
