/*
 * Defines the contract for the payment web screen: the view leaves with a result intent, and the
 * presenter seeds a cookie for a link.
 */
package com.callazo.solucioneselectronica.ui.kueskipay;

import android.content.Intent;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface KueskiPayContract {

    interface KueskiPayView extends BaseView {
        void leavePaymentScreen(Intent intent);
    }

    interface KueskiPayPresenter extends BaseContract<KueskiPayView> {
        void cookieInitialization(String link);
    }

}
