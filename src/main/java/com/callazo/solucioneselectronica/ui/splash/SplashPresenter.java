/*
 * Loads the store configuration over Volley, falls back to cached dashboard data when offline, and
 * registers the device for push messages, reporting each outcome to the splash view.
 * getSecureSiteDetail first checks the site status and, when it succeeds, feeds its secured-URL
 * flag into getStoreDetails. getStoreDetails stores the parsed details in GVs.storeDetails before
 * telling the view. registerDevice fetches the Firebase token, calls the registration endpoint, or
 * both, and arranges for leaveSplashScreen to be called from one callback path. The store and
 * registration callbacks check that the view is still attached before using it.
 */
package com.callazo.solucioneselectronica.ui.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelSecureDetail;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.Dashboard;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> implements SplashContract.SplashPresenter {

    /**
     * This function is used to get store details
     */
    @Override
    public void getStoreDetails(boolean isSecured) {
        new VolleyRestCall(getContext()).getStoreDetails(isSecured, new VolleyCallback() {

            @Override
            public void onSuccess(String response) {
                if (getView() == null)
                    return;
                // The parser returns either ModelStoreDetails or another object that describes the
                // failure, which is handed to Utils.handleFailureResponse.
                Object object = new VolleyResponseParser(getContext()).parseStoreDetails(response);
                if (object instanceof ModelStoreDetails) {
                    // Stored globally before the view is notified, so setStoreDetailResponse and
                    // later screens can read it.
                    GVs.storeDetails = (ModelStoreDetails) object;
                    getView().setStoreDetailResponse();
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null)
                    return;
                Dashboard dashboard = new DBController(getContext()).getAll(1000);
                // The offline fallback applies only to a NetworkError when non-empty cached
                // offline data exists; any other error is shown as a message.
                if ((error instanceof NetworkError) && dashboard != null && dashboard.getOfflineData() != null && !dashboard.getOfflineData().isEmpty()) {
                    getView().showToast("It seems like you are offline.");

                    // The cache is used only if its store, website and currency all equal the
                    // current preferences. The app then goes home after 1000 ms, checking the view
                    // again because it may have detached during the delay.
                    if (dashboard.getStoreId().equals(getPreference().getStoreId())
                            && dashboard.getWebsite().equals(getPreference().getWebsiteId())
                            && dashboard.getCurrency().equals(getPreference().getCurrencyCode())
                    ) {
                        new Handler().postDelayed(() -> {
                            if (getView() != null)
                                getView().goWithoutInternet();
                        }, 1000);

                    } else {
                        // With a mismatched cache, only the error message is shown and nothing
                        // navigates away from the splash.
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);

                    }
                } else {
                    VolleyErrorHelper.getMessage((Activity) getContext(), error);
                }
            }
        });
    }

    /**
     * get secure site status
     */
    @Override
    public void getSecureSiteDetail() {
        new VolleyRestCall(getContext()).getSecureSiteDetail(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Object object = new VolleyResponseParser(getContext()).parseSecureDetail(response);
                if (object instanceof ModelSecureDetail) {
                    ModelSecureDetail modelSecureDetail = (ModelSecureDetail) object;
                    // A failed status shows the domain in an alert dialog when one is given,
                    // otherwise the extension-disabled notice; store details are not requested in
                    // either case.
                    if (!modelSecureDetail.isSuccess()) {
                        if (!modelSecureDetail.getDomain().isEmpty()) {
                            DialogUtils.showImageDialog((Activity) getContext(), getContext().getString(R.string.alert), modelSecureDetail.getDomain(), Color.parseColor(getPreference().getSecondaryColor()));
                        } else {
                            Functions.showExtensionDisabled((Activity) getContext());
                        }
                    } else {
                        // Only "1" makes the store request secured, and any other value requests
                        // it unsecured. A "-1" value is not saved, so the value already in
                        // preferences stays.
                        boolean isSecured = modelSecureDetail.getIsSecuredUrl().equals("1");
                        if (!modelSecureDetail.getIsSecuredUrl().equals("-1")) {
                            getView().setSecuredUrlValue(modelSecureDetail.getIsSecuredUrl());
                        }
                        getStoreDetails(isSecured);
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), object);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // A failed status request only shows a message; no navigation follows.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void registerDevice() {
        // A token is fetched when the device is already registered or no token is stored yet. When
        // registration runs too, only its callback leaves the splash, so it leaves once.
        boolean registering = !getPreference().isDeviceRegistered();
        // Cases: when already registered, only the token fetch runs and its success, failure or
        // cancel listener leaves the splash. When not registered with a token stored, only the
        // registration call runs. When not registered with no token, both run and the token result
        // is only stored.
        if (getPreference().isDeviceRegistered() || getPreference().getDeviceToken().isEmpty()) {

            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(newToken -> {
                        // Got a new token
                        getPreference().setDeviceToken(newToken);
                        Log.d("R- newToken", newToken);
                        if (getView() != null && !registering)
                            getView().leaveSplashScreen();
                    }).addOnFailureListener(e -> {
                        if (getView() != null && !registering)
                            getView().leaveSplashScreen();
                    })
                    .addOnCanceledListener(() -> {
                        if (getView() != null && !registering)
                            getView().leaveSplashScreen();
                    });

        }
        if (!getPreference().isDeviceRegistered())
            new VolleyRestCall(getContext()).registerDevice(new VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    if (getView() == null)
                        return;
                    Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                    if (object instanceof ModelStatus) {
                        ModelStatus modelStatus = (ModelStatus) object;
                        // The registered flag takes the server's status, so a false status leaves
                        // the device unregistered for the next launch. A response that does not
                        // parse as ModelStatus leaves the flag unchanged, and the splash is left
                        // either way.
                        getPreference().setDeviceRegistered(modelStatus.isStatus());
                    }
                    getView().leaveSplashScreen();
                }

                @Override
                public void onFailure(VolleyError error) {
                    // A registration error also leaves the splash, so a failed call does not hold
                    // the user on this screen.
                    if (getView() != null)
                        getView().leaveSplashScreen();
                }
            });
    }

}
