/*
 * Tests the cart screen against AppHost's server. Products are put in the cart directly with
 * postInSession in the current session, whether guest or logged in. The test then builds
 * ShoppingCartActivity, clicks buttons inside its rows, and checks the result by reading the cart
 * back from the server with cart/getcart. Row counts, quantities and messages change after
 * requests finish, so each one is polled with AppHost.runUntil before the next step.
 */
package com.callazo.solucioneselectronica.ui.shoppingcart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rows are reached with getChildAt, which only covers rows the RecyclerView has laid out, and the
 * tall h1600dp screen keeps every row of these tests laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShoppingCartActivityTest {

    /**
     * Made new in setUp and stopped in tearDown, so each test starts with its own cart on its own
     * server.
     */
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
        HomeActivity home = AppHost.logIn();
        // One configurable line with a chosen option and one simple line, so the rows must show
        // option text such as "Negro" as well as plain items.
        host.postInSession("cart/addtocart", "product", "3001", "qty", "1", "type", "configurable", "super_attribute", "{\"93\":\"49\"}");
        host.postInSession("cart/addtocart", "product", "1004", "qty", "1", "type", "simple");
        // Opening from Home's cart icon also checks the route into the cart.
        home.findViewById(R.id.cartLayout).performClick();
        ShoppingCartActivity cart = AppHost.startNext(ShoppingCartActivity.class);
        AppHost.runUntil(() -> rows(cart).getChildCount() == 2);
        List<String> texts = AppHost.texts(cart);
        assertTrue(texts.toString(), texts.contains("Audífonos Pulse"));
        assertTrue(texts.toString(), texts.contains("Negro"));
        // The shown grand total must match the server's grand_total string character for
        // character.
        assertEquals(cartOnServer().getJSONObject("totals").getString("grand_total"), cart.binding.tvGrandTotal.getText().toString());

        // Row 0 is taken to be product 3001, the first one added.
        row(cart, 0).findViewById(R.id.btnAdd).performClick();
        // Each change is waited for on the server before the next click, so + and − never overlap.
        AppHost.runUntil(() -> qtyOnServer("3001") == 2);
        row(cart, 0).findViewById(R.id.btnSubtract).performClick();
        AppHost.runUntil(() -> qtyOnServer("3001") == 1);

        // Removing asks for confirmation, and only after OK does the line leave both the server
        // and the list.
        row(cart, 1).findViewById(R.id.btnRemove).performClick();
        confirm();
        AppHost.runUntil(() -> qtyOnServer("1004") == 0 && rows(cart).getChildCount() == 1);

        // The toolbar's delete empties the whole cart after confirmation; the empty view shows and
        // the server lists no items.
        cart.binding.toolbarCart.btnDelete.performClick();
        confirm();
        AppHost.runUntil(() -> cart.binding.noDataFoundView.getVisibility() == View.VISIBLE);
        assertEquals(0, cartOnServer().getJSONObject("items").length());
    }

    /** Move to wishlist: the wishlist gets the product and the cart loses it. */
    @Test
    public void moveToWishlistAddsItAndRemovesItFromTheCart() throws Exception {
        AppHost.logIn();
        host.postInSession("cart/addtocart", "product", "1004", "qty", "1", "type", "simple");
        // Built directly, without Home; it uses the session that logIn opened.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        row(cart, 0).findViewById(R.id.btnWishList).performClick();
        AppHost.runUntil(() -> qtyOnServer("1004") == 0);
        // The wishlist reply is searched as text for the quoted product id.
        assertTrue(host.postInSession("wishlist/getwishlist").toString().contains("\"1004\""));
    }

    /** A line with download links keeps its links title when + on another line redraws the cart. */
    @Test
    public void downloadableLineSurvivesARedraw() throws Exception {
        AppHost.logIn();
        // The downloadable line is added first and the simple one second, so + is clicked on row 1
        // while row 0 holds the links.
        host.postInSession("cart/addtocart", "product", "4003", "qty", "1", "type", "downloadable");
        host.postInSession("cart/addtocart", "product", "1004", "qty", "1", "type", "simple");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 2);
        row(cart, 1).findViewById(R.id.btnAdd).performClick();
        // Waiting for the grand total as well makes sure the screen has redrawn after the update,
        // not only that the server changed.
        AppHost.runUntil(() -> qtyOnServer("1004") == 2 && cart.binding.tvGrandTotal.getText().toString()
                .equals(cartOnServer().optJSONObject("totals").optString("grand_total")));
        List<String> texts = AppHost.texts(cart);
        // The links title is matched with its trailing spaces exactly as the screen sets it.
        assertTrue(texts.toString(), texts.contains("Archivos :   ") && texts.contains("Guía completa (PDF)"));
    }

    /** More pieces than the stock: the server refuses checkout and the screen says why. */
    @Test
    public void checkoutIsDisabledWithTheServersMessage() throws Exception {
        AppHost.logIn();
        JSONObject added = host.postInSession("cart/addtocart", "product", "1003", "qty", "1", "type", "simple");
        // The new line's key is the first key of "items" in the add reply, and the update below
        // uses it to address that line.
        String itemId = added.getJSONObject("items").keys().next();
        // Quantity 40 is set on the server directly, past the stock that the "Solo hay" message
        // reports, so the cart comes back with a checkout_message.
        host.postInSession("cart/updatecart", "action", "update_qty", "cart_data", "{\"" + itemId + "\":{\"qty\":\"40\"}}");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        assertFalse(cart.binding.btnCheckout.isEnabled());
        // The screen must show the server's checkout_message unchanged.
        assertEquals(cartOnServer().getString("checkout_message"), cart.binding.tvExtensionDisabledMsg.getText().toString());
        assertTrue(cart.binding.tvExtensionDisabledMsg.getText().toString().contains("Solo hay"));
    }

    /** A guest's checkout shows the login bar, whose Login opens the login screen. */
    @Test
    public void guestCheckoutAsksToLogInFirst() {
        // startHome without logging in leaves a guest session.
        AppHost.startHome();
        host.postInSession("cart/addtocart", "product", "1004", "qty", "1", "type", "simple");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        cart.binding.btnCheckout.performClick();
        AppHost.runUntil(() -> AppHost.texts(cart).contains(cart.getString(R.string.login_to_checkout)));
        // snack_bar_dismiss_tv is the action of the login bar.
        cart.findViewById(R.id.snack_bar_dismiss_tv).performClick();
        AppHost.nextIntent(LoginActivity.class);
    }

    /** At quantity 1, − sends nothing and says the quantity can't be empty. */
    @Test
    public void quantityDoesNotGoBelowOne() throws Exception {
        AppHost.logIn();
        host.postInSession("cart/addtocart", "product", "1004", "qty", "1", "type", "simple");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        AppHost.runUntil(() -> rows(cart).getChildCount() == 1);
        row(cart, 0).findViewById(R.id.btnSubtract).performClick();
        // The check waits for any toast, then checks its text and that the server still has
        // quantity 1.
        AppHost.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(cart.getString(R.string.qty_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, qtyOnServer("1004"));
    }

    private static RecyclerView rows(ShoppingCartActivity cart) {
        return cart.binding.rvCart;
    }

    /**
     * getChildAt counts laid-out children on screen, not adapter positions.
     */
    private static View row(ShoppingCartActivity cart, int position) {
        return rows(cart).getChildAt(position);
    }

    /** Clicks OK on the alert the screen shows. */
    private static void confirm() {
        // Shown dialogs are searched from newest to oldest, and isShowing skips dismissed ones, so
        // the latest open alert gets the OK; with none it fails the test.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                ((AlertDialog) dialogs.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no alert shown");
    }

    /**
     * Every call is a new request, so each read reflects the server's current cart.
     */
    private JSONObject cartOnServer() {
        return host.postInSession("cart/getcart");
    }

    /**
     * Sums qty over every line with this product_id, so 0 means the product is gone; lines of qty
     * 1 and 2 give 3. JSON errors become AssertionError so the polling lambdas need no checked
     * exceptions.
     */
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
}
