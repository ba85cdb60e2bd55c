/*
 * Declares the PayPal page contract: the view can leave the payment screen with a given intent,
 * and the presenter seeds a cookie for a URL.
 */
package com.callazo.solucioneselectronica.ui.paypalpayment;

import android.content.Intent;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface PaypalContract {
    interface PaypalView extends BaseView {
        void leavePaymentScreen(Intent intent);
    }

    interface PaypalPresenter extends BaseContract<PaypalView> {
        void cookieInitialization(String url);
    }
}
