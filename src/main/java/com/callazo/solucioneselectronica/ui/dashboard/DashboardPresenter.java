/*
 * Presenter for the dashboard screen. It fetches dashboard data over Volley, hands parsed results
 * to the attached view, and stores the raw response in a Room row with fixed id 1000 so that a
 * later connectivity failure can redraw from it. checkChangedFormKey refreshes the stored form key
 * and then calls getDashboard, chaining the two requests. The recently viewed list is read
 * synchronously from a SQLite cursor. Wishlist updates change the caller's product list in place
 * before the adapter is notified, and add-to-cart goes through Retrofit with a multipart body.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.app.Activity;
import android.database.Cursor;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelDashboard;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.retrofit.RetroUtils;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.Dashboard;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.TimeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter extends BasePresenter<DashboardContract.DashboardView> implements DashboardContract.DashboardPresenter {

    @Override
    public void getDashboard() {
        // Both the controller and the Dashboard entity are created before the request starts and
        // are captured by the callbacks below, so success and failure share the same database
        // access.
        DBController dbController = new DBController(getContext());
        Dashboard dashboard = new Dashboard();
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        volleyRestCall.getDashboard(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The view can be gone by the time the response arrives, so every callback returns
                // early before touching it.
                if (getView() == null) return;

                // The parser yields one of three outcomes, and each is handled below: a
                // ModelDashboard on success, a Boolean flag, or null for an unparseable response.
                Object objectFromResult = new VolleyResponseParser(getContext()).parseDashboardResponse(result);
                if (objectFromResult instanceof ModelDashboard) {
                    ModelDashboard modelDashboard = (ModelDashboard) objectFromResult;

                    getView().setupDashboard(modelDashboard);

                    // Cache the raw response so the dashboard can be shown offline
                    dashboard.setOfflineData(result);
                    // Id 1000 is the same key that onFailure passes to getAll, so the row written
                    // here is the one read back for the offline fallback.
                    dashboard.setId(1000);
                    // Currency, store and website are saved from preferences alongside the raw
                    // response.
                    dashboard.setCurrency(getPreference().getCurrencyCode());
                    dashboard.setStoreId(getPreference().getStoreId());
                    dashboard.setWebsite(getPreference().getWebsiteId());
                    dbController.insertDashboard(dashboard);

                    getView().startScrolling();
                } else if (objectFromResult instanceof Boolean) {
                    // Only false triggers the extension-disabled notice. True falls through, and
                    // the only remaining step is stopping the progress bar.
                    if (!((Boolean) objectFromResult)) {
                        getView().stopScrolling();
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (objectFromResult == null) {
                    // Passing null makes the helper show its generic message, because there is no
                    // real VolleyError for a response that could not be parsed.
                    VolleyErrorHelper.getMessage((Activity) getContext(), (VolleyError) null);
                    getView().stopScrolling();
                }
                // Runs after every parser outcome, so the progress bar stops whichever branch was
                // taken.
                getView().stopProgressbar();
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;

                getView().stopProgressbar();
                getView().stopScrolling();

                // The cache is read before the error is classified, but it is used only in the
                // connectivity branch.
                Dashboard dashboard1 = dbController.getAll(1000);

                // Only NoConnectionError and NetworkError fall back to cached data. Any other
                // failure, such as a server error, goes straight to the error message.
                if ((error instanceof NoConnectionError) || (error instanceof NetworkError)) {
                    // A missing row, null data or an empty string all count as having no cache, so
                    // the user gets the normal connectivity error instead of a blank dashboard.
                    if (dashboard1 == null || dashboard1.getOfflineData() == null || dashboard1.getOfflineData().isEmpty()) {
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    } else {
                        getView().showToast("It seems like you are offline.");
                        // The cached text is the exact response stored on success, so it is parsed
                        // again by the same parser.
                        Object object = new VolleyResponseParser(getContext()).parseDashboardResponse(dashboard1.getOfflineData());

                        if (object instanceof ModelDashboard) {
                            ModelDashboard dashboard = (ModelDashboard) object;
                            getView().setupDashboard(dashboard);
                            getView().startScrolling();
                        } else {
                            // If the cached text no longer parses to a ModelDashboard, the
                            // original network error is shown.
                            VolleyErrorHelper.getMessage((Activity) getContext(), error);
                        }
                    }
                } else {
                    VolleyErrorHelper.getMessage((Activity) getContext(), error);
                }
            }
        });
    }

    @Override
    public void fetchAllRecentViewedProducts() {
        // Columns are read by position, starting at index 1, so column 0 is never read.
        ArrayList<ModelProducts> recentlyViewedProducts = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLController sqlController = new SQLController(getContext());
            cursor = sqlController.fetchAllRecords();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ModelProducts modelProducts = new ModelProducts();
                    modelProducts.setId(cursor.getString(1));
                    modelProducts.setName(cursor.getString(2));
                    modelProducts.setImage(cursor.getString(3));
                    modelProducts.setPrice(cursor.getString(4));
                    modelProducts.setInStock(cursor.getString(5));
                    // Column 6 is passed through getViewedDate, which converts a millisecond
                    // timestamp into a relative time string.
                    modelProducts.setPrice(getViewedDate(cursor.getString(6)));
                    modelProducts.setByiUrl(getViewedDate(cursor.getString(7)));
                    // A value of "1" gives true and anything else gives false. A null in this
                    // column throws, and the outer catch leaves the list with the rows read so
                    // far.
                    modelProducts.setPreloaded(cursor.getString(8).equals("1"));
                    modelProducts.setAvgRating(cursor.getString(9));
                    modelProducts.setReviewCount(cursor.getString(10));
                    recentlyViewedProducts.add(modelProducts);
                } while (cursor.moveToNext());
            }
            try {
                sqlController.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // The view always receives the list, even when it is empty or was cut short by an
        // exception.
        getView().setupRecentViewedLayout(recentlyViewedProducts);
    }

    @Override
    public String getViewedDate(String timeSpan) {
        // Long.valueOf throws NumberFormatException for text that is not a number, so the column
        // is expected to hold a numeric timestamp.
        return TimeUtils.getTimeAgo((Activity) getContext(), Long.valueOf(timeSpan));
    }

    @Override
    public void checkChangedFormKey() {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.checkFormKey(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;

                JSONObject responseObject;
                try {
                    responseObject = new JSONObject(result);
                    // getString throws JSONException when "form_key" is missing. The catch then
                    // skips getDashboard, so the dashboard is not loaded.
                    String formKey = responseObject.getString("form_key");
                    UserPreferences preferences = new UserPreferences(getContext());
                    // The preference is written only when the server key differs from the stored
                    // one.
                    if (!formKey.equals(preferences.getFormKey())) {
                        preferences.setFormKey(formKey);
                    }
                    // The dashboard is requested after every successful parse, whether or not the
                    // key changed.
                    getDashboard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;

                getView().stopProgressbar();
                getView().stopScrolling();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void updateWishList(final String productId, final String method, String wishlistItemId, boolean showLoading, final ArrayList<ModelProducts> alProducts) {
        // Returns before any request is made when no view is attached, so no dialog is left open.
        if (getView() == null) return;

        if (showLoading) {
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        }

        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.updateWishList(productId, method, wishlistItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;

                Object responseObject = new VolleyResponseParser(getContext()).parseWishlistResponse(result);

                if (responseObject instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) responseObject;

                    if (modelWishList.isStatus()) {
                        // Any method other than "0" is handled as a removal: only the first
                        // product whose id equals productId is reset, and the loop stops there.
                        if (!method.equals("0")) {
                            for (ModelProducts modelProducts : alProducts) {
                                if (modelProducts.getId().equals(productId)) {
                                    modelProducts.setWishListItemId("");
                                    modelProducts.setWishListed(false);
                                    modelProducts.setProcessing(false);
                                    break;
                                }
                            }
                        } else {
                            // For "0", every item returned in the wishlist is matched against the
                            // product list. If the response lists products A and B, both are
                            // marked as wishlisted with their item ids, not only the one just
                            // requested.
                            for (ModelWishListItem modelWishListItem : modelWishList.getWishListItems()) {
                                for (ModelProducts modelProducts : alProducts) {
                                    if (modelWishListItem.getProductId().equals(modelProducts.getId())) {
                                        modelProducts.setProcessing(false);
                                        modelProducts.setWishListed(true);
                                        modelProducts.setWishListItemId(modelWishListItem.getWishListItemId());
                                        break;
                                    }
                                }
                            }
                        }
                        // The adapter is refreshed only when the status is true. A false status
                        // leaves the product flags as they were.
                        getView().notifyAdapter();

                    }
                } else if (responseObject instanceof Boolean) {
                    if (!((Boolean) responseObject)) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (responseObject == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), (VolleyError) null);
                }

                // The loading dialog is hidden for every parser outcome, including the error
                // branches.
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                }
                // The error message is shown even when the view is gone, because it uses the
                // context and not the view.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void addToShoppingCart(String productId) {
        if (getView() == null) return;

        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        // getConfiguredBaseUrl adds the "cart/addtocart/" path to the configured base URL.
        String mUrl = getConfiguredBaseUrl("cart/addtocart/");
        // The body carries the session, store and currency from preferences, the product id, type
        // "simple" and a fixed "1", with null for the three middle fields and an empty last field.
        MultipartBody multipartBody = RetroUtils.getMultipartBody(
                getPreference().getSessionId(),
                getPreference().getStoreId(),
                getPreference().getCurrencyCode(),
                productId,
                "simple",
                null,
                null,
                null,
                "1",
                ""
        );

        getServices(mUrl).addToShoppingCart(multipartBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String result = null;
                try {
                    // An empty body leaves result null, so the loading dialog is still hidden
                    // below.
                    // An IOException leaves result null, which the parser is expected to turn into
                    // the generic error branch.
                    if (response.body() != null) result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The view check comes after the body is read, so the response stream is consumed
                // even when the view is gone.
                if (getView() == null) return;

                getView().hideLoadingDialog();

                Object responseObject = new VolleyResponseParser(getContext()).parseShoppingCart(result);

                if (responseObject instanceof ModelCart) {
                    ModelCart modelCart = (ModelCart) responseObject;

                    // The cart count from the response is saved even when isSuccess is false.
                    getPreference().setCartCount(String.valueOf(modelCart.getCartCount()));

                    if (modelCart.isSuccess()) {
                        Utils.showToast(getContext(), modelCart.getMessage());
                        getPreference().setCartCount(String.valueOf(modelCart.getCartCount()));
                        getView().setCartCount(String.valueOf(modelCart.getCartCount()));
                    }
                    // The server message is shown to the user whether or not the cart update
                    // succeeded.
                    getView().showToast(modelCart.getMessage());
                } else if (responseObject instanceof Boolean) {
                    if (!((Boolean) responseObject)) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (responseObject == null) {
                    // As in the dashboard flow, null here shows the helper's generic error
                    // message.
                    VolleyErrorHelper.getMessage((Activity) getContext(), (VolleyError) null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getView() == null) return;

                // A transport failure only hides the dialog and shows no error message.
                getView().hideLoadingDialog();
            }
        });
    }
}
