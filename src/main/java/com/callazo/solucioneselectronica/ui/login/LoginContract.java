/*
 * Declares both sides of the login screen's view-presenter pair: LoginView lists what the screen
 * offers, such as mask control, navigation, the inline Google form and storing a login result, and
 * LoginPresenter lists the work the screen asks for, including device registration, email and
 * social login, account permission checks, address loading and billing details.
 */
package com.callazo.solucioneselectronica.ui.login;

import com.facebook.AccessToken;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.pojo.ModelMyAddress;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface LoginContract {
    interface LoginView extends BaseView {

        void showMaskLayout();

        void hideMaskLayout();

        void switchToTargetActivity();

        void logoutFacebook();

        void onSocialLoginFailed(String fName, String lName);

        void openGoogleView(String emailId, String fName, String lName, String imageUrl, String socialType);

        void leaveLoginScreen(ModelLogin modelLogin, String emailId, boolean isSocial);
    }

    interface LoginPresenter extends BaseContract<LoginView> {

        void registerDevice();

        void performLogin(String emailId, String password);

        void requestLoginData(AccessToken accessToken);

        void performSocialLogin(String emailId, String fName, String lName, String imageUrl, String type);

        boolean hasAccountPermission();

        void getAllAddress();

        String getBillingDetails(int position, ModelMyAddress billAddress);

    }
}
