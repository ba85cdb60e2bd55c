/*
 * Tests the app start through SplashActivity: an online start that ends on Home with the
 * dashboard, an offline start served from the dashboard cached in the Room database, refusal of a
 * cached dashboard in another currency, and product links. The offline tests first run the online
 * test to fill the cache and only then stop the server, so within them the cache must be written
 * before the stop.
 */
package com.callazo.solucioneselectronica.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.Dashboard;
import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Made new in setUp and stopped in tearDown; the offline tests stop it early.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The start: store details load, Home opens and shows the dashboard's sections from the server. */
    @Test
    public void startEndsOnHomeShowingTheDashboard() {
        // the token that Firebase messaging hands the app (MessageService.onNewToken) on a device
        new UserPreferences(RuntimeEnvironment.getApplication()).setDeviceToken("fcm-token-1");
        // The token is set before the start so that the device registration checked at the end has
        // one to send.
        HomeActivity home = AppHost.startHome();
        // Waits for both the dashboard fragment and one of its section titles.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashboardFragment && AppHost.texts(home).contains("Ofertas destacadas"));
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Compra por categoría"));
        assertTrue(texts.toString(), texts.contains("Smartphone Nova X1"));
        // the store's bottom navigation and CMS pages, and the device registered
        assertEquals(5, ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).getMenu().size());
        // The store's three CMS pages must each add a child to the container.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.cmsContainer)).getChildCount());
        // Registration finishes after Home is shown, so it is polled.
        AppHost.runUntil(() -> new UserPreferences(home).isDeviceRegistered());
    }

    /** Offline, a cached dashboard of the same store, website and currency opens Home from the cache. */
    @Test
    public void offlineStartOpensHomeFromTheCachedDashboard() {
        // The online test is run first to fill the cache.
        startEndsOnHomeShowingTheDashboard();
        // With the server stopped, the next start has no connection.
        host.server.stop();
        HomeActivity home = AppHost.startHome();
        AppHost.runUntil(() -> AppHost.texts(home).contains("Ofertas destacadas"));
        assertEquals("It seems like you are offline.", ShadowToast.getTextOfLatestToast());
    }

    /** A cached dashboard of another currency is not used: the start stops at the connection error. */
    @Test
    public void offlineWithADashboardOfAnotherCurrencyStaysOnSplash() {
        startEndsOnHomeShowingTheDashboard();
        // The cached dashboard is read, set to USD and written back, so its currency no longer
        // matches the store's.
        Dashboard cached = new DBController(RuntimeEnvironment.getApplication()).getAll(1000);
        cached.setCurrency("USD");
        new DBController(RuntimeEnvironment.getApplication()).insertDashboard(cached);
        host.server.stop();
        // Drains the screens the first start launched, so the assertNull below sees only what the
        // new splash starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first start's screens
        }
        // Clears earlier dialogs so the wait below only sees one the new splash shows.
        ShadowDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The connection error comes up as a dialog; the splash then stays open and starts
        // nothing.
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A product link carries the Base64 product id after "id="; the screen shows that product. */
    @Test
    public void deepLinkOpensTheProduct() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/product?id=MTAwMQ=="));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        // The product screen must get "1001" as its productId extra.
        assertEquals("1001", detail.getIntent().getStringExtra("productId"));
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Smartphone Nova X1"));
    }

    @Test
    public void deepLinkWithoutIdClosesWithToast() {
        // A link with no "id=" in it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/category/5"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // Waits until the splash screen finishes on its own.
        AppHost.runUntil(splash::isFinishing);
        assertEquals("Sorry, This action can't perform with this app.", ShadowToast.getTextOfLatestToast());
    }
}
