/*
 * Tests the settings bottom sheet that Home's settings menu opens, each against a fresh AppHost
 * server. openSettings clicks the menu and waits until a SettingsFragment sits in the bottomSheet
 * container. The tests then click the switches and buttons and check the outcome in
 * UserPreferences, in the SQLController search history, in the cache folder, in started intents
 * and in server replies.
 */
package com.callazo.solucioneselectronica.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Made new in setUp and stopped in tearDown, so no test shares a server with another.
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

    /** From the drawer: the switches are kept, the search history and the cache are cleared, the version is shown. */
    @Test
    public void switchesAreKeptAndLocalDataCleared() throws Exception {
        HomeActivity home = AppHost.startHome();
        SettingsFragment settings = openSettings(home);
        UserPreferences prefs = new UserPreferences(home);

        // Turning all notifications off also disables the order-notification switch, so the first
        // switch governs the second.
        settings.binding.switchAllNotification.performClick();
        assertFalse(prefs.isAllNotificationEnable());
        assertFalse(settings.binding.switchOrderNotification.isEnabled());
        settings.binding.switchShowRecentProduct.performClick();
        assertFalse(prefs.isShowRecentProduct());
        settings.binding.switchShowSearchHistory.performClick();
        assertFalse(prefs.isEnableSearchHistory());

        // A keyword is stored first so that the clear button has something to remove.
        SQLController history = new SQLController(home);
        history.insertSearchKey("cargador");
        settings.binding.tvClearSearchHistory.performClick();
        assertTrue(history.getAllSearchKey().isEmpty());
        assertEquals(home.getString(R.string.history_cleared), ShadowToast.getTextOfLatestToast());

        // The file is made in the app's cache folder so the clear can be seen removing it.
        File cached = new File(home.getCacheDir(), "image.tmp");
        assertTrue(cached.createNewFile());
        // The clear stops at the first entry it can't delete, such as a folder that the image or HTTP cache is still
        // writing to; pressed again once those writes end, it reaches the file.
        AppHost.runUntil(() -> {
            settings.binding.btnCacheClear.performClick();
            return !cached.exists();
        });

        // The exact "Version 1.0.0" ties this check to the build's version name.
        assertEquals("Version 1.0.0", settings.binding.tvVersionCode.getText().toString());
        settings.binding.btnShareApp.performClick();
        // Share starts a chooser, and the real share intent sits inside its EXTRA_INTENT; its text
        // must start with the app name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.app_name)));
    }

    /** Choosing another store's language restarts the app in that store. */
    @Test
    public void languageChoiceRestartsInThatStore() {
        HomeActivity home = AppHost.startHome();
        SettingsFragment settings = openSettings(home);
        settings.binding.ivSpinner.performClick();
        // Position 1 is the second language; afterwards the store id must be "2" and the language
        // "en".
        settings.binding.languageSpinner.setSelection(1);
        // The choice finishes Home and starts SplashActivity again; startNext then goes on to Home
        // so that the new store's details load.
        SplashActivity splash = AppHost.startNext(SplashActivity.class);
        assertTrue(home.isFinishing());
        AppHost.startNext(HomeActivity.class);
        UserPreferences prefs = new UserPreferences(splash);
        assertEquals("2", prefs.getStoreId());
        assertEquals("en", prefs.getAppLanguage());
    }

    /** A confirmed deletion removes the customer on the server; the logout that follows ends the session and opens Login. */
    @Test
    public void deletedAccountIsGoneAndLoggedOut() throws Exception {
        // A logged-in Home is needed so there is an account to delete.
        HomeActivity home = AppHost.logIn();
        SettingsFragment settings = openSettings(home);
        settings.binding.btnDeleteAccount.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the deletion leads to LoginActivity being started.
        AppHost.nextIntent(LoginActivity.class);
        assertFalse(new UserPreferences(home).isLoggedIn());
        // A fresh login with the same details must answer status "false", which shows the server
        // removed the account and not only the local session.
        assertTrue(host.post("customer/login", "email", "cliente@tienda.example", "password", "cliente1234")
                .contains("\"status\":\"false\""));
    }

    /**
     * The click adds the fragment later, so the lookup waits until the bottomSheet container holds
     * a SettingsFragment.
     */
    private static SettingsFragment openSettings(HomeActivity home) {
        home.binding.settingsMenu.performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet) instanceof SettingsFragment);
        return (SettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet);
    }
}
