package com.callazo.solucioneselectronica.ui.byi;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BYIFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = logIn();
        home.findViewById(R.id.byiMyDesign).performClick();
        AppHost.runUntil(() -> list() != null && list().getChildCount() == 2);
    }

    /** Starts the app and logs the seeded customer in from the drawer header; returns the Home that follows. */
    private static HomeActivity logIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.startNext(HomeActivity.class).binding.drawerHeader.performClick();
        // On a device the SDK's own init provider (from its AAR manifest, not merged here) does this.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        LoginActivity login = AppHost.startNext(LoginActivity.class);
        // Through the presenter: the login button first signs out of Google, which needs Play services.
        login.getPresenter().performLogin("cliente@tienda.example", "cliente1234");
        return AppHost.startNext(HomeActivity.class);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private RecyclerView list() {
        return home.findViewById(R.id.mRecyclerView);
    }

    /** The designs the server keeps for the customer, asked with the app's own client. */
    private int designsOnServer() {
        Object[] answer = {null};
        new VolleyRestCall(home).getByiProducts(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                answer[0] = new VolleyResponseParser(home).parseProductList(result);
            }

            @Override
            public void onFailure(VolleyError error) {
                answer[0] = error;
            }
        });
        AppHost.runUntil(() -> answer[0] != null);
        return ((ModelProductList) answer[0]).getProductList().size();
    }

    /** My designs lists the saved designs; deleting one, confirmed, removes it on the server and in the grid. */
    @Test
    public void deleteOneDesign() {
        list().getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(() -> list().getChildCount() == 1);
        assertEquals(1, designsOnServer());
    }

    /** Edit opens the designer on the design's own page. */
    @Test
    public void editOpensTheDesignPage() {
        list().getChildAt(1).findViewById(R.id.btnEdit).performClick();
        ProductDesignActivity designer = AppHost.startNext(ProductDesignActivity.class);
        assertEquals(host.server.baseUrl() + "byi/design/502/", designer.getIntent().getStringExtra("byi_url"));
    }
}
