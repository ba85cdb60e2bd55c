package com.callazo.solucioneselectronica.ui.paypalsdk;

import android.content.Intent;
import android.os.Looper;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaypalSdkActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The PayPal SDK gets the cart's base total in its base currency, with the checkout's configuration. */
    @Test
    public void handsTheCartsBaseTotalToPayPal() throws Exception {
        ModelCart cart = (ModelCart) new VolleyResponseParser(RuntimeEnvironment.getApplication()).parseShoppingCart(
                host.post("cart/addtocart", "product", "1004", "qty", "2", "type", "simple"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaypalSdkActivity.class)
                .putExtra("modelOrderSuccess", new ModelOrderSuccess()).putExtra("modelCart", cart)
                .putExtra("method", "paypal_express").putExtra("token", "EC-1");
        PaypalSdkActivity activity = Robolectric.buildActivity(PaypalSdkActivity.class, intent).setup().get();

        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PayPalService.class.getName(), service.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertSame(CheckoutActivity.config, payment.getParcelableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION));
        String sent = ((PayPalPayment) payment.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT)).toJSONObject().toString();
        assertTrue(sent, sent.contains("\"298.00\"") && sent.contains("\"MXN\""));
    }
}
