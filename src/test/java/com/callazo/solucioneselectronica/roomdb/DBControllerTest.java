/*
 * Checks a round trip through the Room cache. The dashboard answer is fetched from the test server
 * with VolleyRestCall, and AppHost.answer hands back the raw response. That answer is stored
 * through DBController and read back by a second DBController. It is then parsed with
 * VolleyResponseParser to show that the stored string is still usable.
 */
package com.callazo.solucioneselectronica.roomdb;

import android.content.Context;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.pojo.ModelDashboard;
import com.callazo.solucioneselectronica.roomdb.models.Dashboard;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Room cache as the offline path uses it: the dashboard answer kept under id 1000. */
@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

    private AppHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Builds the single row under id 1000, the key getAll reads by. Store and website are both
     * fixed to "1".
     */
    private static Dashboard row(String data, String currency) {
        Dashboard dashboard = new Dashboard();
        dashboard.setId(1000);
        dashboard.setOfflineData(data);
        dashboard.setStoreId("1");
        dashboard.setWebsite("1");
        dashboard.setCurrency(currency);
        return dashboard;
    }

    @Test
    public void cachedDashboardReadsBackByItsIdAndParses() {
        String answer = AppHost.answer(cb -> new VolleyRestCall(context).getDashboard(cb));
        DBController db = new DBController(context);
        db.insertDashboard(row(answer, "MXN"));
        // A second DBController reads the row, so the data must come from the database and not
        // from the instance that wrote it.
        Dashboard cached = new DBController(context).getAll(1000);
        assertEquals(answer, cached.getOfflineData());
        assertEquals("MXN", cached.getCurrency());
        ModelDashboard parsed = (ModelDashboard) new VolleyResponseParser(context).parseDashboardResponse(cached.getOfflineData());
        // Nine components is the count in the test server's dashboard answer.
        assertEquals(9, parsed.getComponentDataAl().size());
        // An id with no row gives null rather than an exception.
        assertNull(db.getAll(1001));
    }
}
