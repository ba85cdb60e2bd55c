/*
 * Tests Home's in-app update flow and its bottom navigation. setUp replaces Home's
 * appUpdateManager with Play Core's FakeAppUpdateManager and registers Home's listener on it, so
 * download state changes reach Home. Each update test sets what the fake reports, calls
 * checkForTheUpdate, then waits on the task or the dialog.
 */
package com.callazo.solucioneselectronica.ui.home;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home's in-app update through Play Core (a fake update manager stands in for the Play Store here). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppHost host;
    private HomeActivity home;
    private FakeAppUpdateManager updates;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.startHome();
        // Swapped in after Home has started, so only update checks made from here on use the fake.
        updates = new FakeAppUpdateManager(home);
        home.appUpdateManager = updates;
        // Without this registration, downloadCompletes would not reach home.listener, and the
        // "downloaded" message would never appear.
        updates.registerListener(home.listener);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void noUpdateAvailableLeavesHomeAlone() {
        updates.setUpdateNotAvailable();
        home.checkForTheUpdate();
        // The check runs asynchronously, so the asserts wait until the info task completes and
        // would otherwise pass too early.
        AppHost.runUntil(() -> home.appUpdateInfoTask.isComplete());
        assertFalse(updates.isConfirmationDialogVisible());
        assertFalse(AppHost.texts(home).contains("An update has been downloaded."));
    }

    /** An available update starts the flexible flow; once downloaded, Home offers to install it. */
    @Test
    public void availableUpdateIsDownloadedThenOfferedForInstall() {
        // Reports an update with available version code 2, which makes the check start an update
        // flow.
        updates.setUpdateAvailable(2);
        home.checkForTheUpdate();
        AppHost.runUntil(() -> updates.isConfirmationDialogVisible());
        // The flow is flexible, so the app keeps running while the update downloads.
        assertTrue(updates.getTypeForUpdateInProgress() == AppUpdateType.FLEXIBLE);
        // Plays out the user's acceptance and the download, in the order the fake expects.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        AppHost.runUntil(() -> AppHost.texts(home).contains("An update has been downloaded."));
    }

    /** Home in the bottom bar, after several screens opened from it, shows the dashboard again. */
    @Test
    public void bottomHomeGoesBackToTheDashboard() {
        AppHost.runUntil(() -> AppHost.texts(home).contains("Ofertas destacadas"));
        AppHost.nameNetworks();
        // Selects items 3, 6 and 3 and waits after each until the dashboard has left the
        // container, so each selection is handled before the next.
        for (int id : new int[]{3, 6, 3}) {
            home.binding.bottomNavigationView.setSelectedItemId(id);
            AppHost.runUntil(() -> !(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment));
        }
        // Waits for four back-stack entries, so the return to the dashboard is tested on a deep
        // stack.
        AppHost.runUntil(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 4);
        // Item 1 must bring the dashboard back whatever the back stack holds.
        home.binding.bottomNavigationView.setSelectedItemId(1);
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment);
    }
}
