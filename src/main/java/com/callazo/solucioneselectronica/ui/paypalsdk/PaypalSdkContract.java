/*
 * Declares the calls between the PayPal screen and its presenter: the view launches payment and
 * moves to confirmation, and the presenter looks up the payer id and saves the order.
 */
package com.callazo.solucioneselectronica.ui.paypalsdk;

import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface PaypalSdkContract {

    interface PaypalSdkView extends BaseView {
        void makePayment();
        void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess);
        void saveOrder();
    }

    interface PaypalSdkPresenter extends BaseContract<PaypalSdkView> {
        String getPaymentMethod(String paymentMethod);
        String getPrice(String orderPrice);
        void saveOrder(String paymentCode, ModelCart modelCart);
        /**
         * A successful lookup calls back the view's saveOrder.
         */
        void getPayerId(String token);
    }
}
