package com.callazo.solucioneselectronica.ui.cms;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.GVs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The information pages of the drawer: the store's CMS pages and its About, FAQ and policy pages. */
@RunWith(RobolectricTestRunner.class)
public class CMSFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.startHome();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Clicks the row and returns the web view of the page it opens in the bottom sheet. */
    private WebView open(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet);
        return sheet.getView().findViewById(R.id.webView);
    }

    /** A CMS row from the store details shows its title and the page's HTML. */
    @Test
    public void cmsPageShowsTheStoreContent() {
        ViewGroup rows = home.findViewById(R.id.cmsContainer);
        assertEquals(3, rows.getChildCount());
        View row = rows.getChildAt(1).findViewById(R.id.cmsRootLayout);
        WebView page = open(row);
        assertTrue(AppHost.texts(home).contains("Envíos y devoluciones"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Tienes 30 días para devolver tu compra."));
    }

    /** About us, FAQs and the policy show the store's own pages from the details the splash loaded. */
    @Test
    public void aboutFaqAndPolicyShowTheStorePages() {
        assertTrue(shadowOf(open(home.findViewById(R.id.tvAboutUs))).getLastLoadDataWithBaseURL().data
                .contains("Somos una tienda de electrónica"));
        assertTrue(shadowOf(open(home.findViewById(R.id.tvFaQs))).getLastLoadDataWithBaseURL().data
                .contains("Entregamos en 3 a 5 días hábiles."));
        assertTrue(shadowOf(open(home.findViewById(R.id.tvPrivacyPolicy))).getLastLoadDataWithBaseURL().data
                .contains("Usamos tus datos solo para procesar tus pedidos."));
    }

    /** Store details without an About or FAQ page (empty, or the text "null") show the bundled pages. */
    @Test
    public void missingAboutAndFaqShowTheBundledPages() {
        GVs.storeDetails.setAboutUsUrl("");
        GVs.storeDetails.setFaqsUrl("null");
        assertEquals("file:///android_asset/about_us.html", shadowOf(open(home.findViewById(R.id.tvAboutUs))).getLastLoadedUrl());
        assertEquals("file:///android_asset/faqs.html", shadowOf(open(home.findViewById(R.id.tvFaQs))).getLastLoadedUrl());
    }
}
