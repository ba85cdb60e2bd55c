/*
 * Robolectric tests of the logged-in customer's order list, run against the server held by
 * AppHost. openOrders clicks the drawer's orders entry and waits for a list fragment holding the
 * customer's two orders; the tests then check the rows, the tracking screen, the way into a detail
 * and the cached list shown offline. Passing the previous fragment makes openOrders wait for a new
 * instance, so a second open is not satisfied by the one already on screen.
 */
package com.callazo.solucioneselectronica.ui.orderlist;

import android.os.Bundle;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.trackorder.TrackOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Opens the orders from the drawer and waits until the list holds the customer's two orders. */
    private OrderListFragment openOrders(OrderListFragment previous) {
        home.binding.orderLayout.performClick();
        // A one-element array lets the lambda hand the found fragment out, since a lambda may only
        // read effectively final locals.
        OrderListFragment[] fragment = new OrderListFragment[1];
        AppHost.runUntil(() -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // Reset on every pass, so a fragment that stops matching is never returned from an
            // earlier check.
            fragment[0] = f instanceof OrderListFragment && f != previous ? (OrderListFragment) f : null;
            return fragment[0] != null && fragment[0].binding.orderList.getAdapter().getItemCount() == 2;
        });
        return fragment[0];
    }

    /** The job: the list, its last page reached, tracking and the way into a detail. */
    @Test
    public void listTrackAndOpenAnOrder() {
        OrderListFragment f = openOrders(null);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Smartphone Nova X1"));
        // An order with several products shows its first product and how many more, here one.
        assertTrue(texts.toString(), texts.contains("Cargador rápido 30 W y 1 más"));
        // two orders are fewer than a page: no more pages are asked for
        assertTrue(!f.getDataAvailable());

        f.binding.orderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnTrackOrder).performClick();
        // The tracking screen is found by its tag rather than the container id; its URL must lie
        // under the server's track path.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("Order Tracking") != null);
        Bundle args = home.getSupportFragmentManager().findFragmentByTag("Order Tracking").getArguments();
        assertTrue(args.getString("tracking_url"), args.getString("tracking_url").startsWith(host.server.baseUrl() + "track/"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("Order Tracking") instanceof TrackOrderFragment);

        f.binding.orderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OrderDetailsFragment
                && AppHost.texts(home).contains("Smartphone Nova X1"));
    }

    /** With no connection the list cached from the last load is shown. */
    @Test
    public void offlineShowsTheCachedList() {
        OrderListFragment online = openOrders(null);
        host.goOffline();
        // Offline, this open must bring a new fragment that still reaches two rows, which can only
        // come from the list cached by the first load.
        openOrders(online);
        assertTrue(AppHost.texts(home).contains("Smartphone Nova X1"));
    }
}
