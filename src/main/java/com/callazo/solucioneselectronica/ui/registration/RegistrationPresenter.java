/*
 * Sends a new account to the server and routes the answer back to the registration screen.
 * createAccount hands the form values and a callback to VolleyRestCall. On success the response
 * text is parsed as a login response. A ModelLogin goes to leaveRegistrationScreen, and any other
 * parse result goes to Utils.handleFailureResponse. A network error is passed to
 * VolleyErrorHelper.
 */
package com.callazo.solucioneselectronica.ui.registration;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

/**
 * Sends the new account to the server and hands the login-shaped answer to the screen.
 */
public class RegistrationPresenter extends BasePresenter<RegistrationContract.RegistrationView> implements RegistrationContract.RegistrationPresenter {

    @Override
    public void createAccount(String firstName, String lastName, String emailId, String password, boolean isSubscribed) {
        new VolleyRestCall(getContext()).createAccount(firstName, lastName, emailId, password, isSubscribed, new VolleyCallback() {
            @Override
            public void onSuccess(String resultResponse) {
                // A null view means the screen detached before the answer arrived; the response is
                // then dropped without parsing and without hiding the dialog.
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object responseObject = new VolleyResponseParser(getContext()).parseLoginResponse(resultResponse);
                if (responseObject instanceof ModelLogin) {
                    getView().leaveRegistrationScreen((ModelLogin) responseObject);
                } else {
                    // The context is cast to Activity here, so this presenter must be attached
                    // with an activity as its context.
                    Utils.handleFailureResponse((Activity) getContext(), responseObject);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // Reached for transport or HTTP errors; the message is worked out from the
                // VolleyError.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
