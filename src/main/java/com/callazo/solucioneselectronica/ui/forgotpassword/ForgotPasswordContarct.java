/*
 * Declares the forgot-password view, which adds nothing to BaseView, and a presenter that sends
 * reset requests.
 */
package com.callazo.solucioneselectronica.ui.forgotpassword;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface ForgotPasswordContarct {
    interface ForgotPasswordView extends BaseView {
    }

    interface ForgotPasswordPresenter extends BaseContract<ForgotPasswordView> {
        void requestForPasswordReset(String emailId);
    }
}
