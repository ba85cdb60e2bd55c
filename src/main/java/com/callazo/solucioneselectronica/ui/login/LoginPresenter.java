/*
 * Runs the login screen's network work and reports each outcome to the LoginView. Email/password
 * and social logins go through VolleyRestCall, and each reply is parsed by VolleyResponseParser.
 * Based on that result, the view either leaves the screen, opens a form for missing fields, or
 * shows an error. A Facebook login first fetches the profile with a Graph request in
 * requestLoginData, which then calls performSocialLogin. getAllAddress stores the first saved
 * address as both billing and shipping address in preferences before switching activity.
 * registerDevice keeps the Firebase token and the registered flag in preferences. The Volley
 * callbacks that touch the view first return early if it is gone.
 */
package com.callazo.solucioneselectronica.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.pojo.ModelMyAddress;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.AppController;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    /**
     * Builds the billing details JSON of the address at the given position.
     *
     * @param selectedPosition the Integer value of the Selected Position of the Address
     * @param modelMyAddress   the ModelMyAddress which is having the data of the address.
     * @return the JSON string, or an empty string if it could not be built
     */
    @Override
    public String getBillingDetails(int selectedPosition, ModelMyAddress modelMyAddress) {
        // selectedPosition must be a valid index into this list. An out-of-range index throws
        // inside the try, so the method returns "".
        ArrayList<ModelAddress> modelAddressList = modelMyAddress.getAddressList();
        String json = "";
        try {
            JSONObject billingDetail = new JSONObject();
            billingDetail.put("firstname", modelAddressList.get(selectedPosition).getFirstName());
            billingDetail.put("lastname", modelAddressList.get(selectedPosition).getLastName());
            // The street is sent as a one-element JSON array, not as a plain string.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(modelAddressList.get(selectedPosition).getStreet());
            billingDetail.put("street", jsonArray);
            billingDetail.put("city", modelAddressList.get(selectedPosition).getCity());
            // The email comes from the address container, not from the single address.
            billingDetail.put("email", modelMyAddress.getEmail());
            billingDetail.put("region_id", modelAddressList.get(selectedPosition).getRegionId());
            billingDetail.put("country_id", modelAddressList.get(selectedPosition).getCountryId());
            billingDetail.put("region", modelAddressList.get(selectedPosition).getRegion());
            billingDetail.put("telephone", modelAddressList.get(selectedPosition).getTelephone());
            billingDetail.put("postcode", modelAddressList.get(selectedPosition).getPostalCode());
            billingDetail.put("country", modelAddressList.get(selectedPosition).getCountry());
            billingDetail.put("address_id", modelAddressList.get(selectedPosition).getAddressId());
            // The customer id is taken from preferences rather than from the address, so it
            // reflects the logged-in customer.
            billingDetail.put("customer_id", getPreference().getCustomerId());
            billingDetail.put("municipio", modelAddressList.get(selectedPosition).getMunicipality());
            billingDetail.put("entre_calles", modelAddressList.get(selectedPosition).getBetweenStreets());
            // The result is only assigned after this log call through the view. With no attached
            // view, the NullPointerException is caught and "" is returned.
            getView().showLog("BillingDetails Response " + billingDetail);
            json = billingDetail.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers store this value directly, so any failure saves an empty string as the address.
        return json;
    }

    /**
     * This method Will check whether the permission of the GET_ACCOUNTS is granted or not
     *
     * @return a boolean value after checking the permissions.
     */
    @Override public boolean hasAccountPermission() {
        // Checked against the current context each time, so the answer follows permission changes
        // made outside the app.
        return PermissionUtils.isGranted(getContext(), PermissionEnum.GET_ACCOUNTS);
    }

    @Override public void getAllAddress() {
        // The success path hides the loading dialog. The failure path does not; it only moves on
        // to the next activity.
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String resultResponse) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object responseObject = new VolleyResponseParser(getContext()).parseAddressListResponse(resultResponse);
                if (responseObject instanceof ModelMyAddress) {
                    ModelMyAddress modelMyAddress = (ModelMyAddress)responseObject;
                    // When the list is empty, the stored billing and shipping addresses are left
                    // as they were.
                    ArrayList<ModelAddress> arrayOfAddresses = new ArrayList<>(modelMyAddress.getAddressList());
                    if (!arrayOfAddresses.isEmpty()) {
                        // The first address (index 0) becomes both billing and shipping address.
                        // The JSON is built twice from the same data.
                        getPreference().setBillingAddress(getBillingDetails(0, modelMyAddress));
                        getPreference().setShippingAddress(getBillingDetails(0, modelMyAddress));
                    }
                    // Only a reply parsed into ModelMyAddress moves on. Any other parse result
                    // leaves the user on this screen with the dialog hidden.
                    getView().switchToTargetActivity();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // A failed address request still continues to the target activity, so loading
                // addresses is not required to proceed.
                getView().switchToTargetActivity();
            }
        });
    }

    @Override public void registerDevice() {
        // A new Firebase token is fetched when the device is already registered or no token is
        // stored. The fetch is asynchronous, so the REST call below starts at once and does not
        // wait for it.
        if (getPreference().isDeviceRegistered() || getPreference().getDeviceToken().isEmpty()) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(newToken -> {
                        // The new token only lands in preferences; nothing here sends it on its
                        // own.
                        getPreference().setDeviceToken(newToken);
                        Log.d("R- newToken", newToken);
                    })
                    .addOnFailureListener(e -> Log.d("R- onFailure", e.getMessage()))
                    .addOnCanceledListener(() -> Log.d("R- onCanceled", ""));

        }
        // The server's status becomes the registered flag. A failure is ignored and leaves the
        // flag unchanged.
        new VolleyRestCall(getContext()).registerDevice(new VolleyCallback() {
            @Override
            public void onSuccess(String resultResponse) {
                if (getView() == null) {
                    return;
                }
                Object responseObject =
                        new VolleyResponseParser(getContext()).parseSuccessStatusResponse(resultResponse);
                if (responseObject instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus)responseObject;
                    getPreference().setDeviceRegistered(status.isStatus());
                }
            }

            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    /**
     * Performs the social login with the given user data.
     *
     * @param emailId              the String value of the EmailId
     * @param firstName            the String value of the FirstName
     * @param lastName             the String value of the LastName
     * @param profileImage         the String value of the ProfileImage
     * @param secretKeyForPassword the String value identifying the social login type.
     */
    @Override
    public void performSocialLogin(final String emailId, String firstName, String lastName, final String profileImage,
                                   String secretKeyForPassword) {
        // profileImage is not passed to the server call. It is only stored in preferences after a
        // successful login.
        new VolleyRestCall(getContext()).performSocialLogin(emailId, firstName, lastName, secretKeyForPassword,
                new VolleyCallback() {
                    @Override
                    public void onSuccess(String resultResponse) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        Object responseObject = new VolleyResponseParser(getContext())
                                .parseLoginResponse(resultResponse);
                        if (responseObject instanceof ModelLogin) {
                            ModelLogin modelLogin = (ModelLogin)responseObject;
                            // A true status saves the image and leaves the screen, with the final
                            // argument true marking a social login.
                            if (modelLogin.isStatus()) {
                                getPreference().setProfileImage(profileImage);
                                getView().leaveLoginScreen(modelLogin, emailId, true);
                            } else if (modelLogin.isFieldMissing()) {
                                getView().openGoogleView(emailId, firstName, lastName, profileImage,
                                        secretKeyForPassword);
                            }
                        } else if (responseObject instanceof Boolean) {
                            getView().logoutFacebook();
                            if (!(Boolean)responseObject) {
                                Functions.showExtensionDisabled((Activity)getContext());
                            }
                        } else if (responseObject == null) {
                            // With no parseable reply, the Facebook session is dropped and the
                            // generic error path runs with a null error.
                            getView().logoutFacebook();
                            VolleyErrorHelper.getMessage((Activity)getContext(), null);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // The failure path also hides the mask layout; the success path leaves it
                        // to the view.
                        getView().hideMaskLayout();
                        VolleyErrorHelper.getMessage((Activity)getContext(), error);
                    }
                });
    }

    /**
     * Performs the normal login with email and password.
     *
     * @param emailId  the String value of the EmailId
     * @param password the String value of the Password
     */
    @Override
    public void performLogin(final String emailId, String password) {
        // The final false passed to leaveLoginScreen on success marks a normal, non-social login.
        new VolleyRestCall(getContext()).performLogin(emailId, password, new VolleyCallback() {
            @Override
            public void onSuccess(String resultResponse) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                Object responseObject = new VolleyResponseParser(getContext()).parseLoginResponse(resultResponse);
                if (responseObject instanceof ModelLogin) {
                    ModelLogin modelLogin = (ModelLogin)responseObject;
                    getView().leaveLoginScreen(modelLogin, emailId, false);
                } else {
                    // Every non-ModelLogin result, including null, is handed to the shared failure
                    // handler.
                    Utils.handleFailureResponse((Activity)getContext(), responseObject);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity)getContext(), error);
            }
        });
    }

    /**
     * Requests the Facebook user data and continues with the social login.
     *
     * @param accessToken instance reference
     */
    @Override
    public void requestLoginData(AccessToken accessToken) {

        // The callback runs when the Graph reply arrives. When the reply carries no user object,
        // nothing happens and the view is not updated.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {

            if (object != null) {
                try {
                    // id is required; if it is absent, getString throws, the catch below swallows
                    // it, and the login stops without any view update.
                    String id = object.getString("id");
                    // Missing fields become "N/A", so they pass the emptiness checks below and
                    // reach the server as that text; a missing email stays empty and fails them.
                    String email = object.has("email") ? object.optString("email") : "";
                    String firstName = object.has("first_name") ? object.getString("first_name") : "N/A";
                    String lastName = object.has("last_name") ? object.getString("last_name") : "N/A";
                    String name = object.has("name") ? object.getString("name") : "N/A";
                    String birthday = object.has("birthday") ? object.getString("birthday") : "N/A";
                    // The profile picture URL is built from the user id alone, so it needs no
                    // extra Graph field.
                    String imageUrl = "https://graph.facebook.com/" + id + "/picture?type=normal";

                    Utils.showLog("User ID : " + id);
                    Utils.showLog("User Email : " + email);
                    Utils.showLog("User First Name : " + firstName);
                    Utils.showLog("User Last Name : " + lastName);
                    Utils.showLog("User Name : " + name);
                    Utils.showLog("User Birthday : " + birthday);
                    Utils.showLog("User Image : " + imageUrl);

                    // The email is checked for null or empty. The name checks only fail when
                    // Facebook returned empty strings.
                    if (!Utils.isNullOrEmpty(email) && !firstName.isEmpty() && !lastName.isEmpty()) {
                        getView().hideMaskLayout();
                        // The mask is hidden and a progress dialog shown before the server login
                        // starts, since performSocialLogin returns immediately.
                        DialogUtils.showProgressDialog((Activity)getContext(),
                                getContext().getString(R.string.authenticating));
                        // "f" is passed as the login-type value expected by performSocialLogin.
                        performSocialLogin(email, firstName, lastName, imageUrl, "f");

                        Bundle params = new Bundle();
                        params.putString("login_user_email", email);
                        params.putString("login_user_name", firstName + " " + lastName);
                        params.putString("login_type", "facebook");
                        params.putString("login_device_type", "android");
                        // The analytics event is sent as soon as the login request starts, before
                        // its result is known.
                        AppController.getClassInstance().trackEvent("login_user", params);
                    } else {
                        // Without a usable email or name, the Facebook session is closed and the
                        // view gets the names for its failure handling.
                        getView().logoutFacebook();
                        getView().onSocialLoginFailed(firstName, lastName);
                    }

                } catch (Exception e) {
                    // Any JSON or cast exception is only printed, so the user sees no error.
                    e.printStackTrace();
                }
            }
        });

        Bundle parameters = new Bundle();
        // Gender, birthday and location are requested too. Only birthday is read, and only for
        // logging.
        parameters.putString("fields", "id, first_name, last_name, email, gender, birthday, location");
        request.setParameters(parameters);
        // Runs asynchronously; the lambda above is called later with the result.
        request.executeAsync();

    }
}
