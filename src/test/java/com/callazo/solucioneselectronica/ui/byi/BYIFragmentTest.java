package com.callazo.solucioneselectronica.ui.byi;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BYIFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
        home.findViewById(R.id.byiMyDesign).performClick();
        AppHost.runUntil(() -> list() != null && list().getChildCount() == 2);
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
        String answer = AppHost.answer(cb -> new VolleyRestCall(home).getByiProducts(cb));
        return ((ModelProductList) new VolleyResponseParser(home).parseProductList(answer)).getProductList().size();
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
