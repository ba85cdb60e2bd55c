/*
 * Fetches product details through Volley, passes them to the view, and caches each successful raw
 * response in a local database so it can be shown again when the connection fails. Postal-code
 * checks follow the same pattern: show loading, call the REST helper, parse the reply. Each async
 * callback first checks that a view is still attached, since the screen may be gone before the
 * reply arrives. The other methods are synchronous helpers for wish-list conversion, cart count
 * and recently viewed products.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.app.Activity;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView> implements ProductDetailContract.ProductDetailPresenter {

    @Override
    public ArrayList<ModelProductDetails> prepareDetailArrayList(ArrayList<ModelItem> wishListProducts) {
        ArrayList<ModelProductDetails> productsArrayList = new ArrayList<>();
        for (ModelItem item : wishListProducts) {
            ModelProductDetails details = new ModelProductDetails();
            ModelProducts product = details.getProduct();
            product.setId(item.getProductId());
            product.setName(item.getProductName());
            product.setPrice(item.getPrice());
            product.setImage(item.getImage());
            product.setType(item.getType());
            product.setInStock(item.getInStock());
            product.setByiUrl(item.getByiURL());
            product.setPreloaded(item.getPreloaded());
            product.setAvgRating(item.getAvgRating());
            product.setReviewCount(item.getReviewCount());

            details.setProduct(product);
            productsArrayList.add(details);
        }
        return productsArrayList;
    }

    @Override
    public void getProductDetail(final String productId, final String productSKU) {
        if (getView() == null) {
            return;
        }
        getView().showLoading();
        final DBController dbController = new DBController(getContext());
        // The row object is filled only on success and is keyed by the id in the response, not the
        // requested id.
        final ProductDetailsOffline productDetailsOffline = new ProductDetailsOffline();
        new VolleyRestCall(getContext()).getProductDetail(productId, productSKU, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseProductDetails(result);
                if (object instanceof ModelProductDetails) {
                    ModelProductDetails details = (ModelProductDetails) object;
                    // A parsed product with an empty id counts as not found, so nothing is shown
                    // or cached for it.
                    if (details.getProduct().getId().equals("")) {
                        getView().showNoProductFound();
                    } else {
                        getView().hideNoProductFound();
                        getView().setupProductDetail(details);
                        // The raw response string is what gets cached, so the offline path parses
                        // it again with the same parser.
                        productDetailsOffline.setOfflineData(result);
                        productDetailsOffline.setId(details.getProduct().getId());
                        dbController.insertProductDetails(productDetailsOffline);
                    }
                }
                // Runs whether or not parsing gave a details object; a reply that parses to
                // anything else only hides the loading indicator.
                getView().hideLoading();
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }
                getView().showNoProductFound();
                getView().hideLoading();
                // Only connection failures try the cache: a NoConnectionError always does, and a
                // NetworkError does only when productId is non-empty. Any other error just shows
                // the message; for example, a NetworkError with an empty productId shows the
                // message, since the cache is looked up by that id.
                if (!(volleyError instanceof NoConnectionError) && (!(volleyError instanceof NetworkError) || productId.isEmpty())) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
                } else {
                    // The lookup uses the requested productId, which finds a row only if it equals
                    // the id the server returned when the row was cached.
                    ProductDetailsOffline details = dbController.getProductDetails(productId);
                    if (details != null) {
                        if (!details.getOfflineData().isEmpty()) {
                            getView().showToast(getContext().getString(R.string.no_internet_long_content));
                            String result = details.getOfflineData();
                            // Unless the cached JSON parses to a details object, the error message
                            // is shown.
                            Object object = new VolleyResponseParser(getContext()).parseProductDetails(result);
                            if (object instanceof ModelProductDetails) {
                                ModelProductDetails details1 = (ModelProductDetails) object;
                                getView().hideNoProductFound();
                                getView().setupProductDetail(details1);
                            } else {
                                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
                            }
                        } else {
                            VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
                        }
                    } else {
                        VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
                    }
                }
            }
        });
    }

    @Override
    public void updateCartCount(String cartCount) {
        // Shows the stored count only when it differs from the passed value, turning "[]", "" and
        // "null" into "0". For example, stored "null" against passed "2" shows "0", while stored
        // "5" against passed "5" changes nothing.
        String carCart = getPreference().getCartCount();
        if (!carCart.equals(cartCount)) {
            if (carCart.equals("[]") || carCart.isEmpty() || carCart.equals("null")) {
                carCart = "0";
            }
            getView().setCartCount(carCart);
        }
    }

    @Override
    public void saveDataIntoRecentViewTable(int position, ArrayList<ModelProductDetails> detailsArrayList, SQLController
            sqlController) {
        // Set before the checks, so the flag becomes true even when nothing is inserted.
        Constants.isProductViewed = true;
        ModelProducts products = detailsArrayList.get(position).getProduct();

        // Bundles and products with an empty id are not recorded; position must be a valid index,
        // or get throws.
        if (!products.getType().equals("bundle") && !products.getId().isEmpty()) {
            sqlController.insert(products.getId(), products.getName(),
                    products.getImage(), products.getPrice(),
                    products.getInStock(), products.toString(),
                    products.getByiUrl(), products.isPreloaded(),
                    products.getAvgRating(), products.getReviewCount());
        }

    }

    @Override
    public void checkZipcode(String code) {
        if (getView() == null) {
            return;
        }
        // Shares the product flow's loading indicator and, on failure, also shows the not-found
        // state; a reply that does not parse to a status only hides loading.
        getView().showLoading();
        new VolleyRestCall(getContext()).checkZipcode(code, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                Object object = new VolleyResponseParser(getContext()).parseZipCodeCheckResponse(result);
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    getView().setupForZipCodeStatus(status);
                }
                getView().hideLoading();
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }
                getView().showNoProductFound();
                getView().hideLoading();
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }
        });
    }
}
