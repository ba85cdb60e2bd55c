/*
 * Runs the checkout screen's server traffic and part of its widget styling. Each request method
 * opens a progress dialog, sends an asynchronous call through VolleyRestCall, parses the reply
 * with VolleyResponseParser and passes the result to the attached view, while other methods only
 * build JSON request bodies or adjust radio buttons. Some calls start the next one: checkZipCode
 * leads to getShippingMethods, which can lead to getPaymentMethods; saveBillingAddress leads to
 * saveShippingAddress for carts that ship; and a Mercado Pago saveOrder leads to
 * createMercadoPagoCheckoutId. State comes from the view, context and preferences of
 * BasePresenter, plus the static GVs.PAYMENT_URL that savePaymentMethod writes.
 */
package com.callazo.solucioneselectronica.ui.checkout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCardDetails;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelMercadoPago;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.pojo.ModelShipping;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import mx.openpay.android.model.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to a CheckoutContract.CheckoutView; every callback returns early when getView()
 * is null, so a reply that arrives after the view has detached does nothing.
 */
public class CheckoutPresenter extends BasePresenter<CheckoutContract.CheckoutView> implements CheckoutContract.CheckoutPresenter {

    /**
     * Adds the fragment over whatever the checkout container already holds instead of replacing
     * it, and pushes it on the back stack under its own tag so Back removes it; getContext() must
     * be an AppCompatActivity or the cast throws ClassCastException.
     */
    @Override
    public void addFragment(Fragment fragment, String fragmentTag) {
        ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().
                add(R.id.checkOutFragmentContainer, fragment, fragmentTag).addToBackStack(fragmentTag).commit();
    }

    /**
     * This method is used to apply or cancel coupon on the cart
     *
     * @param couponCode coupon code
     * @param action     coupon action
     */
    @Override
    public void applyCouponCode(String couponCode, String action) {
        // This method does not open a progress dialog itself, yet onSuccess still hides the
        // loading dialog.
        new VolleyRestCall(getContext()).applyCouponCode(couponCode, action, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                // The parser returns a ModelCart on success and some other object otherwise, and
                // that object goes to Utils.handleFailureResponse.
                Object model = new VolleyResponseParser(getContext()).parseShoppingCart(result);
                getView().hideLoadingDialog();
                if (model instanceof ModelCart) {
                    ModelCart cart = (ModelCart) model;
                    getView().setCouponResponse(cart);
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), model);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                // The loading dialog is not hidden on a network failure; the VolleyError is only
                // handed to VolleyErrorHelper together with the activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * This method is used to get payment method
     */
    @Override
    public void getPaymentMethods() {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        new VolleyRestCall(getContext()).getPaymentMethods(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                // On success the view gets the parsed list, but the progress dialog opened above
                // is not hidden in this callback.
                ArrayList<ModelPaymentMethod> paymentMethods = new VolleyResponseParser(getContext()).parsePaymentMethod(result);
                getView().setupPaymentOptions(paymentMethods);
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public boolean hasValidOnlinePaymentMethod(String paymentMethod) {
        // Matches by substring, not by equality: if the list held "abc", then "abc_express" would
        // also count; an empty list gives false, and a null paymentMethod throws
        // NullPointerException.
        for (String tempPaymentMethod : CheckoutActivity.ONLINE_PAYMENT_METHODS) {
            if (paymentMethod.contains(tempPaymentMethod)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to get shipping methods
     *
     * @param zipCode zipCode
     * @param status  whether payment methods are loaded afterwards
     */
    @Override
    public void getShippingMethods(String zipCode, boolean status) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        // The request does not send zipCode; only the status flag affects what happens after the
        // reply.
        new VolleyRestCall(getContext()).getShippingMethods(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object model = new VolleyResponseParser(getContext()).parseShippingMethod(result);
                // The flag is set before the type check, so any reply that is parsed sets it,
                // including one that is not a ModelShipping.
                getView().setGetShippingMethodBoolean(true);
                if (model instanceof ModelShipping) {
                    ModelShipping shipping = (ModelShipping) model;
                    // A non-empty message is shown in a dialog instead of the methods, and the DDS
                    // data is then left as it was.
                    if (!shipping.getMessage().isEmpty()) {
                        getView().showCallbackDialog(shipping.getMessage());
                    } else {
                        getView().setupShippingMethods(shipping.getMethods());

                        if (shipping.isDDSInCheckOutPage()) {
                            // The view gets DDS data only when the reply enables it on the
                            // checkout page; otherwise it gets null, which clears any earlier
                            // value.
                            getView().setDDSData(shipping.getModelDDS());
                        } else {
                            getView().setDDSData(null);
                        }
                    }
                    // Payment methods load after a successful parse whenever status is true, even
                    // when the message dialog was shown instead of the methods.
                    if (status) {
                        getPaymentMethods();
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), model);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveShippingAddress(String jsonObject) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), true);
        new VolleyRestCall(getContext()).saveShippingAddress(jsonObject, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply counts as failed only when "status" exists and equals "error"; a
                    // body without "status" goes to the success path.
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("error")) {
                        String message = jsonObject.has("message") ? jsonObject.getString("message") : getContext().getString(R.string.unexpected_error);
                        // Color.parseColor throws IllegalArgumentException if the stored secondary
                        // color cannot be parsed.
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), message, Color.parseColor(getPreference().getSecondaryColor()));
                    } else {
                        getView().setSaveShippingAddress();
                    }
                } catch (JSONException e) {
                    // If the body is not JSON, the exception is only printed; the view gets no
                    // callback and the progress dialog stays open.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveBillingAddress(String jsonObject) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).saveBillingAddress(jsonObject, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                try {
                    // Stays false unless the reply parses as a cart, so a successful reply that is
                    // not a cart still goes on to save the shipping address.
                    boolean virtualProduct = false;
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status") && jsonObject.getString("status").equals("error")) {
                        String message = jsonObject.has("message") ? jsonObject.getString("message") : getContext().getString(R.string.unexpected_error);
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), message, Color.parseColor(getPreference().getSecondaryColor()));
                    } else {
                        // The flag is set and the dialog hidden before the cart is parsed, so both
                        // happen even when the reply turns out not to be a cart.
                        getView().setSaveBillingAddBoolean(true);
                        getView().hideDialog();
                        Object model = new VolleyResponseParser(getContext()).parseShoppingCart(result);
                        if (model instanceof ModelCart) {
                            ModelCart cart = (ModelCart) model;
                            String couponCode = cart.getCouponCode();
                            getView().setSaveBillingResponse(couponCode);
                            getView().setupOrderList(cart);
                            virtualProduct = cart.isOnlyVirtualProduct();
                        }
                        // Carts with only virtual products skip the second request and report the
                        // shipping address as saved; all other carts post the shipping address
                        // JSON stored in preferences.
                        if (!virtualProduct) {
                            saveShippingAddress(getPreference().getShippingAddress());
                        } else {
                            getView().setSaveShippingAddress();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike saveShippingAddress, a reply that is not JSON here closes the dialog
                    // and shows the generic error alert.
                    getView().hideLoadingDialog();
                    DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.unexpected_error), Color.parseColor(getPreference().getSecondaryColor()));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void savePaymentMethod(final String paymentCode, final String paymentMethodForCheck) {
        if (getView() == null) return;
        // The view stores the code before the request is sent, so it holds the new code even when
        // the save fails.
        getView().setPaymentCode(paymentCode);
        new VolleyRestCall(getContext()).savePaymentMethod(paymentCode, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Object model = new VolleyResponseParser(getContext()).parseShoppingCart(result);

                if (model instanceof ModelCart) {
                    getView().hideLoadingDialog();
                    ModelCart modelCart = (ModelCart) model;
                    // A cart counts as accepted when isSuccess is true or its message is empty;
                    // for example isSuccess false with message "" still takes this branch.
                    if (modelCart.isSuccess() || modelCart.getMessage().isEmpty()) {
                        getView().setSavePaymentDoneBoolean(true);
                        getView().setupOrderList(modelCart);

                        String paymentUrl = modelCart.getPaymentUrl();
                        // The global is overwritten on every accepted reply, including with an
                        // empty string when the cart has no payment URL.
                        GVs.PAYMENT_URL = paymentUrl;
                        if (!paymentUrl.isEmpty()) {
                            // The online payment fragment opens only when the URL is non-empty and
                            // the checked method matches an online method; in any other case
                            // nothing else happens.
                            if (hasValidOnlinePaymentMethod(paymentMethodForCheck)) {
                                getView().setPayPalPaymentFragment(paymentMethodForCheck, modelCart.getGrandTotal(), paymentUrl, modelCart.getQuoteId());
                            }
                        }
                    } else {
                        // Rejection resets the radio selection and the saved flag so the user has
                        // to choose again; the rejection message is then shown in a dialog.
                        getView().clearPaymentMethodSelection();
                        getView().setSavePaymentDoneBoolean(false);
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelCart.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    // The loading dialog is hidden only on the cart path; on this non-cart path
                    // and in onFailure it is left open.
                    getView().clearPaymentMethodSelection();
                    getView().setSavePaymentDoneBoolean(false);
                    Utils.handleFailureResponse((Activity) getContext(), model);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().clearPaymentMethodSelection();
                getView().setSavePaymentDoneBoolean(false);

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void getPaymentUrl(String paymentUrl, final String payment_method, final String grandTotal) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).getPaymentURL(paymentUrl, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                String urlRedirection = "", responseMethod = "";
                try {
                    // An HTML error page is not parsed, which leaves both strings empty, so the
                    // error dialog below is shown.
                    if (result != null && !result.contains("<!DOCTYPE HTML PUBLIC")) {
                        JSONObject jsonObject = new JSONObject(result);
                        responseMethod = jsonObject.has("payment_method") ? jsonObject.getString("payment_method") : "";
                        urlRedirection = jsonObject.has("redirect") ? jsonObject.getString("redirect") : "";
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // With a recognised method but an empty "redirect", neither the fragment nor the
                // error dialog is shown; for example {"payment_method":"x"} alone does nothing
                // when "x" matches.
                if (!responseMethod.isEmpty() && hasValidOnlinePaymentMethod(responseMethod)) {
                    if (!urlRedirection.isEmpty()) {
                        // The fragment gets the caller's payment_method, not the method read from
                        // the reply, and an empty quote id.
                        getView().setPayPalPaymentFragment(payment_method, grandTotal, urlRedirection, "");
                    }
                } else {
                    DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert),
                            getContext().getString(R.string.try_again_alert_msg),
                            Color.parseColor(getPreference().getSecondaryColor()));
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveShippingMethod(String shippingMethodJson) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).saveShippingMethod(shippingMethodJson, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Object model = new VolleyResponseParser(getContext()).parseShoppingCart(result);
                // A response that is not a cart is silently ignored. The progress dialog is
                // hidden first.
                getView().hideLoadingDialog();
                if (model instanceof ModelCart) {
                    // The flag is set for any cart reply, before its message is checked, so a
                    // rejected cart also marks the shipping method as saved.
                    getView().setSaveShippingMethodBoolean(true);
                    ModelCart modelCart = (ModelCart) model;
                    if (modelCart.isSuccess() || modelCart.getMessage().isEmpty()) {
                        // Uses the same acceptance rule as savePaymentMethod: success or an empty
                        // message.
                        getView().setSaveShippingResponse(modelCart);
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelCart.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                    
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveOrder(String paymentCode, final ModelCart tmpCart, final String method) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).saveOrder(paymentCode, new VolleyCallback() {
            @Override

            public void onSuccess(String response) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object model = new VolleyResponseParser(getContext()).parseOrderSuccessResponse(response);
                if (model instanceof ModelOrderSuccess) {
                    ModelOrderSuccess modelOrderSuccess = (ModelOrderSuccess) model;
                    if (modelOrderSuccess.isStatus()) {
                        // Any method string containing "mercadopago" starts the preference request
                        // instead of going straight to confirmation.
                        if (method.contains("mercadopago")) {
                            createMercadoPagoCheckoutId(modelOrderSuccess, tmpCart, method);
                        } else {
                            getView().passDataToOrderConfirmationActivity(modelOrderSuccess, method, "", false);
                        }
                    } else {
                        // A reply whose status is false shows its message; a reply that is not an
                        // order result only closes the dialog.
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelOrderSuccess.getMsg(), Color.parseColor(getPreference().getSecondaryColor()));
                    }

                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveOpenPayOrder(final ModelCart tmpCart, final String method, String jsonData) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        // Uses the same order endpoint as saveOrder, but sends the prepared card JSON (such as the
        // output of createJSONForCardData) where saveOrder sends the payment code.
        new VolleyRestCall(getContext()).saveOrder(jsonData, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object model = new VolleyResponseParser(getContext()).parseOrderSuccessResponse(response);
                if (model instanceof ModelOrderSuccess) {
                    ModelOrderSuccess modelOrderSuccess = (ModelOrderSuccess) model;
                    if (modelOrderSuccess.isStatus()) {
                        // When the order requires 3D Secure, the view takes over that step with
                        // the order, cart and method; otherwise confirmation opens at once.
                        if (modelOrderSuccess.isUse3DSecure()) {
                            getView().setupOpenPay3DSecurePayment(modelOrderSuccess, tmpCart, method);
                        } else {
                            getView().passDataToOrderConfirmationActivity(modelOrderSuccess, method, "", false);
                        }
                    } else {
                        // The dialog title is the status title from the reply instead of the
                        // generic alert string.
                        DialogUtils.showErrorDialog((Activity) getContext(), modelOrderSuccess.getStatusTitle(),
                                modelOrderSuccess.getMsg(), Color.parseColor(getPreference().getSecondaryColor()));

                    }

                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    private void createMercadoPagoCheckoutId(final ModelOrderSuccess modelOrderSuccess, final ModelCart tmpCart, final String method) {
        if (getView() == null) return;
        // The dialog is opened again because saveOrder's callback hid it before calling this
        // method.
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        // The request body is built from the cart by createPreference before the call is sent.
        new VolleyRestCall(getContext()).createMercadoPagoCheckoutId(createPreference(tmpCart), new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object model = new VolleyResponseParser(getContext()).parsePreferenceResponse(result);
                if (model instanceof ModelMercadoPago) {
                    ModelMercadoPago modelMercadoPago = (ModelMercadoPago) model;
                    if (modelMercadoPago.isStatus()) {
                        // The view gets the order result from saveOrder together with the
                        // preference reply, so it can start the Mercado Pago flow for that order.
                        getView().initiateMercadopagoRequest(modelOrderSuccess, tmpCart, method, modelMercadoPago);
                    } else {
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelMercadoPago.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Builds the Mercado Pago preference JSON from the cart items, shipping, discount and taxes
     *
     * @param modelCart cart
     * @return preference JSON
     */
    private String createPreference(ModelCart modelCart) {
        JSONObject jsonObject = new JSONObject();
        JSONObject payerObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Each cart item becomes one item entry; a base price that Double.parseDouble cannot
            // read, such as "", throws NumberFormatException, which the JSONException catch does
            // not stop.
            for (int i = 0; i < modelCart.getCartItems().size(); i++) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("id", modelCart.getCartItems().get(i).getSku());
                itemObject.put("title", modelCart.getCartItems().get(i).getName());
                itemObject.put("description", modelCart.getCartItems().get(i).getName());
                itemObject.put("quantity", modelCart.getCartItems().get(i).getQty());
                itemObject.put("currency_id", getPreference().getCurrencyCode());
                itemObject.put("unit_price", Double.parseDouble(modelCart.getCartItems().get(i).getBasePrice()));
                jsonArray.put(itemObject);
            }
            // Shipping, discount and tax follow as three extra entries with quantity 1, so a cart
            // with 2 items produces 5 entries; each amount is passed as stored, with no change of
            // sign.
            JSONObject shipObject = new JSONObject();

            shipObject.put("title", "Shipment cost");
            shipObject.put("description", "Shipment cost");
            shipObject.put("quantity", 1);
            shipObject.put("currency_id", getPreference().getCurrencyCode());
            shipObject.put("unit_price", Double.parseDouble(modelCart.getBaseShipping()));
            jsonArray.put(shipObject);
            JSONObject couponObject = new JSONObject();
            couponObject.put("title", "Store discount coupon");
            couponObject.put("description", "Store discount coupon");
            couponObject.put("quantity", 1);
            couponObject.put("currency_id", getPreference().getCurrencyCode());
            couponObject.put("unit_price", Double.parseDouble(modelCart.getBaseDiscount()));
            jsonArray.put(couponObject);
            JSONObject taxObject = new JSONObject();
            taxObject.put("title", "Store taxes");
            taxObject.put("description", "Store taxes");
            taxObject.put("quantity", 1);
            taxObject.put("currency_id", getPreference().getCurrencyCode());
            taxObject.put("unit_price", Double.parseDouble(modelCart.getBaseTax()));
            jsonArray.put(taxObject);
            jsonObject.put("items", jsonArray);
            payerObject.put("email", getPreference().getEmailId());

            jsonObject.put("payer", payerObject);
            // These keys are flat strings that contain brackets and quotes, for example the key
            // metadata["platform"], not a nested metadata object.
            jsonObject.put("metadata[\"platform\"]", "Magento2");
            jsonObject.put("metadata[\"checkout\"]", "pro");
            jsonObject.put("metadata[\"checkout_type\"]", "redirect");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject.toString();

    }

    @Override
    public String createJSONForCardData(Card cardData, String cardToken, String paymentMethod, ModelCardDetails modelCardDetails) {
        JSONObject cardDataObject = new JSONObject();
        try {
            // Builds the top-level payment object; the card number and token are written both here
            // and inside additional_data.
            cardDataObject.put("method", paymentMethod);
            cardDataObject.put("cc_number", modelCardDetails.getCardNumber());

            cardDataObject.put("openpay_token", cardToken);
            JSONObject openPayDataObject = new JSONObject();
            openPayDataObject.put("cc_cid", modelCardDetails.getCvv());
            openPayDataObject.put("cc_type", modelCardDetails.getCardType());
            openPayDataObject.put("cc_exp_year", modelCardDetails.getYear());
            // The expiry month comes from the OpenPay Card, while the year and the other card
            // fields come from modelCardDetails.
            openPayDataObject.put("cc_exp_month", cardData.getExpirationMonth());
            openPayDataObject.put("cc_number", modelCardDetails.getCardNumber());
            openPayDataObject.put("openpay_token", cardToken);
            openPayDataObject.put("device_session_id", modelCardDetails.getDeviceSessionId());
            // Installments, interest_free, use_card_points and save_cc are fixed values; only
            // openpay_cc varies with the card details.
            openPayDataObject.put("installments", "1");
            openPayDataObject.put("interest_free", "1");
            openPayDataObject.put("use_card_points", "false");
            openPayDataObject.put("save_cc", "0");
            // A card marked to be saved sends "new", any other card "old", while save_cc stays "0"
            // either way.
            openPayDataObject.put("openpay_cc", modelCardDetails.isSaveCard() ? "new" : "old");
            cardDataObject.put("additional_data", openPayDataObject);
            JSONObject agreement = new JSONObject();

            JSONArray jsonArray = new JSONArray();
            // The agreement id list is always the single value "1".
            jsonArray.put("1");
            agreement.put("agreement_ids", jsonArray);
            cardDataObject.put("extension_attributes", agreement);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return cardDataObject.toString();
    }

    @Override
    public String createJSONForSavePaymentMethod(ModelPaymentMethod modelPaymentMethod) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Produces a body of the form {"method":"<code>"}, which getPaymentMethod can read
            // back.
            jsonObject.put("method", modelPaymentMethod.getPaymentCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view stores this JSON string as its payment code, whereas savePaymentMethod stores
        // whatever string it is given; getView() is not checked for null here.
        getView().setPaymentCode(jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    public void parseAddress(String addressJson) {
        // Parses locally with no network call; a result that is not a ModelAddress is ignored.
        Object model = new VolleyResponseParser(getContext()).parseAddressResponse(addressJson);
        if (model instanceof ModelAddress) {
            ModelAddress modelAddress = (ModelAddress) model;
            getView().setAddressValue(modelAddress);
        }
    }

    @Override
    public void isTextEllipsized(final RadioButton radioButton, final ImageView imageView) {
        // Each call adds another listener that is never removed, so it runs on every layout pass,
        // and calling this twice for one button registers two listeners.
        radioButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Layout l = radioButton.getLayout();
            if (l != null) {
                int lines = l.getLineCount();
                // Only the last line is checked: a count above zero means the label is cut, so the
                // info icon is shown and its click opens the full text in a dialog; the icon is
                // never hidden again here.
                if (lines > 0)
                    if (l.getEllipsisCount(lines - 1) > 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setOnClickListener(v -> DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.payment_method),
                                radioButton.getText().toString(), Color.parseColor(getPreference().getSecondaryColor())));
                    }
            }
        });
    }

    @Override
    public void setThemeColor(final RadioButton radioButton, final boolean isChecked) {
        // The Handler uses the calling thread's Looper and posts the work, so the styling runs
        // after the current layout pass instead of at once.
        new Handler().post(() -> {
            radioButton.setHighlightColor(Color.parseColor(getPreference().getThemeColor()));
            // Each of the four compound drawables (start, top, end, bottom) that is not null gets
            // the theme color.
            for (Drawable drawable : radioButton.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(Color.parseColor(getPreference().getThemeColor()),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
            // The checked state is set last, after the colors are applied.
            radioButton.setChecked(isChecked);
        });
    }

    @Override
    public String getDefaultValue(String value, ModelStore modelStore) {
        // An empty value becomes a zero amount with the currency sign in front, for example "$"
        // gives "$0.00"; any other value is returned unchanged.
        if (value.isEmpty()) {
            return getPreference().getCurrencySign() + "0.00";
        }
        return value;
    }

    @Override
    public String getPaymentMethod(String paymentMethod) {
        JSONObject jsonObject = null;
        String paymentCode = "";
        try {
            // Reads the code back from JSON such as {"method":"cash"} and returns "cash"; a body
            // that is not JSON or has no "method" returns "".
            jsonObject = new JSONObject(paymentMethod);
            paymentCode = jsonObject.getString("method");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paymentCode;
    }

    @Override
    public void checkZipCode(final String zipCode) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).checkZipcode(zipCode, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                Object model = new VolleyResponseParser(getContext()).parseZipCodeCheckResponse(result);
                getView().hideLoadingDialog();
                if (model instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) model;
                    // The view gets the zip code status first, and then shipping methods are
                    // requested either way.
                    getView().setZipCodeValid(modelStatus.isStatus());
                    getView().setupForZipCodeStatus(modelStatus);
                    // The zip code status becomes the status flag, so payment methods load
                    // afterwards only for a valid zip code.
                    getShippingMethods(zipCode, modelStatus.isStatus());
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                // Unlike most callbacks here, a network failure also hides the loading dialog.
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void saveDeliveryDateInfo(String cartId, String orderDate, String timeSlot, String dateCharges, String deliveryComments, String callForDeliveryDate) {
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        // Sends the delivery date, time slot, charges and comments for the given cart.
        new VolleyRestCall(getContext()).saveDeliveryDateInfo(cartId, orderDate, timeSlot, dateCharges, deliveryComments, callForDeliveryDate, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                Object model = new VolleyResponseParser(getContext()).parseShoppingCart(result);
                if (model instanceof ModelCart) {
                    ModelCart cart = (ModelCart) model;
                    // A cart reply is passed to the same view method that saveShippingMethod uses;
                    // any other reply only closes the dialog.
                    getView().setSaveShippingResponse(cart);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
