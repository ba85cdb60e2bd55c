/*
 * Pairs the card entry screen with its presenter; the view adds nothing to BaseView, and the
 * presenter only builds a JSON string from card fields.
 */
package com.callazo.solucioneselectronica.ui.paymentcard;

import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface PaymentCardContract {

    interface PaymentCardView extends BaseView {
    }

    interface PaymentCardPresenter extends BaseContract<PaymentCardView> {
    String createJSONForSavePaymentMethod(ModelPaymentMethod selectedMethod, String cc_exp_month, String cc_exp_year, String cc_num, String cc_owner, String cc_cid, int cc_type);
    }
}
