/*
 * Sends the password-reset request for an email address and turns the result into a dialog. A true
 * parsed status shows a dialog that finishes the activity, and a false one shows an alert with the
 * server's message. Any other parsed result goes to Utils.handleFailureResponse, and a network
 * error is reported through VolleyErrorHelper.
 */
package com.callazo.solucioneselectronica.ui.forgotpassword;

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

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContarct.ForgotPasswordView> implements ForgotPasswordContarct.ForgotPasswordPresenter {

    @Override
    public void requestForPasswordReset(String emailId) {
        // With no view attached no request is sent and no dialog is shown.
        if (getView() == null) {
            return;
        }

        // The progress dialog is hidden once the reset request completes, whatever the
        // result.
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).forgotPassword(emailId, new VolleyCallback() {
            @Override
            public void onSuccess(String volleyResponse) {
                // Once the view is gone the response is dropped without touching the UI.
                if (getView() == null) {
                    return;
                }

                Object response = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(volleyResponse);
                if (response instanceof ModelStatus) {
                    ModelStatus resetStatus = (ModelStatus) response;
                    if (resetStatus.isStatus()) {
                        getView().hideLoadingDialog();
                        // Both dialogs are tinted with the stored secondary colour;
                        // Color.parseColor throws IllegalArgumentException if that string is not a
                        // parsable colour.
                        DialogUtils.showDialogToFinishActivity((Activity) getContext(), resetStatus.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    } else {
                        getView().hideLoadingDialog();
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), resetStatus.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    getView().hideLoadingDialog();
                    // The casts here and in the dialogs require the context to be an Activity.
                    Utils.handleFailureResponse((Activity) getContext(), response);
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
