/*
 * Chooses what the offer screen shows. A "notify_content_url" value that matches URL_PATTERN is
 * loaded, a present but non-matching value triggers an error dialog, and anything else falls back
 * to the dashboard.
 */
package com.callazo.solucioneselectronica.ui.offer;

import android.os.Bundle;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class OfferPresenter extends BasePresenter<OfferContract.OfferView> implements OfferContract.OfferPresenter {

    @Override
    public void getUrlFromBundle(Bundle bundle) {
        if(bundle != null && !bundle.isEmpty()) {
            if (bundle.containsKey("notify_content_url")) {
                String url = bundle.getString("notify_content_url");
                if (url != null && !url.isEmpty() && url.matches(OfferFragment.URL_PATTERN)) {
                    getView().loadValidURL(url);
                } else {
                    // The rejected value is placed before the message, so it reads "null" when the
                    // key maps to null.
                    String errorMsg = url + " " + getContext().getString(R.string.valid_url);
                    getView().showAlertDialog(getContext(), errorMsg);
                }
            } else {
                getView().startDashboardFragment();
            }
        } else {
            getView().startDashboardFragment();
        }
    }
}
