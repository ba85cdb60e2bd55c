/*
 * Performs the server calls behind the PayPal screen, first a payer id lookup on the PayPal token
 * and then the order save, and adds two string helpers. Each network callback returns early once
 * the view is gone. Network errors are passed to VolleyErrorHelper with the context cast to
 * Activity, so the presenter's context must be an Activity.
 */
package com.callazo.solucioneselectronica.ui.paypalsdk;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalSdkPresenter extends BasePresenter<PaypalSdkContract.PaypalSdkView> implements PaypalSdkContract.PaypalSdkPresenter {

    /**
     * Removes every occurrence of the stored currency sign; with sign "$", "$12.50" becomes
     * "12.50", and text without the sign is returned unchanged.
     */
    @Override
    public String getPrice(String orderPrice) {
        if (orderPrice.contains(getPreference().getCurrencySign())) {
            return orderPrice.replace(getPreference().getCurrencySign(), "");
        } else {
            return orderPrice;
        }
    }

    /**
     * Reads the "method" field from a JSON string, so {"method":"paypal"} gives "paypal";
     * malformed JSON or a missing key gives "".
     */
    @Override
    public String getPaymentMethod(String paymentMethod) {
        JSONObject object;
        String code = "";

        try {
            object = new JSONObject(paymentMethod);
            code = object.getString("method");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void saveOrder(String paymentMethod, ModelCart tmpCart) {

        // A detached view means no dialog and no request.
        if (getView() == null) {
            return;
        }

        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        new VolleyRestCall(getContext()).saveOrder(paymentMethod, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may have gone away while the request was in flight.
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();

                Object object = new VolleyResponseParser(getContext()).parseOrderSuccessResponse(response);

                // A parser result that is not a ModelOrderSuccess shows nothing, and by then the
                // dialog is already hidden.
                if (object instanceof ModelOrderSuccess) {
                    ModelOrderSuccess modelOrderSuccess = (ModelOrderSuccess) object;

                    if (modelOrderSuccess.isStatus()) {
                        getView().passDataToOrderConfirmationActivity(modelOrderSuccess);

                    } else {
                        // A false status shows the server's own title and message.
                        DialogUtils.showErrorDialog((Activity) getContext(), modelOrderSuccess.getStatusTitle(), modelOrderSuccess.getMsg(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void getPayerId(String token) {
        // The token in the reply decides what comes next: if it differs from the token sent, the
        // lookup runs again with the new one; if it matches, the view saves the order.
        new VolleyRestCall(getContext()).getPayerId(token, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(response);
                    // The match ignores case, so sending "EC-1" and receiving "ec-1" saves the
                    // order, while receiving "EC-2" starts a new lookup with "EC-2". A reply with
                    // no "token" key raises JSONException, which is only printed.
                    if (!object.get("token").toString().equalsIgnoreCase(token)) {
                        getPayerId(object.get("token").toString());
                    } else {
                        getView().saveOrder();
                    }

                    // The log entry is written after the branch, once the next request or the save
                    // has already started.
                    Utils.showLog(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }

                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
