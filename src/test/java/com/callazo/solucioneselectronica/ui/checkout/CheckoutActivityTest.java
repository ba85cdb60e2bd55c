/*
 * Tests checkout from cart to order confirmation against AppHost's server. Each helper extends the
 * one before it. openAddressStep logs in, puts one product in the cart through postInSession,
 * opens the cart and its checkout, and waits for the address list. openCheckout proceeds with the
 * default address. toPayment picks the "3 a 5 días" shipping row and a payment method, then waits
 * for getSavePaymentDone. For gateways, pay() calls the server's completion link as the gateway
 * would and returns the redirect target, and returnTo feeds that URL to the payment fragment's
 * WebViewClient. The assertions set what the screens show against cartOnServer() and orders().
 * Tests that call setStoreId("2") use that store's delivery slots and PayPal SDK.
 */
package com.callazo.solucioneselectronica.ui.checkout;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.map.MapActivity;
import com.callazo.solucioneselectronica.ui.kueskipay.KueskiPayFragment;
import com.callazo.solucioneselectronica.ui.openpay3dsecure.OpenPay3DSecureFragment;
import com.callazo.solucioneselectronica.ui.paymentcard.PaymentCardActivity;
import com.callazo.solucioneselectronica.ui.paypalpayment.PayPalPaymentFragment;
import com.callazo.solucioneselectronica.ui.paypalsdk.PaypalSdkActivity;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentCheckoutProgressProductReviewPaymentBinding;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Cart → checkout: address, zip check, shipping, coupon on and off, payment, order, confirmation number. */
    @Test
    public void placesAnOrderAndShowsTheServersOrderNumber() throws Exception {
        // Product 1004 is added as a simple product.
        CheckoutActivity checkout = openCheckout("1004", "simple");
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // The shipping and payment rows both load from the server, so both are awaited before any
        // click.
        AppHost.runUntil(() -> c.shippingContainer.getChildCount() > 0 && c.paymentContainer.getChildCount() > 0);
        assertEquals("Calle Durango 25", c.tvShippingAddressStreet.getText().toString());

        // click climbs from the label to the first ancestor with a click listener, usually the
        // whole row.
        click(c.shippingContainer, "3 a 5 días");
        AppHost.runUntil(() -> c.tvSelectedShippingMethod.length() > 0);
        // The click saved this method on the server, not only on screen.
        assertEquals("flatrate_flatrate", cartOnServer().getString("saved_shipping_method"));

        c.etCouponCode.setText("BIENVENIDO10");
        c.btnApplyCoupon.performClick();
        // The clear button shows only once the coupon is accepted.
        AppHost.runUntil(() -> c.btnClearCoupon.getVisibility() == View.VISIBLE);
        assertEquals("BIENVENIDO10", cartOnServer().getString("coupon_code"));
        // The grand total on screen matches the server's total after the discount.
        assertEquals(cartOnServer().getJSONObject("totals").getString("grand_total"), c.tvGrandTotal.getText().toString());
        c.btnClearCoupon.performClick();
        AppHost.runUntil(() -> c.applyButtonRoot.getVisibility() == View.VISIBLE);
        // Clearing the coupon sets the server's code to an empty string.
        assertEquals("", cartOnServer().getString("coupon_code"));

        click(c.paymentContainer, "Transferencia o depósito");
        // Placing the order is only tried once the payment method has been saved.
        AppHost.runUntil(checkout::getSavePaymentDone);
        c.btnGoForPayment.performClick();
        OrderConfirmationActivity done = AppHost.startNext(OrderConfirmationActivity.class);
        TextView orderId = done.findViewById(R.id.tvOrderId);
        AppHost.runUntil(() -> orderId.length() > 0);
        // The newest order must come first in the list, since index 0 is taken as the order just
        // placed.
        JSONObject order = host.postInSession("order/orderlist", "limit", "10", "offset", "0").getJSONArray("orderlistdata").getJSONObject(0);
        assertEquals("#" + order.getString("increment_id"), orderId.getText().toString());
        // A bank transfer order has no receipt link.
        assertEquals(View.GONE, done.findViewById(R.id.tvViewPDF).getVisibility());
        assertEquals("Cable USB-C de 1 m", order.getString("order_name"));
        // Placing the order emptied the cart.
        assertEquals(0, cartOnServer().getJSONObject("items").length());
    }

    /** Only virtual products: no shipping step, payment methods come right after the address. */
    @Test
    public void virtualOnlyOrderSkipsShipping() throws Exception {
        CheckoutActivity checkout = openCheckout("2006", "virtual");
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // The shipping card is already hidden when checkout opens, so no wait is needed.
        assertEquals(View.GONE, c.shippingCardView.getVisibility());
        AppHost.runUntil(() -> c.paymentContainer.getChildCount() > 0);
        click(c.paymentContainer, "Transferencia o depósito");
        AppHost.runUntil(checkout::getSavePaymentDone);
        c.btnGoForPayment.performClick();
        TextView orderId = AppHost.startNext(OrderConfirmationActivity.class).findViewById(R.id.tvOrderId);
        AppHost.runUntil(() -> orderId.length() > 0);
    }

    /** No shipping method chosen: neither the payment method nor the order goes to the server. */
    @Test
    public void withoutShippingMethodNothingIsPlaced() throws Exception {
        CheckoutActivity checkout = openCheckout("1004", "simple");
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        AppHost.runUntil(() -> c.shippingContainer.getChildCount() > 0 && c.paymentContainer.getChildCount() > 0);
        click(c.paymentContainer, "Transferencia o depósito");
        // Choosing a payment method before a shipping method only shows this toast.
        assertEquals(checkout.getString(R.string.select_shipping_method), ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.getSavePaymentDone());
        // Placing the order is also refused, with the same message.
        c.btnGoForPayment.performClick();
        assertEquals(checkout.getString(R.string.select_shipping_method), ShadowToast.getTextOfLatestToast());
        // The cart still holds its one item, so no order was placed.
        assertEquals(1, cartOnServer().getJSONObject("items").length());
    }

    /** PayPal: its page opens in the payment fragment, and the gateway's return URL leads to the paid order. */
    @Test
    public void paypalReturnLeadsToTheConfirmation() throws Exception {
        CheckoutActivity checkout = toPayment("1004", "simple", "PayPal");
        Fragment page = checkout.getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer);
        assertTrue(String.valueOf(page), page instanceof PayPalPaymentFragment);
        // The URL the payment page was opened with, completed through pay().
        String returnUrl = pay(page.getArguments().getString("url"));
        returnTo(page, returnUrl);
        OrderConfirmationActivity done = AppHost.startNext(OrderConfirmationActivity.class);
        assertEquals(returnUrl.split("/")[6], done.getIntent().getStringExtra("increment_id"));
        JSONObject order = host.postInSession("order/orderlist", "limit", "1", "offset", "0").getJSONArray("orderlistdata").getJSONObject(0);
        // The order paid through the return URL is in "processing".
        assertEquals("processing", order.getString("status"));
    }

    /** PayPal in the store that pays it through the SDK: the SDK gets the order's base total, and its OK pays that order. */
    @Test
    public void paypalSdkPaymentReachesTheConfirmation() throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setStoreId("2");
        CheckoutActivity checkout = toPayment("1004", "simple", "PayPal");
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // In store 2 a delivery slot must be chosen before the order can be placed.
        c.tvDateTimeSelection.performClick();
        click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "09:00 - 13:00");
        AppHost.runUntil(() -> c.ddsChargesLayout.getVisibility() == View.VISIBLE);
        // The total and the order count are read before placing, to compare with what the SDK
        // receives and what the server ends up holding.
        String total = cartOnServer().getString("base_grand_total");
        int orders = orders().length();
        c.btnGoForPayment.performClick();

        PaypalSdkActivity sdk = AppHost.startNext(PaypalSdkActivity.class);
        // Running the main looper lets PaypalSdkActivity start its request to the SDK's
        // PaymentActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(sdk).getNextStartedActivity();
        PayPalPayment payment = request.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // Amount and currency sent to the SDK must equal the server's base grand total, followed
        // by " MXN".
        assertEquals(total + " MXN", payment.toJSONObject().getString("amount") + " " + payment.toJSONObject().getString("currency_code"));
        // The SDK's PaymentConfirmation and ProofOfPayment constructors are invoked by reflection,
        // in the SDK's no-network environment, with an approved proof.
        PaymentConfirmation confirmation = ReflectionHelpers.callConstructor(PaymentConfirmation.class,
                from(String.class, PayPalConfiguration.ENVIRONMENT_NO_NETWORK), from(PayPalPayment.class, payment),
                from(ProofOfPayment.class, ReflectionHelpers.callConstructor(ProofOfPayment.class, from(String.class, "approved"),
                        from(String.class, "PAY-1"), from(String.class, "2026-01-01T10:00:00Z"), from(String.class, "sale"), from(String.class, "1"))));
        // The confirmation comes back to the SDK activity as an OK result on its own request.
        shadowOf(sdk).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation));
        TextView orderId = AppHost.startNext(OrderConfirmationActivity.class).findViewById(R.id.tvOrderId);
        AppHost.runUntil(() -> orderId.length() > 0);
        // Exactly one order more than before.
        assertEquals(orders + 1, orders().length());
        // The increment id on screen and the status "processing" are checked in one assertion.
        assertEquals("#" + orders().getJSONObject(0).getString("increment_id") + " processing",
                orderId.getText() + " " + orders().getJSONObject(0).getString("status"));
    }

    /** OpenPay: the card screen refuses a number failing the Luhn check, then the order goes to 3-D Secure. */
    @Test
    public void openpayCardGoesThrough3DSecure() throws Exception {
        CheckoutActivity checkout = toPayment("1004", "simple", "Tarjeta de crédito o débito (Openpay)");
        checkout.binding.checkOutLayout.btnGoForPayment.performClick();
        Intent request = shadowOf(checkout).getNextStartedActivity();
        // The card screen is built from the checkout's request, so its result can be handed back.
        PaymentCardActivity card = Robolectric.buildActivity(PaymentCardActivity.class, request).setup().get();
        ((EditText) card.findViewById(R.id.etCardName)).setText("Roberta Nunez");
        ((EditText) card.findViewById(R.id.etCardNum)).setText("4111111111111112");
        ((Spinner) card.findViewById(R.id.cardYearSpinner)).setSelection(1);
        ((EditText) card.findViewById(R.id.etCardCcn)).setText("123");
        card.findViewById(R.id.btnSubmit).performClick();
        assertEquals(card.getString(R.string.card_number_not_valid), ShadowToast.getTextOfLatestToast());
        // A refused number keeps the card screen open.
        assertFalse(card.isFinishing());
        ((EditText) card.findViewById(R.id.etCardNum)).setText("4111111111111111");
        card.findViewById(R.id.btnSubmit).performClick();
        // A valid number finishes the card screen, and its result intent goes back to the checkout
        // below.
        assertTrue(card.isFinishing());

        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        AppHost.runUntil(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer)
                instanceof OpenPay3DSecureFragment);
        Fragment secure = checkout.getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer);
        // The placed order carries the 3-D Secure URL that pay() completes.
        ModelOrderSuccess order = (ModelOrderSuccess) secure.getArguments().getSerializable("modelOrderSuccess");
        returnTo(secure, pay(order.getOpenPay3DSecureUrl()));
        AppHost.startNext(OrderConfirmationActivity.class);
    }

    /** Kueski: the placed order's Kueski URL opens its page; a cancelled payment only says so, and the server cancels the order. */
    @Test
    public void kueskiCancelledPaymentCancelsTheOrder() throws Exception {
        CheckoutActivity checkout = toPayment("1004", "simple", "Kueski Pay");
        checkout.binding.checkOutLayout.btnGoForPayment.performClick();
        AppHost.runUntil(() -> checkout.getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer)
                instanceof KueskiPayFragment);
        Fragment page = checkout.getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer);
        ModelOrderSuccess order = (ModelOrderSuccess) page.getArguments().getSerializable("modelOrderSuccess");
        // Appending "&paid=0" makes pay() skip its own "&paid=1", so the gateway reports a
        // cancelled payment.
        returnTo(page, pay(order.getKueskiURL() + "&paid=0"));
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        JSONObject placed = host.postInSession("order/orderlist", "limit", "1", "offset", "0").getJSONArray("orderlistdata").getJSONObject(0);
        // The server cancelled the order.
        assertEquals("canceled", placed.getString("status"));
    }

    /** Mercado Pago: the order is placed, its preference is built from the cart, and the confirmation follows. */
    @Test
    public void mercadoPagoOrderReachesTheConfirmation() throws Exception {
        CheckoutActivity checkout = toPayment("1004", "simple", "Mercado Pago");
        checkout.binding.checkOutLayout.btnGoForPayment.performClick();
        OrderConfirmationActivity done = AppHost.startNext(OrderConfirmationActivity.class);
        // The confirmation is opened with the "fromMercado" extra and the method code
        // "mercadopago_basic".
        assertTrue(done.getIntent().getBooleanExtra("fromMercado", false));
        assertEquals("mercadopago_basic", done.getIntent().getStringExtra("payment_method"));
    }

    /** Cash at stores (Openpay): the confirmation links the receipt of that order, with its number and amount to pay. */
    @Test
    public void cashAtStoresOrderLinksItsReceipt() throws Exception {
        CheckoutActivity checkout = toPayment("1004", "simple", "Efectivo en tiendas (Openpay)");
        checkout.binding.checkOutLayout.btnGoForPayment.performClick();
        OrderConfirmationActivity done = AppHost.startNext(OrderConfirmationActivity.class);
        TextView link = done.findViewById(R.id.tvViewPDF);
        // The receipt link shows after the screen has loaded the order, so it is awaited.
        AppHost.runUntil(() -> link.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvViewPDFInstruction).getVisibility());
        link.performClick();
        Intent opened = shadowOf(done).getNextStartedActivity();
        // The link opens the receipt as an ACTION_VIEW intent, whose data URL is fetched directly.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        String receipt = new String(new URL(opened.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject order = orders().getJSONObject(0);
        // The receipt must contain both the order number and its grand total.
        assertTrue(receipt, receipt.contains("#" + order.getString("increment_id")) && receipt.contains(order.getString("grand_total")));
    }

    /** A store with delivery dates: the order waits for a slot; the slot picked in the dialog goes with the order. */
    @Test
    public void deliverySlotChosenAtCheckoutGoesWithTheOrder() throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).setStoreId("2");
        CheckoutActivity checkout = toPayment("1004", "simple", "Transferencia o depósito");
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // Before a slot is chosen the field shows this prompt.
        assertEquals("Elige fecha y horario de entrega", c.tvDateTimeSelection.getText().toString());
        c.btnGoForPayment.performClick();
        // Placing the order without a slot only shows this toast.
        assertEquals(checkout.getString(R.string.please_select_delivery_date_and_time), ShadowToast.getTextOfLatestToast());

        c.tvDateTimeSelection.performClick();
        click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "09:00 - 13:00");
        // The charges row shows once the slot is saved.
        AppHost.runUntil(() -> c.ddsChargesLayout.getVisibility() == View.VISIBLE);
        // The slot picked in the dialog is saved on the server as slot "1".
        assertEquals("1", cartOnServer().getJSONObject("delivery_date_info").getString("shipping_arrival_slot"));
        c.btnGoForPayment.performClick();
        OrderConfirmationActivity done = AppHost.startNext(OrderConfirmationActivity.class);
        TextView orderId = done.findViewById(R.id.tvOrderId);
        AppHost.runUntil(() -> orderId.length() > 0);
        JSONObject order = host.postInSession("order/orderlist", "limit", "1", "offset", "0").getJSONArray("orderlistdata").getJSONObject(0);
        // The placed order carries the delivery date the server holds for that slot.
        assertEquals("2026-12-15", order.getString("scheduled_delivery_date"));
    }

    /** Proceeds with the default address, takes the first shipping method and chooses the payment method. */
    private CheckoutActivity toPayment(String productId, String type, String payment) throws Exception {
        CheckoutActivity checkout = openCheckout(productId, type);
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // The shipping and payment rows load from the server, so both are awaited.
        AppHost.runUntil(() -> c.shippingContainer.getChildCount() > 0 && c.paymentContainer.getChildCount() > 0);
        click(c.shippingContainer, "3 a 5 días");
        AppHost.runUntil(() -> c.tvSelectedShippingMethod.length() > 0);
        click(c.paymentContainer, payment);
        // Returns only after the server has accepted the payment method, so callers can place the
        // order at once.
        AppHost.runUntil(checkout::getSavePaymentDone);
        return checkout;
    }

    /** Plays the gateway: completes the payment page's link and returns where the server sends the browser. */
    private String pay(String pageUrl) throws Exception {
        // Turns the page link into the completion link, for example ".../payment/page/..." into
        // ".../payment/complete/...".
        String url = pageUrl.replace("payment/page/", "payment/complete/");
        // A caller's own "paid=" value is kept, and otherwise the payment is marked as paid.
        if (!url.contains("paid=")) url += "&paid=1";
        // The URL is extended with "&", so the page URL must already carry a query string. The
        // app's session id goes along, URL-encoded.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "&sessionid="
                + URLEncoder.encode(new UserPreferences(RuntimeEnvironment.getApplication()).getSessionId(), "UTF-8")).openConnection();
        // Redirects are not followed, so the Location the server sends to the browser can be
        // returned.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** The payment fragment's web page starts loading the URL. */
    private static void returnTo(Fragment page, String url) {
        WebView webView = (WebView) findWebView(page.getView());
        // onPageStarted is called directly, as the WebView would when navigating, so the fragment
        // reacts to the URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    private static View findWebView(View view) {
        if (view instanceof WebView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A zip code the store does not deliver to: the server's message shows, and placing the order repeats it. */
    @Test
    public void refusedZipCodeStopsTheOrder() throws Exception {
        // 99100 becomes the customer's new default address, and the server refuses to deliver
        // there.
        CheckoutActivity checkout = openAddressStep("1004", "simple", "99100");
        checkout.findViewById(R.id.btnProceed).performClick();
        FragmentCheckoutProgressProductReviewPaymentBinding c = checkout.binding.checkOutLayout;
        // The alert is read only after the shipping rows have loaded.
        AppHost.runUntil(() -> c.shippingContainer.getChildCount() > 0);
        String refusal = "Lo sentimos, no entregamos en el código postal 99100.";
        // The alert shows the server's refusal text word for word.
        assertEquals(refusal, alertText());
        // With the zip code refused, no payment methods are loaded.
        assertEquals(0, c.paymentContainer.getChildCount());
        click(c.shippingContainer, "3 a 5 días");
        AppHost.runUntil(() -> c.tvSelectedShippingMethod.length() > 0);
        c.btnGoForPayment.performClick();
        // Placing the order repeats the refusal.
        assertEquals(refusal, alertText());
        // The cart still holds its single item.
        assertEquals(1, cartOnServer().getJSONObject("items").length());
    }

    /** A new address picked on the map screen fills the form and is saved for the customer. */
    @Test
    public void addressPickedOnTheMapIsAdded() throws Exception {
        CheckoutActivity checkout = openAddressStep("1004", "simple", null);
        checkout.findViewById(R.id.btnAddNewAddress).performClick();
        checkout.findViewById(R.id.frg_address_btn_map).performClick();
        // The map is only requested, not launched, and the map's result is delivered against this
        // request.
        Intent request = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), request.getComponent().getClassName());
        ModelMapAddress picked = new ModelMapAddress();
        picked.setAddress("Av. Juárez 50");
        picked.setCity("Guadalajara");
        picked.setState("Jalisco");
        picked.setCountry("México");
        picked.setPostalCode("44100");
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("mapAddress", picked));
        EditText street = checkout.findViewById(R.id.streetEt);
        EditText telephone = checkout.findViewById(R.id.telephoneEt);
        AppHost.runUntil(() -> street.getText().toString().equals("Av. Juárez 50"));
        // The map result has no telephone, so one is filled in when the form left it empty.
        if (telephone.length() == 0) telephone.setText("3312345678");
        checkout.findViewById(R.id.saveAddressLayout).performClick();
        // The save reaches the server after the click, so the address list is polled until it
        // holds the new street.
        AppHost.runUntil(() -> host.postInSession("customer/addresslist").toString().contains("Av. Juárez 50"));
        assertTrue(host.postInSession("customer/addresslist").toString().contains("44100"));
    }

    /** Adds the product, opens the cart and its checkout, and proceeds with the customer's default address. */
    private CheckoutActivity openCheckout(String productId, String type) throws Exception {
        CheckoutActivity checkout = openAddressStep(productId, type, null);
        checkout.findViewById(R.id.btnProceed).performClick();
        return checkout;
    }

    /** Logs in, adds the product (and a new default address with the zip code, if given) and opens checkout from the cart. */
    private CheckoutActivity openAddressStep(String productId, String type, String newZip) throws Exception {
        // logIn's HomeActivity is not used here. The login must come before the postInSession
        // calls.
        AppHost.logIn();
        // The product goes into the cart on the server directly, not through the app's screens.
        host.postInSession("cart/addtocart", "product", productId, "qty", "1", "type", type);
        if (newZip != null) {
            // The new address is saved as default billing and shipping, so the address step
            // proceeds with its zip code.
            host.postInSession("customer/saveaddress", "is_new", "1", "firstname", "Roberta", "lastname", "Núñez", "telephone", "5512345678",
                    "street", "Calle Norte 3", "city", "Monterrey", "postcode", newZip, "region_id", "487", "country_id", "MX",
                    "default_billing", "1", "default_shipping", "1");
        }

        // The cart screen is built directly, and it loads its rows from the server.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rvCart);
        // Exactly one row: the product added above.
        AppHost.runUntil(() -> rows.getChildCount() == 1);
        cart.findViewById(R.id.btnCheckout).performClick();
        CheckoutActivity checkout = AppHost.startNext(CheckoutActivity.class);
        // The address list view may not exist yet, so it is checked for null before its rows are
        // counted.
        AppHost.runUntil(() -> checkout.findViewById(R.id.rvAddressList) != null
                && ((RecyclerView) checkout.findViewById(R.id.rvAddressList)).getChildCount() > 0);
        return checkout;
    }

    /** The message of the alert on top. */
    private static String alertText() {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Searches from the most recently shown dialog backwards and returns the first AlertDialog
        // still showing. It throws if none is.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof androidx.appcompat.app.AlertDialog && dialogs.get(i).isShowing()) {
                return ((TextView) dialogs.get(i).findViewById(android.R.id.message)).getText().toString();
            }
        }
        throw new AssertionError("no alert shown");
    }

    /** Clicks the row (or the view itself) that shows the text. */
    private static void click(ViewGroup container, String text) {
        // Fails the test when no view shows the text.
        View view = AppHost.find(container, text);
        if (view == null) throw new AssertionError("no " + text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Clicks the first view, from the one showing the text upwards, that has a click listener.
        view.performClick();
    }

    private JSONObject cartOnServer() {
        // The server's cart for the current session, read without going through the app.
        return host.postInSession("cart/getcart");
    }

    private JSONArray orders() throws Exception {
        // The session's ten most recent orders, newest first, as the tests index them.
        return host.postInSession("order/orderlist", "limit", "10", "offset", "0").getJSONArray("orderlistdata");
    }
}
