package com.callazo.solucioneselectronica.utility;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import okhttp3.MultipartBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

/** Offline mode: the cached answers with the server unreachable, and the offline cart's sync. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    /** A loopback port nothing listens on: the server is unreachable. */
    private static final String UNREACHABLE = "http://127.0.0.1:9/";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private UserPreferences prefs;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        prefs = new UserPreferences(app);
        home = AppHost.logIn();
        AppHost.runUntil(() -> AppHost.texts(home).contains("Ofertas destacadas"));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private ProductDetailActivity openMonitor() {
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("notify_product_id", "2002");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Monitor 27\" QHD"));
        return detail;
    }

    /**
     * The network comes back: the screen's receiver gets the broadcast and asks to sync. A device hands a receiver
     * registered by an activity that activity as its context; Robolectric hands it the base context, so the
     * broadcast is delivered here as the device would.
     */
    private AlertDialog networkReturns(ProductDetailActivity detail) {
        prefs.setBaseUrl(host.server.baseUrl());
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        NetworkStateReceiver receiver = ReflectionHelpers.getField(detail, "networkStateReceiver");
        receiver.onReceive(detail, change);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Added offline, the item is queued; when the network returns and the user agrees, the server's cart takes it. */
    @Test
    public void offlineCartIsSentWhenTheNetworkReturns() {
        ProductDetailActivity detail = openMonitor();
        prefs.setBaseUrl(UNREACHABLE);
        detail.findViewById(R.id.btnAddToCart).performClick();
        DBController db = new DBController(app);
        AppHost.runUntil(() -> !db.getOffLineCartFromDb().isEmpty());
        networkReturns(detail).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> db.getOffLineCartFromDb().isEmpty());
        assertEquals("1", prefs.getCartCount());
    }

    /** Declining the sync drops the queued items. */
    @Test
    public void decliningTheSyncClearsTheQueue() {
        ProductDetailActivity detail = openMonitor();
        prefs.setBaseUrl(UNREACHABLE);
        detail.findViewById(R.id.btnAddToCart).performClick();
        DBController db = new DBController(app);
        AppHost.runUntil(() -> !db.getOffLineCartFromDb().isEmpty());
        networkReturns(detail).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.runUntil(() -> db.getOffLineCartFromDb().isEmpty());
        assertEquals("0", prefs.getCartCount());
    }

    /** A queued item with two file options names both files to the server, not only the last. */
    @Test
    public void queuedItemNamesEachOfItsFiles() throws Exception {
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        OfflineCart item = new OfflineCart();
        item.setId("1002");
        item.setOptions(new JSONObject().put("options_48_file", "/logo.png").put("options_49_file", "/foto.png").toString());
        Buffer params = new Buffer();
        for (MultipartBody.Part part : receiver.getMultipartBodyForOfflineSync(List.of(item)).parts()) {
            if (part.headers().get("Content-Disposition").contains("\"product_params\"")) {
                part.body().writeTo(params);
            }
        }
        String files = new JSONArray(params.readUtf8()).getJSONObject(0).getString("file_uploaded");
        assertEquals("[\"options_48_file\",\"options_49_file\"]", files);
    }
}
