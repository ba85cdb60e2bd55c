/*
 * Robolectric tests of the home screen's offers tab against the server held by AppHost. Setup
 * selects the tab and waits until the list holds exactly four offers, so every test can tap rows 0
 * to 3 directly. Each test scrolls one offer into view, checks its title, taps it and checks where
 * the tap led: a category offer opens the products fragment, a product offer starts the detail
 * screen, a page offer opens the bottom sheet, and a guest's designer offer goes through login
 * first.
 */
package com.callazo.solucioneselectronica.ui.ongoingoffers;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OngoingOfferFragmentTest {

    /**
     * Owns the server for one test; a new AppHost is made in each setUp and its server is stopped
     * in tearDown.
     */
    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppHost.nameNetworks();
        home = AppHost.startHome();
        // Item 6 is the "offers" entry of the bottom navigation.
        home.binding.bottomNavigationView.setSelectedItemId(6);
        // Exactly four rows means the server's offers have loaded, so the tests can index
        // positions 0 to 3 without missing view holders.
        AppHost.runUntil(() -> list() != null && list().getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Looked up on each call because the list exists only once the tab's fragment is shown; until
     * then findViewById returns null, which the setup wait checks for.
     */
    private RecyclerView list() {
        return home.findViewById(R.id.rvOngoingOffer);
    }

    /** Scrolls the offer at the position into view, checks its title and taps it. */
    private void tap(int position, String title) {
        // Scrolling only requests a layout; idling the main looper runs that layout, so the view
        // holder at the position exists before it is fetched.
        list().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        // Checking the title first makes a test fail on a reordered list instead of tapping the
        // wrong offer.
        assertEquals(title, ((TextView) row.findViewById(R.id.tvOfferTitle)).getText().toString());
        row.findViewById(R.id.cvOfferRoot).performClick();
    }

    /** The offers tab lists the server's offers; a category offer opens that category's products. */
    @Test
    public void categoryOfferOpensItsProducts() {
        // The first offer's title must already be on screen, which shows the list came from the
        // server.
        assertTrue(AppHost.texts(home).contains("Gran venta de fin de semana"));
        tap(1, "Todo en celulares");
        // Waiting for a product name from the category, and not only for the fragment type,
        // ensures the products fragment has loaded its rows rather than just replaced the
        // container.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(home).contains("Smartphone Nova X1"));
    }

    @Test
    public void productOfferOpensTheProduct() {
        tap(2, "Monitor 27\" QHD");
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        // The product id arrives as a string extra, here 2002 for the monitor offer.
        assertEquals("2002", detail.getIntent().getStringExtra("notify_product_id"));
    }

    /** An offer page opens in the bottom sheet on the server's offer URL. */
    @Test
    public void pageOfferOpensTheOfferPage() {
        tap(0, "Gran venta de fin de semana");
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet) instanceof OfferFragment);
        // The expected URL is built from the running server's base URL rather than fixed, so it
        // matches wherever the server listens.
        assertEquals(host.server.baseUrl() + "page/offer/1/",
                home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet).getArguments().getString("notify_content_url"));
    }

    /** A guest's designer offer asks for login; once logged in, the designer opens on the offer's page. */
    @Test
    public void guestDesignerOfferOpensTheDesignerAfterLogin() {
        tap(3, "Diseña tu funda");
        View decor = home.getWindow().getDecorView();
        // The guest is asked through a snackbar, so its action button is looked up on the window's
        // decor view, outside the list.
        AppHost.runUntil(() -> decor.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        decor.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Robolectric starts no activity by itself, so the login intent that home started is taken
        // and the login screen is built from it by hand.
        Intent asked = AppHost.nextIntent(LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        AppHost.logIn(login);
        AppHost.runUntil(login::isFinishing);
        // Feeding the login result back to home lets it carry on with the designer offer the guest
        // tapped.
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        ProductDesignActivity designer = AppHost.startNext(ProductDesignActivity.class);
        // The designer opens on the offer's page, the server's designer URL for product 1002.
        assertEquals(host.server.baseUrl() + "byi/product/1002/", designer.getIntent().getStringExtra("byi_url"));
    }
}
