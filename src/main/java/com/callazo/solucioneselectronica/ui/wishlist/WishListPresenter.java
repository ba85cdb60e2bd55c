/*
 * Talks to the server for the wish-list screen: loads, clears and removes items through Volley,
 * and adds an item to the cart through Retrofit. Each response is parsed into a model object and
 * passed to the view. Before the first view call, every callback except addToCart's empty-body
 * path checks that the view is still attached; that path checks before hiding the dialog. The last
 * wish-list response that parsed is kept in Room under id 999 and replayed on connection errors. A
 * cart add that succeeds chains into removeWishListItem, so the product leaves the wish list.
 */
package com.callazo.solucioneselectronica.ui.wishlist;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.retrofit.RetroUtils;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.MyWishlist;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListPresenter extends BasePresenter<WishListContract.WishListView> implements WishListContract.WishListPresenter {
    @Override
    public void getWishList() {
        // Created before the call so both callbacks share it for saving and reading the cached
        // response.
        DBController dbController = new DBController(getContext());
        new VolleyRestCall(getContext()).getWishList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                // The parser returns Object: a ModelWishList on success, otherwise a value handed
                // to Utils.handleFailureResponse.
                Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(response);
                getView().stopRefresh();
                if (object instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) object;
                    ArrayList<ModelWishListItem> itemList = modelWishList.getWishListItems();
                    //region Guardar la respuesta en Room
                    MyWishlist myWishlist = new MyWishlist();
                    // Every save and read uses id 999, so that one row serves as the cache. The
                    // raw response string is stored and parsed again when offline.
                    myWishlist.setId(999);
                    myWishlist.setOfflineData(response);
                    dbController.insertMyWishlist(myWishlist);
                    //endregion
                    if (!itemList.isEmpty())
                        getView().setUpWishListItems(itemList);
                    else getView().hideListView();
                } else Utils.handleFailureResponse((Activity) getContext(), object);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().stopRefresh();
                MyWishlist myWishlist = dbController.getMyWishlist(999);
                // The cache is used only for NoConnectionError or NetworkError, and only when a
                // non-empty string is stored. Other errors, such as server errors, go to
                // VolleyErrorHelper.
                if ((error instanceof NoConnectionError || error instanceof NetworkError) && myWishlist != null && myWishlist.getOfflineData() != null && !myWishlist.getOfflineData().isEmpty()) {
                    getView().showToast("It seems like you are offline.");
                    Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(myWishlist.getOfflineData());
                    getView().stopRefresh();
                    if (object instanceof ModelWishList) {
                        ModelWishList modelWishList = (ModelWishList) object;
                        ArrayList<ModelWishListItem> itemList = modelWishList.getWishListItems();
                        // A cached empty list calls hideListView; a cached string that no longer
                        // parses to a ModelWishList changes nothing on screen.
                        if (!itemList.isEmpty()) {
                            getView().setUpWishListItems(itemList);
                            // Writes the same cached string back under id 999.
                            MyWishlist myWishlist2 = new MyWishlist();
                            myWishlist2.setId(999);
                            myWishlist2.setOfflineData(myWishlist.getOfflineData());
                            dbController.insertMyWishlist(myWishlist2);
                        }
                        else getView().hideListView();
                    }
                }
                else VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void clearWishlist() {
        new VolleyRestCall(getContext()).clearWishList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseWishlistResponse(response);
                if (object instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) object;
                    // A false status leaves the list shown; the server message is toasted either
                    // way.
                    if (modelWishList.isStatus()) {
                        getView().hideListView();
                        // Sets the shared static flag only when the server reports success.
                        Constants.isWishListed = true;
                    }

                    getView().showToast(modelWishList.getMessage());
                } else Utils.handleFailureResponse((Activity) getContext(), object);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public ModelItemList getPassableArrayList(ArrayList<ModelWishListItem> products) {
        ModelItemList modelArrayList = new ModelItemList();
        ArrayList<ModelItem> listItems = new ArrayList<>();

        for(ModelWishListItem item : products){
            ModelItem listItem = new ModelItem();
            listItem.setProductId(item.getProductId());
            listItem.setProductName(item.getProductDetail().getName());
            listItem.setPrice(item.getProductDetail().getPrice());
            listItem.setImage(item.getProductDetail().getImage());

            listItems.add(listItem);
        }
        modelArrayList.setListItems(listItems);
        return modelArrayList;
    }


    @Override
    public void addToCart(final int position, String productId, final String wishListItemId) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        String serviceUrl = getConfiguredBaseUrl("cart/addtocart/");
        // The body carries the session, store, currency and product id, plus the fixed values
        // "simple" and "1".
        MultipartBody multipartBody = RetroUtils.getMultipartBody(getPreference().getSessionId(), getPreference().getStoreId(), getPreference().getCurrencyCode(), productId, "simple", null, null, null, "1", "");
        Call<ResponseBody> call = getServices(serviceUrl).addToShoppingCart(multipartBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                String responseBody = null;
                try {
                    // With an empty body the callback ends here after hiding the progress dialog.
                    if (response.body() == null) {
                        if (getView() != null) getView().hideLoadingDialog();
                        return;
                    }
                    // The body is read once as a string; an IOException leaves responseBody null,
                    // and that null goes to the parser.
                    responseBody = Objects.requireNonNull(response.body()).string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (getView() == null) return;
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(responseBody);
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    if (status.isStatus()) {
                        // On success the cart count is saved and shown on HomeActivity's badge, so
                        // the context must be a HomeActivity. The item is then removed with the
                        // server's message, so that message is toasted instead of the removal's
                        // own.
                        getPreference().setCartCount(status.getCartCount());
                        ((HomeActivity) getContext()).binding.tvCartCount.setText(getPreference().getCartCount());
                        removeWishListItem(position, status.getMessage(), wishListItemId);
                        // Runs before the removal request returns; the row disappears only later,
                        // in updateWishListItem.
                        getView().notifyAdapter();
                        getView().hideLoadingDialog();
                    }
                    else {
                        getView().hideLoadingDialog();
                        // A false status opens product detail at the same position instead of
                        // changing the cart.
                        getView().startProductDetail(position);
                    }
                } else Utils.handleFailureResponse((Activity) getContext(), object);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (getView() == null) return;
                // A transport failure only hides the dialog; no message is shown.
                getView().hideLoadingDialog();
            }
        });
    }

    @Override
    public void removeWishListItem(final int position, final String msg, String wishListItemId) {
        if (getView() == null) return;
        // A null msg means a direct removal, which shows its own progress dialog and toasts the
        // server message. A non-null msg comes from addToCart, whose dialog is already up, and
        // that msg is toasted instead.
        if (msg == null) {
            getView().showProgressDialog(getContext().getString(R.string.processing), false);
        }
        new VolleyRestCall(getContext()).updateWishList(null, "1", wishListItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
				if (getView() == null) return;
                
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        // position is the index captured when the request started;
                        // updateWishListItem removes that index from the fragment's list.
                        getView().updateWishListItem(position);
                        if (msg == null) {
                            getView().showToast(modelStatus.getMessage());
                        } else {
                            getView().showToast(msg);
                        }
                    }
                    else {
                        // A false status leaves the list unchanged and shows the server's message
                        // in an alert.
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), modelStatus.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else Utils.handleFailureResponse((Activity) getContext(), object);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
