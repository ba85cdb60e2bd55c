/*
 * Couples the confirmation screen, which receives the server's ModelStatus for the order, with the
 * presenter that makes the order success call. The presenter's parameters match the screen's
 * fields one for one and end with the Mercado flag.
 */
package com.callazo.solucioneselectronica.ui.successfulorderconfirmation;

import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface OrderConfirmationContract {


    interface OrderConfirmView extends BaseView {

        void setupOrderConfirmationDetail(ModelStatus orderConfirmationStatus);
    }

    interface OrderConfirmPresenter extends BaseContract<OrderConfirmView> {

        void performOrderSuccessCall(String last_success_quote_id, String last_quote_id, String last_order_id, String last_recurring_profile_ids, String paymentStatus, String quote_id, String method,boolean fromMercado);

    }
}
