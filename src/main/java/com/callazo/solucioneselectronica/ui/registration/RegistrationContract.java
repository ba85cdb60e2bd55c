package com.callazo.solucioneselectronica.ui.registration;

import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

/**
 * Contract between the registration screen and its presenter.
 */
public interface RegistrationContract {
    interface RegistrationView extends BaseView {
        /**
         * Receives the server's answer, which has the login shape; a true status means the new
         * customer is logged in.
         */
        void leaveRegistrationScreen(ModelLogin modelLogin);
    }

    interface RegistrationPresenter extends BaseContract<RegistrationView> {
        /**
         * The screen calls it only after validation, with the names trimmed and the password as
         * typed.
         */
        void createAccount(String firstName, String lastName, String emailId, String password, boolean isSubscribed);
    }
}
