/*
 * Builds the JSON body for saving a payment method from the card fields entered on the card
 * screen.
 */
package com.callazo.solucioneselectronica.ui.paymentcard;

import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCardPresenter extends BasePresenter<PaymentCardContract.PaymentCardView> implements PaymentCardContract.PaymentCardPresenter {
    public PaymentCardPresenter() {
    }

    /**
     * Card fields are added only when the method's code is "ccsave", while "method" is added in
     * every case. For "ccsave" the result looks like
     * {"cc_exp_month":"1",...,"cc_type":...,"method":"ccsave"}, and for any other code it is just
     * {"method":code}. A JSONException stops filling and returns what was built so far.
     */
    @Override
    public String createJSONForSavePaymentMethod(ModelPaymentMethod selectedPaymentMethod,String cc_exp_month, String cc_exp_year,
                                               String cc_num, String cc_owner, String cc_cid, int position) {

        JSONObject mainObject = new JSONObject();
        try {
            if (selectedPaymentMethod.getPaymentCode().equals("ccsave")) {
                mainObject.put("cc_exp_month", cc_exp_month);
                mainObject.put("cc_exp_year", cc_exp_year);
                mainObject.put("cc_number", cc_num);
                mainObject.put("cc_owner", cc_owner);
                mainObject.put("cc_cid", cc_cid);


                // The last argument indexes the method's card list; if the list or that entry is
                // missing, cc_type is written as an empty string instead.
                try {
                    mainObject.put("cc_type", selectedPaymentMethod.getPaymentCards().get(position).getValue());
                } catch (Exception e) {
                    mainObject.put("cc_type", "");
                    e.printStackTrace();
                }

            }
            mainObject.put("method", selectedPaymentMethod.getPaymentCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject.toString();

    }
}
