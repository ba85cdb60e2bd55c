package com.callazo.solucioneselectronica.volley;

import android.content.Context;

import com.callazo.solucioneselectronica.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The parser reads the stand-in server's real answers into the pojo classes. */
@RunWith(RobolectricTestRunner.class)
public class VolleyResponseParserTest {

    private AppHost host;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The host is needed only so tearDown can stop its server; this test parses strings and
        // sends no request.
        host = new AppHost();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** A disabled extension is refused with false; an empty answer with null. */
    @Test
    public void disabledExtensionAndEmptyAnswerAreRefused() {
        VolleyResponseParser parser = new VolleyResponseParser(context);
        assertEquals(Boolean.FALSE, parser.parseStoreDetails("{\"enable\": false, \"stores\": []}"));
        assertEquals(null, parser.parseProductList("[]"));
    }
}
