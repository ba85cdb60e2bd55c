/*
 * Sends the checkout ids and payment details to the server's order success call and passes a
 * confirmed ModelStatus back to the confirmation view. A progress dialog is shown before the
 * request and hidden in each callback that still finds a view. Only a true status updates the
 * view's details, while a network error shows a message through VolleyErrorHelper.
 */
package com.callazo.solucioneselectronica.ui.successfulorderconfirmation;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class OrderConfirmationPresenter extends BasePresenter<OrderConfirmationContract.OrderConfirmView> implements OrderConfirmationContract.OrderConfirmPresenter {

    @Override
    public void performOrderSuccessCall(String last_success_quote_id, String last_quote_id, String last_order_id, String last_recurring_profile_ids, String paymentStatus, String quote_id, String method, boolean fromMercado) {

        // With no attached view, nothing is sent and no dialog is shown.
        if (getView() == null) return;

        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        final VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        // Arguments are passed in the order received. The callbacks run later, so the view may
        // have been detached by then.
        volleyRestCall.performSuccessCall(last_success_quote_id, last_quote_id, last_order_id, last_recurring_profile_ids, paymentStatus, quote_id, method,fromMercado,  new VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                // Like onFailure, this callback checks for a detached view before using
                // it.
                if (getView() == null) return;
                getView().hideLoadingDialog();

                final VolleyResponseParser parser = new VolleyResponseParser(getContext());
                // Uses the order confirmation parser, whose ModelStatus supplies the increment id,
                // entity id, PDF URL and delivery date that the view reads.
                final Object object = parser.parseOrderConfirmationSuccessResponse(result);

                if (object instanceof ModelStatus) {
                    final ModelStatus status = (ModelStatus) object;

                    if (status.isStatus()) {
                        getView().setupOrderConfirmationDetail(status);
                    } else {
                        // A false status, like a reply that does not parse to a ModelStatus, only
                        // hides the dialog again. No message is shown, and the screen keeps what
                        // init set.
                        getView().hideLoadingDialog();
                    }

                } else {
                    getView().hideLoadingDialog();
                }

            }

            @Override
            public void onFailure(VolleyError error) {

                if (getView() == null) return;
                // On failure the progress dialog opened above is hidden and the error
                // message is shown.
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

}
