/*
 * Tests the preference pickers, with no login. setUp waits for the dashboard and then opens the
 * preferences screen. choose opens one picker's dialog, waits for its rows and clicks one. The app
 * is then expected to restart: the splash first, then a new HomeActivity. The tests read the
 * result from UserPreferences and from the restarted screens.
 */
package com.callazo.solucioneselectronica.ui.apppreferences;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.startHome();
        // The preferences menu is clicked only after the dashboard text has appeared.
        AppHost.runUntil(() -> AppHost.texts(home).contains("Ofertas destacadas"));
        home.findViewById(R.id.preferencesMenu).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof AppPreferencesFragment);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Opens a picker and chooses its row; the app then restarts through the splash to Home. */
    private HomeActivity choose(int pickerRow, int listId, int rowLayout, int position) {
        home.findViewById(pickerRow).performClick();
        // The latest dialog is the one the picker row just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(listId);
        // getChildCount counts only the rows already laid out, so the wait makes sure the wanted
        // position exists.
        AppHost.runUntil(() -> rows.getChildCount() > position);
        rows.getChildAt(position).findViewById(rowLayout).performClick();
        // The splash's instance is not needed, but it must be taken first, because startNext takes
        // started activities in order.
        AppHost.startNext(SplashActivity.class);
        return AppHost.startNext(HomeActivity.class);
    }

    /** Choosing US dollars restarts through the splash, and the dashboard then shows dollar prices. */
    @Test
    public void currencyChangeShowsDollarPrices() {
        // The preferences screen shows "Español" before any change.
        assertTrue(AppHost.texts(home).contains("Español"));
        // Position 1 is the second row of the currency list.
        HomeActivity again = choose(R.id.currencyRootLayout, R.id.rvCurrency, R.id.currencyRootItemLayout, 1);
        // The prices load after the restart, so the wait looks for any text starting with "US$".
        AppHost.runUntil(() -> AppHost.texts(again).stream().anyMatch(t -> t.startsWith("US$")));
        assertEquals("USD", new UserPreferences(again).getCurrencyCode());
    }

    /** A store change clears the local data and takes the new store's language and currency. */
    @Test
    public void storeChangeClearsDataAndLoadsTheNewStore() {
        // A stored search key makes it possible to see that the store change cleared the local
        // data.
        new SQLController(home).insertSearchKey("monitor");
        HomeActivity again = choose(R.id.storeRootLayout, R.id.rvStore, R.id.websiteStoreRootItemLayout, 1);
        UserPreferences prefs = new UserPreferences(again);
        assertTrue(new SQLController(again).getAllSearchKey().isEmpty());
        assertEquals("2", prefs.getStoreId());
        assertEquals("en", prefs.getAppLanguage());
        // The currency code arrives later than the store id and language, so it is polled for.
        AppHost.runUntil(() -> "USD".equals(prefs.getCurrencyCode()));
    }

    /** Choosing the second website restarts through the splash in that website's store, on the server's base URL. */
    @Test
    public void websiteChangeLoadsThatWebsitesStore() {
        assertTrue(AppHost.texts(home).contains("Tienda principal"));
        HomeActivity again = choose(R.id.websiteRootLayout, R.id.rvWebsite, R.id.websiteStoreRootItemLayout, 1);
        UserPreferences prefs = new UserPreferences(again);
        assertEquals("3", prefs.getStoreId());
        // The base URL is still the test server's.
        assertEquals(host.server.baseUrl(), prefs.getBaseUrl());
        AppHost.runUntil(() -> AppHost.texts(again).contains("Ofertas destacadas"));
        again.findViewById(R.id.preferencesMenu).performClick();
        // The store list in the reopened preferences loads from the server, so it is awaited
        // before the selected store is read.
        AppHost.runUntil(() -> AppHost.texts(again).contains("Outlet"));
        assertEquals("Outlet", ((TextView) again.findViewById(R.id.tvSelectedStore)).getText().toString());
    }
}
