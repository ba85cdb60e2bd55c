/*
 * Reacts to connectivity broadcasts by offering to upload a locally stored offline cart once a
 * network connects. onReceive saves the context and a fresh UserPreferences in fields that
 * getProductDetail, getMultipartBodyForOfflineSync and getConfiguredBaseUrl all read, so those
 * methods need an onReceive call first. Accepting the dialog runs AsyncTaskAddToCart, which reads
 * the cart rows in the background and posts getProductDetail to the main thread; that method
 * builds a multipart body and sends it through Retrofit. A success reply clears the stored cart
 * and pushes the server's cart count into preferences and the visible screen, while declining the
 * dialog clears the cart without sending it.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.retrofit.RetrofitClientInstance;
import com.callazo.solucioneselectronica.retrofit.RetrofitClientService;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Both fields are replaced on each broadcast; the sync reply handler reads mPreferences when
     * the reply arrives, not the instance that existed when the request was sent.
     */
    private UserPreferences mPreferences;
    private Context context;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("app", "Network connectivity change");
        this.context = context;
        mPreferences = new UserPreferences(context);
        // Without extras there is no network info to read, so the broadcast is ignored.
        if (intent.getExtras() != null) {
            final NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

            // Only a CONNECTED state triggers the offline-cart check; any other state, or a
            // missing NetworkInfo, falls to the else branch, which only logs when the broadcast
            // reports no connectivity at all.
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                Log.i("app", "Network " + ni.getTypeName() + " connected");
                DBController dbController = new DBController(context);
                List<OfflineCart> offlineCarts = dbController.getOffLineCartFromDb();
                // The dialog appears only when the database holds at least one offline cart row;
                // the cast below requires the receiving context to be an Activity.
                if (context != null && !offlineCarts.isEmpty()) {
                    DialogUtils.showAlertDialogToSyncOfflineCart((Activity) context, context.getString(R.string.lbl_offline_cart),
                            context.getString(R.string.lbl_offline_cart_msg),
                            Color.parseColor(mPreferences.getSecondaryColor()),
                            new OnDialogClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    new AsyncTaskAddToCart().execute(context);
                                }

                                @Override
                                public void onNegativeClick() {
                                    // Declining discards the stored items without sending them.
                                    dbController.clearOfflinecart();
                                    Log.i("Offlinecart", "Offline cart has been cleared");
                                }
                            });
                }
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                Log.d("app", "There's no network connectivity");
            }
        }
    }

    public RetrofitClientService getServices(String configuredBaseUrl) {
        return RetrofitClientInstance.getRetrofitInstance(configuredBaseUrl).create(RetrofitClientService.class);
    }

    /**
     * Builds the multipart form for the sync call: each OfflineCart becomes one JSON object in the
     * product_params array, sent as a single string part, while file options and super_group go
     * out as separate top-level parts. Example: options {"opt_file":"/sdcard/a.jpg","3":"red"} add
     * a file part named opt_file with filename a.jpg, set file_uploaded to ["opt_file"] and
     * options to {"3":"red"}.
     */
    public MultipartBody getMultipartBodyForOfflineSync(List<OfflineCart> mProductDetail) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        JSONObject productParam;
        JSONArray array = new JSONArray();
        for (int i = 0; i < mProductDetail.size(); i++) {
            try {
                OfflineCart cart = mProductDetail.get(i);
                productParam = new JSONObject();
                // The cart id is sent under both product and item.
                productParam.put("product", cart.getId());
                productParam.put("item", cart.getId());
                productParam.put("type", cart.getType());
                productParam.put("related_product", checkIsNullValue(cart.getRelatedProducts()));
                productParam.put("selected_configurable_option", checkIsNullValue(cart.getSelectedConfigurableOption()));
                productParam.put("qty", cart.getQty());
                // If this text isn't valid JSON the constructor throws, and the outer catch drops
                // the whole item from product_params.
                if (cart.getSuperAtt() != null && !cart.getSuperAtt().isEmpty()) {
                    productParam.put("super_attribute", new JSONObject(cart.getSuperAtt()));
                }
                if (!isNullOrEmpty(cart.getSuperGroup())) {
                    // Added once for each item that has one, so several items can send several
                    // super_group parts.
                    builder.addFormDataPart("super_group", cart.getSuperGroup());
                }

                if (cart.getOptions() != null && !cart.getOptions().isEmpty()) {
                    JSONObject options = new JSONObject();
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(cart.getOptions());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj != null) {
                        JSONArray jsonArray = new JSONArray();
                        Iterator<String> keysItr = obj.keys();
                        while (keysItr.hasNext()) {
                            String key = keysItr.next();
                            try {
                                Object value = obj.get(key);
                                // Any key containing "file" is treated as a path on the device,
                                // and that file is attached as a part named after the key.
                                if (key.contains("file")) {
                                    File file = new File(value.toString());
                                    RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    builder.addFormDataPart(key, file.getName(), req);
                                    jsonArray.put(key);
                                    // file_uploaded lists each file key of the item.
                                    productParam.put("file_uploaded",jsonArray.toString());
                                } else {
                                    options.put(key, value);
                                    if (value instanceof JSONObject) {
                                        JSONObject jsonObject = (JSONObject) value;
                                        // An option value holding any of day, time, month or year
                                        // adds an empty validate_datetime_<key> marker part.
                                        if (jsonObject.has("day") || jsonObject.has("time") || jsonObject.has("month") || jsonObject.has("year")) {
                                            builder.addFormDataPart("validate_datetime_" + key, "");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                        productParam.put("options", options.toString());
                    }
                }
                array.put(productParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The session id is optional, but storeid and currency_code are always added.
        if (!isNullOrEmpty(mPreferences.getSessionId())) {
            builder.addFormDataPart("sessionid", mPreferences.getSessionId());
        }
        builder.addFormDataPart("storeid", mPreferences.getStoreId());
        builder.addFormDataPart("currency_code", mPreferences.getCurrencyCode());
        builder.addFormDataPart("product_params", array.toString());
        return builder.build();
    }

    private boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public String checkIsNullValue(String string) {
        return string == null || string.isEmpty() ? "" : string;
    }

    /**
     * Shows a progress dialog, then sends the cart to the syncofflinecart endpoint asynchronously;
     * both callbacks hide the dialog. The context must be an Activity for the dialog cast.
     */
    public void getProductDetail(List<OfflineCart> mProductDetail, Context context) {
        DialogUtils.showProgressDialog((Activity) context, context.getString(R.string.loading));
        String url = getConfiguredBaseUrl("cart/syncofflinecart/");
        MultipartBody multipartBody = getMultipartBodyForOfflineSync(mProductDetail);
        RetrofitClientService services = getServices(url);
        Call<ResponseBody> call = services.syncOfflineCart(multipartBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                DialogUtils.hideProgressDialog();
                try {
                    // Retrofit gives a null body for unsuccessful HTTP codes, so such replies end
                    // here after the dialog is hidden, leaving the offline cart stored.
                    if (response.body() == null) return;
                    String responseBody = Objects.requireNonNull(response.body()).string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // Only status "success" clears the local cart; any other reply keeps it
                        // for a later attempt and shows a failure toast.
                        if (jsonObject.has("status") && jsonObject.getString("status").equals("success")) {
                            Utils.showToast(context, context.getString(R.string.lbl_offline_cart_msg_success));
                            DBController dbController = new DBController(context);
                            dbController.clearOfflinecart();
                            // The new count is saved first, then shown on HomeActivity or
                            // ProductDetailActivity when the context is one of them.
                            if (jsonObject.has("cart_count")) {
                                mPreferences.setCartCount(jsonObject.get("cart_count").toString());
                                if (context instanceof HomeActivity) {
                                    ((HomeActivity) context).binding.tvCartCount.setText(mPreferences.getCartCount());
                                }
                                if (context instanceof ProductDetailActivity) {
                                    ((ProductDetailActivity) context).setCartCount(mPreferences.getCartCount());
                                }
                            }
                        } else {
                            Utils.showToast(context, context.getString(R.string.can_not_add_to_cart));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves the offline cart in the database, so the next connected
                // broadcast offers it again.
                DialogUtils.hideProgressDialog();
            }
        });
    }

    /**
     * Reads the offline cart off the main thread. getProductDetail then enqueues the request from the
     * main thread, and Retrofit delivers its callbacks there.
     */
    class AsyncTaskAddToCart extends AsyncTask<Context, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showProgressDialog((Activity) context, context.getString(R.string.loading));
        }

        @Override
        protected String doInBackground(Context... contexts) {
            // Any exception while reading the database is logged, and no request is sent.
            try {
                DBController dbController = new DBController(context);
                List<OfflineCart> offLineCart = dbController.getOffLineCartFromDb();
                // Its progress dialog needs the main thread.
                new Handler(Looper.getMainLooper()).post(() -> getProductDetail(offLineCart, context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Builds the full endpoint URL from the stored base URL. If any non-empty entry of the
     * comma-separated package list occurs in urlPart, the base is forced to https: when it lacks
     * "https", every "http" in it is replaced. Example: list "cart/,checkout" and urlPart
     * "cart/syncofflinecart/" match on "cart/", so a base starting with http: becomes https:
     * before urlPart is appended. With no match, or an empty list, the stored base URL is used
     * unchanged.
     */
    public String getConfiguredBaseUrl(String urlPart) {
        String httpPkgList = mPreferences.getHttpPkgList();
        if (!httpPkgList.isEmpty()) {
            for (String pkgUrlPart : httpPkgList.split(",")) {
                if (!pkgUrlPart.isEmpty() && urlPart.contains(pkgUrlPart)) {
                    String baseUrl = mPreferences.getBaseUrl();
                    if (baseUrl.contains("https"))
                        return baseUrl + urlPart;

                    return baseUrl.replace("http", "https") + urlPart;
                }
            }
        }
        return mPreferences.getBaseUrl() + urlPart;
    }
}
