/*
 * Fetches ongoing offers over Volley and reports them to the view. Both callbacks first check that
 * a view is still attached, since the response can arrive after the screen is gone. On success
 * they hide the loading dialog and pass on a parsed list. On failure they hide the loading and
 * no-data views and hand the error to VolleyErrorHelper.
 */
package com.callazo.solucioneselectronica.ui.ongoingoffers;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.pojo.ModelOngoingOffer;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class OngoingOfferPresenter extends BasePresenter<OngoingOfferContract.OngoingOfferView> implements
        OngoingOfferContract.OngoingOfferPresenter {

    @Override
    public void getOngoingOffers() {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());

        volleyRestCall.getOngoingOffers(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }

                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseOngoingOfferResponse(result);
                // The parser returns Object, and only an ArrayList counts as offers; any other
                // result causes no view update.
                if (object instanceof ArrayList) {
                    ArrayList<ModelOngoingOffer> data = (ArrayList<ModelOngoingOffer>) object;
                    getView().onOngoingOfferSuccess(data);

                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }

                getView().hideNoDataLayout();
                getView().hideLoadingDialog();
                // The context is cast to Activity, so the presenter must be attached to an
                // activity context.
                VolleyErrorHelper.getMessage(((Activity) getContext()), volleyError);
            }
        });
    }
}
