package com.callazo.solucioneselectronica.ui.home;

import com.callazo.solucioneselectronica.AppHost;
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
        updates = new FakeAppUpdateManager(home);
        home.appUpdateManager = updates;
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
        AppHost.runUntil(() -> home.appUpdateInfoTask.isComplete());
        assertFalse(updates.isConfirmationDialogVisible());
        assertFalse(AppHost.texts(home).contains("An update has been downloaded."));
    }

    /** An available update starts the flexible flow; once downloaded, Home offers to install it. */
    @Test
    public void availableUpdateIsDownloadedThenOfferedForInstall() {
        updates.setUpdateAvailable(2);
        home.checkForTheUpdate();
        AppHost.runUntil(() -> updates.isConfirmationDialogVisible());
        assertTrue(updates.getTypeForUpdateInProgress() == AppUpdateType.FLEXIBLE);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        AppHost.runUntil(() -> AppHost.texts(home).contains("An update has been downloaded."));
    }
}
