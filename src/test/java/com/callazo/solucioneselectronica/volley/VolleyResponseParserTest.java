package com.callazo.solucioneselectronica.volley;

import android.content.Context;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parser reads the stand-in server's real answers into the pojo classes. */
@RunWith(RobolectricTestRunner.class)
public class VolleyResponseParserTest {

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

    @Test
    public void storeDetailsFillTheModelAndThePreferences() {
        String body = AppHost.answer(cb -> new VolleyRestCall(context).getStoreDetails(false, cb));
        ModelStoreDetails details = (ModelStoreDetails) new VolleyResponseParser(context).parseStoreDetails(body);
        assertEquals("#0c155c", details.getThemeColor());
        assertEquals(3, details.getStores().size());
        assertEquals(3, details.getCmsPages().size());
        assertEquals(Arrays.asList("home", "categories", "offers", "wishlist", "profile"), details.getBottomNavigationModules());
        UserPreferences prefs = new UserPreferences(context);
        assertEquals("#0c155c", prefs.getThemeColor());
        assertTrue(prefs.isBottomNavEnabled());
        assertTrue(prefs.getCmsPages(), prefs.getCmsPages().contains("Acerca de nosotros"));
        assertEquals("1", prefs.getStoreId());
        assertEquals("MXN", prefs.getCurrencyCode());
    }

    @Test
    public void productListOfACategoryHoldsItsProducts() {
        String body = AppHost.answer(cb -> new VolleyRestCall(context).getProductList("21", 20, "1", "", "", "", null, cb));
        ModelProductList list = (ModelProductList) new VolleyResponseParser(context).parseProductList(body);
        List<String> names = new ArrayList<>();
        for (ModelProducts p : list.getProductList()) {
            names.add(p.getName());
        }
        assertTrue(names.toString(), names.contains("Laptop Orion 14") && names.contains("Mouse inalámbrico"));
        assertEquals(2, names.size());
    }

    /** A disabled extension is refused with false; an empty answer with null. */
    @Test
    public void disabledExtensionAndEmptyAnswerAreRefused() {
        VolleyResponseParser parser = new VolleyResponseParser(context);
        assertEquals(Boolean.FALSE, parser.parseStoreDetails("{\"enable\": false, \"stores\": []}"));
        assertEquals(null, parser.parseProductList("[]"));
    }
}
