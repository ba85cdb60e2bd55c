/*
 * Sends the contact form through VolleyRestCall while a progress dialog is shown, then turns the
 * reply into UI. A status of true shows the view's success dialog with the server's message. A
 * status of false shows an alert with that message. Any other parse result goes to the shared
 * failure handler, and network errors go to VolleyErrorHelper.
 */
package com.callazo.solucioneselectronica.ui.contactus;

import android.app.Activity;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class ContactusPresenter extends BasePresenter<ContactusContract.ContactusView> implements ContactusContract.ContactusPresenter {

    @Override
    public void contactUs(String name, String email, String telephone, String comment) {
        // With no view attached, nothing is shown and no request is sent.
        if (getView() == null) return;
        getView().showProgressDialog(getContext().getString(R.string.processing), false);

        VolleyRestCall apiCall = new VolleyRestCall(getContext());
        apiCall.contactUs(name, email, telephone, comment, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                // The view may have gone while the request was running. In that case the reply is
                // ignored.
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object resultObj = parser.parseSuccessStatusResponse(result);
                if (resultObj instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) resultObj;
                    if (status.isStatus()) {
                        getView().showSuccessDialog(status.getMessage());
                    } else {
                        // Casts the context to Activity, so the presenter must be attached in an
                        // Activity.
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), resultObj);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // The helper takes the Activity and the error, and shows nothing else here; the
                // progress dialog was already hidden.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }
}
