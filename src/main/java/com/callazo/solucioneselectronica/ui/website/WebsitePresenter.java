/*
 * Sends the chosen website's default store id to the server through VolleyRestCall and turns the
 * reply into view actions. On a true status the view is told the selection succeeded. On a false
 * status an error dialog shows the server's message, or a generic error if the message is empty.
 * On a network failure the loading dialog is hidden and the error is reported. Both callbacks stop
 * early once no view is attached.
 */
package com.callazo.solucioneselectronica.ui.website;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class WebsitePresenter extends BasePresenter<WebsiteContract.WebsiteView> implements WebsiteContract.WebsitePresenter {
    @Override
    public void updateWebsite(final ModelWebsite modelWebsite) {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.setCurrentStoreAndWebsite(modelWebsite.getDefaultStoreId(), new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // Only a ModelStatus result is handled; any other parse result leaves the screen
                // unchanged.
                Object obj = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(result);
                if (obj instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) obj;
                    if (modelStatus.isStatus()) {
                        getView().onWebsiteSelectionSuccess(modelWebsite);
                    } else if (!modelStatus.getMessage().isEmpty()) {
                        // getContext must be an Activity here because the dialog helpers take one.
                        // The dialog colour is parsed from the stored secondary colour string.
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), modelStatus.getMessage(),
                                Color.parseColor(getPreference().getSecondaryColor()));
                    } else {
                        VolleyErrorHelper.getMessage((Activity) getContext(), null);
                    }
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }

        });
    }
}
