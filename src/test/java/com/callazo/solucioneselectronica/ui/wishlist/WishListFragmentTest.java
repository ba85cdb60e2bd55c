/*
 * Drives the home screen's wishlist under Robolectric against AppHost's local server and checks
 * what the list shows after each user action. Each test starts logged in with three products
 * already wished through VolleyRestCall, and the server is stopped after each test. openWishList
 * reopens the list from the drawer and polls until a new fragment instance shows the expected row
 * count with no refresh running, so later checks see server or cache data rather than the screen's
 * earlier state. await gives slower list updates up to three polling rounds.
 */
package com.callazo.solucioneselectronica.ui.wishlist;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WishListFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
        // Products wished from the product screens, through the app's own call.
        for (String productId : new String[]{"1003", "2005", "2002"}) {
            // Three wished products, so a freshly opened list is expected to have three rows in
            // both tests.
            AppHost.answer(cb -> new VolleyRestCall(home).updateWishList(productId, "0", null, cb));
        }
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Opens the wishlist from the drawer and waits until it shows the given number of products. */
    private WishListFragment openWishList(int rows, WishListFragment previous) {
        home.binding.wishListLayout.performClick();
        WishListFragment[] fragment = new WishListFragment[1];
        AppHost.runUntil(() -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Passing the fragment shown before makes the wait skip it until the drawer click has
            // replaced it; a null previous accepts the first wishlist fragment found.
            fragment[0] = f instanceof WishListFragment && f != previous ? (WishListFragment) f : null;
            // A matching count alone is not enough: the swipe spinner must also be off, so the
            // load has finished.
            return fragment[0] != null && fragment[0].binding.rvWishlist.getAdapter().getItemCount() == rows
                    && !fragment[0].binding.swipeLayout.isRefreshing();
        });
        return fragment[0];
    }

    /** The machine is shared and slow: waits up to three rounds of AppHost.runUntil. */
    private static void await(BooleanSupplier condition) {
        for (int round = 1; ; round++) {
            try {
                AppHost.runUntil(condition);
                return;
            } catch (AssertionError e) {
                // Only the third failure propagates; the first two just start another round.
                if (round == 3) throw e;
            }
        }
    }

    private void click(WishListFragment f, int row, int id) {
        f.binding.rvWishlist.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    /** The job: list, remove an item, move one to the cart, open one, clear all. */
    @Test
    public void removeMoveToCartOpenAndClear() {
        WishListFragment f = openWishList(3, null);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Mouse inalámbrico"));

        // The mouse is at row 1 here; removing it must drop the list to two rows.
        click(f, 1, R.id.btnRemove);
        await(() -> f.binding.rvWishlist.getAdapter().getItemCount() == 2);
        assertFalse(AppHost.texts(home).contains("Mouse inalámbrico"));

        // Moving the new first row to the cart removes it from the list and sets the drawer's cart
        // badge to 1.
        click(f, 0, R.id.btnAddToCart);
        await(() -> f.binding.rvWishlist.getAdapter().getItemCount() == 1);
        assertEquals("1", home.binding.tvCartCount.getText().toString());
        assertFalse(AppHost.texts(home).contains("Cargador rápido 30 W"));

        // What the server holds: one product left.
        WishListFragment again = openWishList(1, f);
        // The one product that survived both actions is the monitor.
        assertTrue(AppHost.texts(home).contains("Monitor 27\" QHD"));

        click(again, 0, R.id.wishlistLayout);
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        // A product opened from the wishlist reaches the detail screen with the isWishlist extra
        // set.
        assertTrue(detail.getIntent().getBooleanExtra("isWishlist", false));

        // Clear all asks for confirmation; the dialog's positive button empties the list, which
        // then shows the no-data view.
        again.binding.btnClearAll.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> again.binding.mNoDataFoundView.isShown());
        // Opening once more checks that the server side is empty too: zero rows.
        openWishList(0, again);
    }

    /** With no connection the last list loaded is shown from the cache. */
    @Test
    public void offlineShowsTheCachedList() {
        WishListFragment online = openWishList(3, null);
        // Reopening while offline must still give three rows, which can only come from what the
        // online load cached.
        host.goOffline();
        openWishList(3, online);
        assertTrue(AppHost.texts(home).contains("Mouse inalámbrico"));
    }
}
