/*
 * Runs a PayPal SDK checkout for the cart passed in by the launching intent, then has the server
 * save the order and moves on to the confirmation screen. init reads the cart, method and token
 * extras, starts PayPalService and posts makePayment, which opens PaymentActivity under
 * PAYPAL_REQUEST_CODE. myOnActivityResult takes PayPal's confirmation and asks the presenter for
 * the payer id. The presenter calls back saveOrder, and a successful save ends in
 * passDataToOrderConfirmationActivity. Both PayPal intents carry the configuration held in
 * CheckoutActivity.config.
 */
package com.callazo.solucioneselectronica.ui.paypalsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.callazo.solucioneselectronica.databinding.ActivityPaypalSdkBinding;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.math.BigDecimal;

import org.json.JSONException;

public class PaypalSdkActivity extends BaseActivity<PaypalSdkContract.PaypalSdkPresenter> implements PaypalSdkContract.PaypalSdkView {

    /**
     * Marks the PaymentActivity launch so myOnActivityResult can tell its reply apart from other
     * results.
     */
    public static final int PAYPAL_REQUEST_CODE = 612;
    ActivityPaypalSdkBinding binding;
    Activity mActivity;
    ModelCart modelCart;
    ModelOrderSuccess modelOrderSuccess;
    /**
     * method is the payment code handed to the presenter's saveOrder, and token is sent to
     * getPayerId after PayPal confirms; init overwrites both with intent extras, which are null
     * when an extra is absent.
     */
    String method, token = "";


    @Override
    protected View getResourceView() {
        binding = ActivityPaypalSdkBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new PaypalSdkPresenter());
        mActivity = PaypalSdkActivity.this;

        // The service gets the same configuration that makePayment later passes to
        // PaymentActivity.
        startPaypalService();

        modelCart = new ModelCart();
        modelOrderSuccess = new ModelOrderSuccess();

        modelOrderSuccess = (ModelOrderSuccess) getIntent().getSerializableExtra("modelOrderSuccess");
        // The intent must carry modelCart, because makePayment and
        // passDataToOrderConfirmationActivity dereference it.
        modelCart = (ModelCart) getIntent().getSerializableExtra("modelCart");
        method = getIntent().getStringExtra("method");

        token = getIntent().getStringExtra("token");

        // Posted: the result launcher is registered only after init, and launching before that does nothing.
        new Handler().post(this::makePayment);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    public void makePayment() {
        BigDecimal amount;
        try {
            // The base grand total is paired with the base currency code below, so amount and
            // currency agree; a base total of "49.90" becomes 49.90.
            amount = new BigDecimal(modelCart.getBaseGrandTotal());
        } catch (NumberFormatException e) {
            amount = new BigDecimal(100);
            e.printStackTrace();
        }

        // The last argument is the SDK's payment intent string. When isProcessable rejects the
        // payment, an error dialog tinted with the secondary color is shown and PayPal is not
        // opened.
        PayPalPayment number = new PayPalPayment(amount, modelCart.getBaseCurrencyCode(), "Order " + "Total:", "order");
        if (number.isProcessable()) {
            Intent intent = new Intent(PaypalSdkActivity.this, PaymentActivity.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CheckoutActivity.config);
            intent.putExtra(PaymentActivity.EXTRA_PAYMENT, number);
            // PayPal's reply comes back through myOnActivityResult.
            myStartActivityForResult(intent, PAYPAL_REQUEST_CODE);
        } else {
            DialogUtils.showErrorDialog(mActivity, "Alert", "Something went wrong", Color.parseColor(getPreference().getSecondaryColor()));
        }
    }

    private void startPaypalService() {
        Intent intent1 = new Intent(PaypalSdkActivity.this, PayPalService.class);
        intent1.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, CheckoutActivity.config);
        startService(intent1);
    }

    @Override
    public void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess) {
        // The ids come from the server's order reply, while total_amount is the cart's grand total
        // and not the base total sent to PayPal.
        Intent i = new Intent(mActivity, OrderConfirmationActivity.class);
        i.putExtra("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
        i.putExtra("last_quote_id", modelOrderSuccess.getLastQuoteId());
        i.putExtra("last_order_id", modelOrderSuccess.getLastOrderId());
        i.putExtra("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
        i.putExtra("total_amount", modelCart.getGrandTotal());
        startActivity(i);
        // finish takes this screen off the back stack, so pressing back on the confirmation screen
        // does not return to PayPal.
        finish();
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    /**
     * PayPal approved the payment (the payer id answered the token): the order is saved as paid.
     */
    @Override
    public void saveOrder() {
        getPresenter().saveOrder(method, modelCart);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYPAL_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    // A RESULT_OK with no data or no confirmation goes no further and leaves this
                    // screen open.
                    PaymentConfirmation paymentConfirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (paymentConfirmation != null) {
                        try {
                            Utils.showLog(paymentConfirmation.toJSONObject().toString());
                            String paymentDetails = paymentConfirmation.toJSONObject().toString(4);
                            Utils.showLog(paymentDetails);

                            // The confirmation, as JSON indented by 4, is parsed before the payer
                            // id lookup starts the save chain; a JSONException while building it
                            // ends the chain with only a log entry.
                            new VolleyResponseParser(mActivity).parsePayPalPaymentResponse(paymentDetails);

                            getPresenter().getPayerId(token);
                        } catch (JSONException e) {
                            Utils.showLog(e.toString());
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled payment closes this screen, while an invalid-extras result is only
                // logged and leaves the screen open.
                mActivity.finish();
                Utils.showLog("Payment cancelled");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Utils.showLog("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }
}
