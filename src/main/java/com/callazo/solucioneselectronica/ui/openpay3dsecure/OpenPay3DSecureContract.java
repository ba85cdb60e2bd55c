/*
 * Pairs the 3-D Secure payment screen with its presenter: the presenter sets the cookie for the
 * payment URL, and the view leaves the screen with a ready intent.
 */
package com.callazo.solucioneselectronica.ui.openpay3dsecure;

import android.content.Intent;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface OpenPay3DSecureContract {
    interface OpenPay3DSecurePresenter extends BaseContract<OpenPay3DSecureView> {
        void cookieInitialization(String url);

    }

    interface OpenPay3DSecureView extends BaseView {

        void leavePaymentScreen(Intent intent);


    }
}
