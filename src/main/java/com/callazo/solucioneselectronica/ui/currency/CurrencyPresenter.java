/*
 * Sends the chosen currency code to the server and reports the outcome to the attached view. The
 * callback first checks that a view is still attached. A parsed status of true forwards the same
 * currency to the view, while a false status or a network failure shows an error on the view's
 * context, which must be an Activity for the casts to hold.
 */
package com.callazo.solucioneselectronica.ui.currency;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class CurrencyPresenter extends BasePresenter<CurrencyContract.CurrencyView> implements CurrencyContract.CurrencyPresenter {
    @Override
    public void updateCurrency(ModelAllowedCurrency modelCurrency) {
        VolleyCallback volleyCallback = new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // If the view detached before the response arrived, there is nothing to update, so
                // the result is dropped.
                if (getView() == null) return;
                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(getContext());
                Object parseResponseObject = volleyResponseParser.parseSuccessStatusResponse(response);
                // Any parse result other than ModelStatus is ignored without feedback.
                if (parseResponseObject instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) parseResponseObject;
                    if (status.isStatus()) {
                        getView().onCurrencySelectionSuccess(modelCurrency);
                    } else {
                        // An empty server message falls back to VolleyErrorHelper called with a
                        // null error.
                        if (!status.getMessage().isEmpty()) {
                            // Color.parseColor throws IllegalArgumentException if the stored
                            // secondary color is not a valid color string.
                            DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                        } else
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        };
        VolleyRestCall call = new VolleyRestCall(getContext());
        call.setCurrency(modelCurrency.getCurrencyCode(), volleyCallback);
    }
}
