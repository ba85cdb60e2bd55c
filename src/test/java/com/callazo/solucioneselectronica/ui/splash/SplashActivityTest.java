package com.callazo.solucioneselectronica.ui.splash;

import android.content.Intent;
import android.net.Uri;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The start: store details load, Home opens and shows the dashboard's sections from the server. */
    @Test
    public void startEndsOnHomeShowingTheDashboard() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = AppHost.startNext(HomeActivity.class);
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashboardFragment && AppHost.texts(home).contains("Ofertas destacadas"));
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Compra por categoría"));
        assertTrue(texts.toString(), texts.contains("Smartphone Nova X1"));
    }

    /** A product link carries the Base64 product id after "id=". */
    @Test
    public void deepLinkOpensTheProduct() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/product?id=MQ=="));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("productId"));
    }

    @Test
    public void deepLinkWithoutIdClosesWithToast() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/category/5"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        AppHost.runUntil(splash::isFinishing);
        assertEquals("Sorry, This action can't perform with this app.", ShadowToast.getTextOfLatestToast());
    }
}
