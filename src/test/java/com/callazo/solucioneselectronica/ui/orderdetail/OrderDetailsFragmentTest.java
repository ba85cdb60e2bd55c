/*
 * Robolectric tests of the order detail screen for a logged-in customer, run against the server
 * held by AppHost. openOrder goes the customer's way: the drawer's orders entry, a wait until the
 * list has a view holder at the wanted row, a tap on that row, then a wait until the detail shows
 * the expected product. Row 0 is the open order and row 1 the completed one; one test cancels the
 * first and reorders the second into the cart, the other starts a download from the completed
 * order.
 */
package com.callazo.solucioneselectronica.ui.orderdetail;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.orderlist.OrderListFragment;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // These tests start logged in, since the orders shown belong to a customer.
        home = AppHost.logIn();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Opens the orders from the drawer, then the order in the given row, as the customer does. */
    private OrderDetailsFragment openOrder(int row, String product) {
        home.binding.orderLayout.performClick();
        // The wait needs the list fragment, its view and a view holder at the row, and any of the
        // three can still be missing just after the drawer click; findViewHolderForAdapterPosition
        // returns null until the row is laid out.
        AppHost.runUntil(() -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof OrderListFragment && ((OrderListFragment) f).getView() != null
                    && ((androidx.recyclerview.widget.RecyclerView) ((OrderListFragment) f).getView().findViewById(R.id.orderList))
                    .findViewHolderForAdapterPosition(row) != null;
        });
        OrderListFragment list = (OrderListFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((androidx.recyclerview.widget.RecyclerView) list.getView().findViewById(R.id.orderList))
                .findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rootLayout).performClick();
        // Waiting for the product name as well as the type ensures the detail has loaded this
        // order, not only replaced the list.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OrderDetailsFragment
                && AppHost.texts(home).contains(product));
        return (OrderDetailsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The job: cancel the open order (the detail reloads with its new state), reorder the other one into the cart. */
    @Test
    public void cancelThenReorder() {
        OrderDetailsFragment pending = openOrder(0, "Smartphone Nova X1");
        // The status before cancelling is kept so the wait below detects the reload by a change of
        // text rather than by a fixed delay.
        String before = pending.binding.tvOrderStatus.getText().toString();
        // Cancelling asks for confirmation; the positive button of the latest dialog confirms it.
        pending.binding.cancelOrderLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> !pending.binding.tvOrderStatus.getText().toString().equals(before));
        // Only a lowercase prefix is checked, so any status wording that starts with cancel
        // passes; the message shows the actual text on failure.
        assertTrue(pending.binding.tvOrderStatus.getText().toString(), pending.binding.tvOrderStatus.getText().toString().toLowerCase().startsWith("cancel"));
        // A cancelled order no longer offers cancelling, so its cancel action is hidden.
        assertEquals(View.GONE, pending.binding.cancelOrderLayout.getVisibility());

        // Opening the second order goes back through the drawer, so the fragment held in pending
        // is no longer the one shown.
        OrderDetailsFragment complete = openOrder(1, "Cargador rápido 30 W");
        complete.binding.reOrderLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the reorder starts the cart screen, built here and waited on until the cart
        // it loads lists the charger.
        ShoppingCartActivity cart = AppHost.startNext(ShoppingCartActivity.class);
        AppHost.runUntil(() -> AppHost.texts(cart).contains("Cargador rápido 30 W"));
    }

    /** A completed order lists its downloadable links; a click hands the link to the download manager. */
    @Test
    public void completeOrderOffersItsDownloads() {
        OrderDetailsFragment complete = openOrder(1, "Cargador rápido 30 W");
        // The visible texts are gathered once and used as the failure message, so a missing link
        // shows what was there instead.
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Guía completa (PDF)"));

        // The write permission is granted before the click so the download is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Child 1 of the product layout is clicked through its link view, the one that starts the
        // download.
        complete.binding.productLayout.getChildAt(1).findViewById(R.id.order_detail_link_and_max_down_layout).performClick();
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // The test waits until exactly one request has been handed to the download manager, so
        // neither a missing nor a repeated request passes.
        AppHost.runUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        // The link points under the server's download path and the saved file name starts with
        // StoreApp_.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().startsWith(host.server.baseUrl() + "download/"));
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment().startsWith("StoreApp_"));
    }
}
