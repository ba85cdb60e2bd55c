/*
 * Drives the shopping cart screen. Each network action builds a VolleyRestCall, and its callback
 * parses the reply and pushes results to the attached view, returning early once the view is gone.
 * Cart replies go through parseShoppingCart and are branched by type: a ModelCart is rendered, a
 * false Boolean shows the extension-disabled notice, and null shows a generic error. Moving an
 * item to the wish list chains into removeCartItem once the wish-list reply reports success. The
 * billing methods format amounts locally, filling blanks with the currency sign from preferences
 * and 0.00.
 */
package com.callazo.solucioneselectronica.ui.shoppingcart;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.ShoppingCartView>
        implements ShoppingCartContract.ShoppingCartPresenter {

    /**
     * Fetches the cart without showing a progress dialog of its own, though the success path still
     * calls hideLoadingDialog. The reply is handled by the same three-way type branch used by
     * removeCartItem and updateItemQty.
     */
    @Override
    public void getShoppingCart() {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getShoppingCart(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                Object responseObj = volleyResponseParser.parseShoppingCart(response);
                getView().hideLoadingDialog();

                // A true Boolean shows nothing, and any other parsed type is ignored as well.
                if (responseObj instanceof ModelCart) {
                    getView().setupCartItems((ModelCart) responseObj);
                } else if (responseObj instanceof Boolean) {
                    if (!((Boolean) responseObj))
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (responseObj == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Asks the server to delete the item by its item id and, on success, renders the cart the
     * reply returns. A null item does nothing. The view must be attached, because
     * showProgressDialog is called here without a null check.
     */
    @Override
    public void removeCartItem(final ModelCartItem modelCartItem) {
        if (modelCartItem == null)
            return;

        getView().showProgressDialog(getContext().getString(R.string.loading), true);
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        volleyRestCall.deleteShoppingCart(modelCartItem.getItemId(), new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // Like the other callbacks, this one checks getView() first, since the view can
                // detach before the response arrives.
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                Object responseObj = volleyResponseParser.parseShoppingCart(response);
                if (responseObj instanceof ModelCart) {
                    getView().setupCartItems((ModelCart) responseObj);
                } else if (responseObj instanceof Boolean) {
                    if (!((Boolean) responseObj))
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (responseObj == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            // On a network failure the view is told to undo before the error message appears. The
            // undo listener then gets this item's name with false.
            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                getView().performUndoOperation();

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                getView().setUndoOperationListener(modelCartItem.getName(), false);
            }
        });
    }

    /**
     * Adds the item's product to the wish list and, once the server confirms, removes the same
     * item from the cart, so the move takes two requests in sequence. The progress dialog shown
     * here is not hidden on that success path. It stays up through the chained removeCartItem,
     * which hides it in its own callbacks.
     */
    @Override
    public void addToWishList(final ModelCartItem modelCartItem) {
        if (getView() == null)
            return;

        if (modelCartItem == null)
            return;

        getView().showProgressDialog(getContext().getString(R.string.loading), true);
        final String productId = modelCartItem.getProductId();
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        volleyRestCall.updateWishList(productId, "0", null, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object responseObj = responseParser.parseWishlistResponse(response);

                if (responseObj instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) responseObj;
                    if (modelWishList.isStatus()) {
                        getView().showToast(modelWishList.getMessage());
                        removeCartItem(modelCartItem);
                    } else {
                        // When the server refuses, the dialog is hidden and an alert shows the
                        // server message, tinted with the secondary color from preferences. Only
                        // the positive button acts, and it undoes the view change.
                        getView().hideLoadingDialog();
                        DialogUtils.showSingleCallBackAlertDialog((Activity) getContext(),
                                getContext().getString(R.string.alert),
                                modelWishList.getMessage(),
                                Color.parseColor(getPreference().getSecondaryColor()),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getView().performUndoOperation();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    }
                } else {
                    // Replies that are not a ModelWishList go to Utils.handleFailureResponse
                    // before the dialog is hidden.
                    Utils.handleFailureResponse((Activity) getContext(), responseObj);
                    getView().hideLoadingDialog();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                getView().performUndoOperation();

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                getView().setUndoOperationListener(modelCartItem.getName(), false);
            }
        });
    }

    /**
     * Computes a grand total with one item's amount taken out, using the cart's current strings
     * and no server call. Quantity times price is subtracted from the total. For example, with a
     * parsed quantity of 2, a price of 10.0 and a total of 50.0, the total becomes 30.0. It is
     * shown as the currency sign followed by "30.0", because concatenating a double does not pad
     * to two decimals. Subtotal and tax are set again, unchanged, from the cart.
     */
    @Override
    public void recalculateTotal(ModelCartItem modelCartItem, ModelCart modelCart, ModelStore currentStore) {
        // Any exception is printed and swallowed, and it skips whichever view setters have not yet
        // run.
        try {
            double product = (double) Utils.getInteger(modelCartItem.getSelectedQty());
            double price = Utils.getDouble(modelCartItem.getPrice()
                    .replace(getPreference().getCurrencySign(), ""));
            double total = Utils.getDouble(modelCart.getGrandTotal()
                    .replace(getPreference().getCurrencySign(), ""));
            total -= (product * price);

            String grandTotal = getPreference().getCurrencySign() + total;

            getView().setGrandTotal(grandTotal);
            getView().setSubTotal(getDefaultValue(modelCart.getSubTotal(), currentStore));
            getView().setTax(getDefaultValue(modelCart.getTax(), currentStore));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the quantities and item ids to the server in one call, passing both strings through
     * exactly as given. isUpdateQuantity only decides whether a progress dialog is shown; both
     * callbacks hide it either way.
     */
    @Override
    public void updateItemQty(String itemQuantities, String itemIds, boolean isUpdateQuantity) {
        if (getView() == null)
            return;

        if (isUpdateQuantity)
            getView().showProgressDialog(getContext().getString(R.string.loading), true);

        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        volleyRestCall.updateShoppingCart(itemQuantities, itemIds, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                Object responseObj = volleyResponseParser.parseShoppingCart(response);

                if (responseObj instanceof ModelCart) {
                    getView().setupCartItems((ModelCart) responseObj);
                    // A successful update sets the undo listener with the label "Empty cart" and
                    // true; a failure sets it with false.
                    getView().setUndoOperationListener("Empty cart", true);
                } else if (responseObj instanceof Boolean) {
                    if (!((Boolean) responseObj))
                        Functions.showExtensionDisabled((Activity) getContext());
                } else if (responseObj == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                getView().setUndoOperationListener("Empty cart", false);
            }
        });
    }

    /**
     * Returns false as soon as any item has a non-empty message, and true for an empty list. Each
     * item's message must be non-null.
     */
    @Override
    public boolean isCartQtyValid(ArrayList<ModelCartItem> listCartItems) {
        for (ModelCartItem modelCartItem : listCartItems) {
            if (!modelCartItem.getMessage().isEmpty())
                return false;
        }

        return true;
    }

    /**
     * Fills the five summary fields from the cart, each through getDefaultValue, so every one of
     * those cart strings must be non-null.
     */
    @Override
    public void updateBillingSummary(ModelCart modelCart, ModelStore currentStore) {
        getView().setGrandTotal(getDefaultValue(modelCart.getGrandTotal(), currentStore));
        getView().setTax(getDefaultValue(modelCart.getTax(), currentStore));
        getView().setSubTotal(getDefaultValue(modelCart.getSubTotal(), currentStore));
        getView().setDiscount(getDefaultValue(modelCart.getDiscount(), currentStore));
        getView().setShippingCharge(getDefaultValue(modelCart.getShippingCharge(), currentStore));

        if (modelCart.getCouponCode().isEmpty())
            modelCart.setCouponCode("");
    }

    /**
     * Replaces an empty amount with the currency sign from preferences plus "0.00": with the sign
     * "$", an empty value gives "$0.00". A non-empty value is returned as is, and a null value
     * throws.
     */
    @Override
    public String getDefaultValue(String value, ModelStore modelStore) {
        if (value.isEmpty())
            value = getPreference().getCurrencySign() + "0.00";
        return value;
    }
}
