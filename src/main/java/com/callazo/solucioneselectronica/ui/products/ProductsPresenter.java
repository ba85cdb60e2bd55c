/*
 * Drives the product listing screen. It loads sort options into the static
 * ProductsFragment.alSortBy list, fetches product pages over Volley using the selected sort, and
 * applies wish-list and cart updates. Each asynchronous callback first returns if no view is
 * attached, then routes the parsed result: a model goes to the view, a false Boolean shows the
 * extension-disabled notice, and null goes to the error helper. The first page of a numeric
 * category is cached in the local database and replayed when the network is unreachable. Sorting
 * only applies once getShortingAttributes has filled alSortBy.
 */
package com.callazo.solucioneselectronica.ui.products;

import android.app.Activity;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelSortBy;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.retrofit.RetroUtils;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.ProductListOffline;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Functions;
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

class ProductsPresenter extends BasePresenter<ProductsContract.ProductsView> implements ProductsContract.ProductsPresenter {
    @Override
    public void getShortingAttributes() {
        // The response is parsed into ModelSortBy entries and stored in a static list on
        // ProductsFragment, so every user of that list sees the same options.
        new VolleyRestCall(getContext())
                .getShoringAttributes(new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                        Object obj = vParse.parseSortByResponse(response);
                        // A null or Boolean parse result is only logged, and alSortBy keeps
                        // whatever it held before.
                        if (obj == null) {
                            getView().showLog("Sort By response is null.");
                        } else if (obj instanceof Boolean) {
                            getView().showLog("Sort By response is " + obj);
                        } else {
                            // The shared list is replaced rather than appended to, so repeated
                            // calls do not pile up entries. If the parsed list is empty, alSortBy
                            // stays empty and later loads send blank sort values.
                            ProductsFragment.alSortBy = new ArrayList<>();
                            if (obj instanceof ArrayList) {
                                ArrayList<?> mList = (ArrayList<?>) obj;
                                if (!mList.isEmpty()) {
                                    //Add one default value at start
                                    ModelSortBy defVal = new ModelSortBy();
                                    defVal.setName(getContext().getString(R.string.default_label));
                                    defVal.setDirection("");
                                    // Putting the default entry at index 0 makes stored selection
                                    // 0 mean "default" and index k mean the k-th server entry. For
                                    // example, two server entries give a three-item list, and
                                    // selection 2 picks the second server entry.
                                    ProductsFragment.alSortBy.add(0, defVal);

                                    for (int pos = 0; pos < mList.size(); pos++) {
                                        // Elements of any other type are skipped without notice.
                                        if (mList.get(pos) instanceof ModelSortBy) {
                                            ModelSortBy mTmp = ((ModelSortBy) mList.get(pos));
                                            ProductsFragment.alSortBy.add(mTmp);
                                        }
                                    }
                                }
                            }
                        }//else
                    }

                    // Nothing happens on failure, so alSortBy keeps its earlier value, possibly
                    // null. In that case getProductList sends empty sort values.
                    @Override
                    public void onFailure(VolleyError error) {

                    }
                });
    }

    @Override
    public void getProductList(int pgNo, String nextPage, String catId, String searchQr, String filter) {
        //Get selected sort value
        int pos = getPreference().getSortBySelection();
        // Both values stay empty when alSortBy is null or the stored index is out of range, and
        // the request then goes out unsorted.
        String sortBy = "";
        String sortDirection = "";
        if (ProductsFragment.alSortBy != null) {
            // The loop stops at index pos, so it reads alSortBy.get(pos) when that index exists.
            // For example, with three entries and pos 1, it sends the first server entry's name
            // and direction. With pos 5, nothing is selected.
            for (int i = 0; i < ProductsFragment.alSortBy.size(); i++) {
                if (pos == i) {
                    sortBy = ProductsFragment.alSortBy.get(i).getName();
                    sortDirection = ProductsFragment.alSortBy.get(i).getDirection();

                    getView().setSortByAndDirectionParam(sortBy, sortDirection);
                    break;
                }
            }//for
        }//if

        // These are created before the request so both callbacks share them: onSuccess writes the
        // cache row and onFailure reads it.
        final DBController dbController = new DBController(getContext());
        ProductListOffline offlineProd = new ProductListOffline();

        new VolleyRestCall(getContext())
                .getProductList(catId, pgNo, nextPage, sortBy, sortDirection, searchQr, filter, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        // The loading dialog and the pull-to-refresh indicator are both stopped
                        // before parsing, so they end whatever the result turns out to be.
                        getView().hideLoadingDialog();
                        getView().stopRefresh();

                        VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                        Object obj = vParse.parseProductList(response);
                        if (obj instanceof ModelProductList) {
                            ModelProductList mData = (ModelProductList) obj;
                            getView().setupProductList(mData);

                            //If first page save response data to db
                            if (nextPage.equals("1") && !catId.isEmpty()) {
                                // Only page "1" with a non-empty catId is cached, so offline
                                // replay can only restore a first page. The raw JSON is stored
                                // under the category id, which means catId must parse as an int
                                // here.
                                offlineProd.setOfflineData(response);
                                offlineProd.setId(Integer.parseInt(catId));
                                dbController.insertProductList(offlineProd);
                            }
                        } else if (obj instanceof Boolean) {
                            // A true Boolean changes nothing on screen; only false shows the
                            // extension-disabled notice.
                            if (!(boolean) obj) {
                                Functions.showExtensionDisabled((Activity) getContext());
                            }
                        } else if (obj == null) {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        getView().hideLoadingDialog();
                        getView().stopRefresh();

                        // The cached fallback is tried only for connection or network errors on a
                        // category listing. Any other error, or a search with no catId, goes
                        // straight to the error helper.
                        if ((error instanceof NoConnectionError || error instanceof NetworkError) && !catId.isEmpty()) {
                            ProductListOffline p = dbController.getProductListOffline(Integer.parseInt(catId));

                            // For example, if page "1" of category 12 fails offline and a
                            // non-empty row for id 12 exists, the user sees a no-internet toast
                            // and the stored JSON is parsed and shown as if it were fresh. A
                            // request for page "2" falls to the error message instead.
                            if (p != null && !p.getOfflineData().isEmpty() && nextPage.equals("1")) {
                                getView().showToast(getContext().getString(R.string.no_internet_long_content));
                                VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                                Object obj = vParse.parseProductList(p.getOfflineData());
                                if (obj instanceof ModelProductList) {
                                    ModelProductList mData = (ModelProductList) obj;
                                    getView().setupProductList(mData);
                                } else {
                                    VolleyErrorHelper.getMessage((Activity) getContext(), error);
                                }
                            } else {
                                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                            }
                        } else {
                            VolleyErrorHelper.getMessage((Activity) getContext(), error);
                        }
                    }
                });
    }

    /**
     * Same flow as getProductList, but it uses the view-more endpoint, keyed by type and
     * searchFor. The sort values are only reported to the view and are not sent in the request.
     * Nothing is cached or read from the offline store.
     */
    @Override
    public void getViewMoreProductList(int pgNo, String nextPage, String type, String searchFor) {
        //Get selected sort value
        int pos = getPreference().getSortBySelection();
        if (ProductsFragment.alSortBy != null) {
            for (int i = 0; i < ProductsFragment.alSortBy.size(); i++) {
                if (pos == i) {
                    String sortBy = ProductsFragment.alSortBy.get(i).getName();
                    String sortDirection = ProductsFragment.alSortBy.get(i).getDirection();

                    getView().setSortByAndDirectionParam(sortBy, sortDirection);
                    break;
                }
            }//for
        }//if

        new VolleyRestCall(getContext())
                .getViewMoreProducts(type, pgNo, nextPage, searchFor, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        // Only the loading dialog is hidden here; stopRefresh is not called on
                        // this path.
                        getView().hideLoadingDialog();

                        VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                        Object obj = vParse.parseProductList(response);
                        if (obj instanceof ModelProductList) {
                            ModelProductList mData = (ModelProductList) obj;
                            getView().setupProductList(mData);
                        } else if (obj instanceof Boolean) {
                            if (!(boolean) obj) {
                                Functions.showExtensionDisabled((Activity) getContext());
                            }
                        } else if (obj == null) {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                });
    }

    @Override
    public void updateWishList(final String mProductId,
                               final String wishListedStatus,
                               String wishListItemId,
                               boolean showDialog,
                               final ArrayList<ModelProducts> alProducts, final int layoutPosition) {
        // Returns before showing any dialog if the view is already gone, so no request is sent.
        if (getView() == null)
            return;

        // When showDialog is false no dialog is shown, but the callbacks still call
        // hideLoadingDialog.
        if (showDialog)
            getView().showProgressDialog(getContext().getString(R.string.loading), false);

        new VolleyRestCall(getContext())
                .updateWishList(mProductId, wishListedStatus, wishListItemId, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                        Object obj = vParse.parseWishlistResponse(response);
                        if (obj instanceof ModelWishList) {
                            ModelWishList mData = (ModelWishList) obj;

                            //If the wishlist update is a success
                            //Update the local array
                            //Update item in adapter
                            if (mData.isStatus()) {
                                // Any status other than "0" takes the removal path: the first
                                // product whose id matches has its wish-list item id cleared and
                                // its wish-listed and processing flags turned off.
                                if (!wishListedStatus.equals("0")) {
                                    for (ModelProducts products : alProducts) {
                                        if (products.getId().equals(mProductId)) {
                                            products.setWishListItemId("");
                                            products.setWishListed(false);
                                            products.setProcessing(false);
                                            break;
                                        }
                                    }
                                } else {
                                    //Add newly added wishlist products to local array
                                    ArrayList<ModelWishListItem> wishListItems = mData.getWishListItems();
                                    // On the add path, each returned wish-list item is matched to
                                    // products by id, and the inner break means each item updates
                                    // at most one product. Products that match no returned item
                                    // are left unchanged.
                                    for (ModelWishListItem wishList : wishListItems) {
                                        for (ModelProducts products : alProducts) {
                                            if (wishList.getProductId().equals(products.getId())) {
                                                products.setProcessing(false);
                                                products.setWishListed(true);
                                                products.setWishListItemId(wishList.getWishListItemId());
                                                break;
                                            }
                                        }
                                    }
                                }

                                // The row at layoutPosition is refreshed only when the server
                                // reports success. The local array is mutated in place, so the
                                // adapter reads the new flags on rebind.
                                getView().notifyItemChanged(layoutPosition);
                            }
                            // The server message is shown whether or not the status was true.
                            getView().showToast(mData.getMessage());
                        } else if (obj instanceof Boolean) {
                            if (!(boolean) obj) {
                                Functions.showExtensionDisabled((Activity) getContext());
                            }
                        } else if (obj == null) {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }

                        // The dialog is hidden at the end for every parse outcome, after the
                        // result has been applied.
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // As in onSuccess, the view is checked and the loading dialog is hidden.
                        if (getView() == null)
                            return;

                        getView().hideLoadingDialog();
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                });
    }

    @Override
    public void addToShoppingCart(String mProductId) {
        if (getView() == null)
            return;

        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        // Unlike the other calls, this one goes through Retrofit. The endpoint is the configured
        // base URL with the cart/addtocart/ path appended.
        String url = getConfiguredBaseUrl("cart/addtocart/");
        // The multipart body carries the stored session id, store id and currency code, the
        // product id, and the fixed literal values as passed here.
        MultipartBody requestBody = RetroUtils.getMultipartBody(
                getPreference().getSessionId(),
                getPreference().getStoreId(),
                getPreference().getCurrencyCode(),
                mProductId,
                "simple",
                null,
                null,
                null,
                "1", "");

        getServices(url)
                .addToShoppingCart(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String mResponse = null;
                        try {
                            // A null body hides the progress dialog, shows an error and returns.
                            if (response.body() == null) {
                                if (getView() != null) {
                                    getView().hideLoadingDialog();
                                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                                }
                                return;
                            }

                            // The body was checked just above, so requireNonNull does not throw
                            // here. string() reads the whole body and can raise the IOException
                            // caught below.
                            mResponse = Objects.requireNonNull(response.body()).string();
                        } catch (IOException e) {
                            // After an IOException, mResponse stays null and execution continues
                            // to the parser with that null.
                            e.printStackTrace();
                        }

                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        getView().hideLoadingDialog();

                        VolleyResponseParser vParse = new VolleyResponseParser(getContext());
                        Object obj = vParse.parseShoppingCart(mResponse);
                        if (obj instanceof ModelCart) {
                            ModelCart mData = (ModelCart) obj;

                            // The cart count is saved from any parsed ModelCart before success is
                            // checked. The view's displayed count is updated only inside the
                            // success branch.
                            getPreference().setCartCount(String.valueOf(mData.getCartCount()));

                            if (mData.isSuccess()) {
                                Utils.showToast(getContext(), mData.getMessage());
                                getPreference().setCartCount(String.valueOf(mData.getCartCount()));

                                getView().setCartCount(String.valueOf(mData.getCartCount()));
                            }

                            getView().showToast(mData.getMessage());
                        } else if (obj instanceof Boolean) {
                            // As in the Volley callbacks, only a false Boolean shows the
                            // extension-disabled notice.
                            if (!(boolean) obj) {
                                Functions.showExtensionDisabled((Activity) getContext());
                            }
                        } else if (obj == null) {
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        //Check if view is not attached as request is asynchronous it's possible that the view is destroyed after the request is made
                        if (getView() == null)
                            return;

                        // A transport failure only hides the progress dialog; no error message is
                        // shown on this path.
                        getView().hideLoadingDialog();
                    }
                });
    }

    /**
     * Starts loading the next page for endless scrolling. A null placeholder is appended and the
     * request is then dispatched to the view-more or category loader.
     */
    @Override
    public boolean onScroll(ArrayList<ModelProducts> mProductDetails,
                            String nextPage,
                            String catId,
                            String searchQr,
                            String filter,
                            boolean isViewMore,
                            String searchFor) {
        //Empty check avoids loading more while no products have been loaded yet
        if (mProductDetails.isEmpty())
            return false;

        //Add null, so the adapter shows a ProgressBar at the bottom
        mProductDetails.add(null);
        // The placeholder sits at the new last index. For example, with 10 products the null goes
        // in at index 10 and notifyItemInserted(10) is called.
        getView().notifyItemInserted(mProductDetails.size() - 1);
        // In view-more mode, catId is passed as the type argument, and searchQr and filter are not
        // used. Both branches pass 20 as pgNo.
        if (isViewMore)
            //Load more products
            getViewMoreProductList(20, nextPage, catId, searchFor);
        else
            //Load more Category products
            getProductList(20, nextPage, catId, searchQr, filter);

        // True tells the caller that a request is now in flight.
        return true;
    }
}
