package com.callazo.solucioneselectronica.ui.shoppingcart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.facebook.FacebookSdk;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShoppingCartActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Robolectric's own spinner fires the selection listener at once with no view; a device does it on layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The cart from Home's cart icon: items with options and totals; +, −, remove and empty reach the server. */
    @Test
    public void cartShowsItemsAndEditsThemOnTheServer() throws Exception {
        HomeActivity home = startLoggedIn();
        post("cart/addtocart/", "product", "3001", "qty", "1", "type", "configurable", "super_attribute", "{\"93\":\"49\"}");
        post("cart/addtocart/", "product", "1004", "qty", "1", "type", "simple");
        home.findViewById(R.id.cartLayout).performClick();
        ShoppingCartActivity cart = AppHost.startNext(ShoppingCartActivity.class);
        AppHost.runUntil(() -> rows(cart).getChildCount() == 2);
        List<String> texts = AppHost.texts(cart);
        assertTrue(texts.toString(), texts.contains("Audífonos Pulse"));
        assertTrue(texts.toString(), texts.contains("Negro"));
        assertEquals(cartOnServer().getJSONObject("totals").getString("grand_total"), cart.binding.tvGrandTotal.getText().toString());

        row(cart, 0).findViewById(R.id.btnAdd).performClick();
        AppHost.runUntil(() -> qtyOnServer("3001") == 2);
        row(cart, 0).findViewById(R.id.btnSubtract).performClick();
        AppHost.runUntil(() -> qtyOnServer("3001") == 1);

        row(cart, 1).findViewById(R.id.btnRemove).performClick();
        confirm();
        AppHost.runUntil(() -> qtyOnServer("1004") == 0 && rows(cart).getChildCount() == 1);

        cart.binding.toolbarCart.btnDelete.performClick();
        confirm();
        AppHost.runUntil(() -> cart.binding.noDataFoundView.getVisibility() == View.VISIBLE);
        assertEquals(0, cartOnServer().getJSONObject("items").length());
    }

    /** Move to wishlist: the wishlist gets the product and the cart loses it. */
    @Test
    public void moveToWishlistAddsItAndRemovesItFromTheCart() throws Exception {
        startLoggedIn();
        post("cart/addtocart/", "product", "1004", "qty", "1", "type", "simple");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        row(cart, 0).findViewById(R.id.btnWishList).performClick();
        AppHost.runUntil(() -> qtyOnServer("1004") == 0);
        assertTrue(post("wishlist/getwishlist/").toString().contains("\"1004\""));
    }

    /** More pieces than the stock: the server refuses checkout and the screen says why. */
    @Test
    public void checkoutIsDisabledWithTheServersMessage() throws Exception {
        startLoggedIn();
        JSONObject added = post("cart/addtocart/", "product", "1003", "qty", "1", "type", "simple");
        String itemId = added.getJSONObject("items").keys().next();
        post("cart/updatecart/", "action", "update_qty", "cart_data", "{\"" + itemId + "\":{\"qty\":\"40\"}}");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        assertFalse(cart.binding.btnCheckout.isEnabled());
        assertEquals(cartOnServer().getString("checkout_message"), cart.binding.tvExtensionDisabledMsg.getText().toString());
        assertTrue(cart.binding.tvExtensionDisabledMsg.getText().toString().contains("Solo hay"));
    }

    /** At quantity 1, − sends nothing and says the quantity can't be empty. */
    @Test
    public void quantityDoesNotGoBelowOne() throws Exception {
        startLoggedIn();
        post("cart/addtocart/", "product", "1004", "qty", "1", "type", "simple");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        row(cart, 0).findViewById(R.id.btnSubtract).performClick();
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(cart.getString(R.string.qty_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, qtyOnServer("1004"));
    }

    /** Starts the app, waits for Home and logs the seeded customer in through the login screen. */
    private HomeActivity startLoggedIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = AppHost.startNext(HomeActivity.class);
        // On a device the SDK's own init provider (from its AAR manifest, not merged here) does this.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etEmailId)).setText("cliente@tienda.example");
        ((EditText) login.findViewById(R.id.etPassword)).setText("cliente1234");
        login.findViewById(R.id.btnLogin).performClick();
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        AppHost.runUntil(() -> preferences.isLoggedIn() && !preferences.getBillingAddress().isEmpty());
        return home;
    }

    private static RecyclerView rows(ShoppingCartActivity cart) {
        return cart.binding.rvCart;
    }

    private static View row(ShoppingCartActivity cart, int position) {
        return rows(cart).getChildAt(position);
    }

    /** Clicks OK on the alert the screen shows. */
    private static void confirm() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                ((AlertDialog) dialogs.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no alert shown");
    }

    private JSONObject cartOnServer() throws Exception {
        return post("cart/getcart/");
    }

    private int qtyOnServer(String productId) {
        try {
            JSONObject items = cartOnServer().getJSONObject("items");
            int qty = 0;
            for (java.util.Iterator<String> keys = items.keys(); keys.hasNext(); ) {
                JSONObject item = items.getJSONObject(keys.next());
                if (item.getString("product_id").equals(productId)) qty += item.getInt("qty");
            }
            return qty;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A form POST to the stand-in server in the app's session. */
    private JSONObject post(String route, String... fields) throws IOException, org.json.JSONException {
        StringBuilder body = new StringBuilder("sessionid=").append(encode(
                new UserPreferences(RuntimeEnvironment.getApplication()).getSessionId()));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(encode(fields[i])).append('=').append(encode(fields[i + 1]));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host.server.baseUrl() + route).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
