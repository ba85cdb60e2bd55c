package com.callazo.solucioneselectronica.ui.categories;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's category tree and the categories tab open the product list of the chosen category. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Robolectric's network infos carry no type name; a device's say WIFI or MOBILE.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI"));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        home = AppHost.startNext(HomeActivity.class);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private static NetworkInfo network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** The TextView showing exactly this text under the view, shown or not. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(TextView label) {
        View view = label;
        while (view.getId() != R.id.mainCategoryView) {
            view = (View) view.getParent();
        }
        return view;
    }

    private List<String> productListTexts(String product) {
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(home).contains(product));
        return AppHost.texts(home);
    }

    @Test
    public void drawerCategoryOpensItsProducts() {
        View drawer = home.findViewById(R.id.categoryContainer);
        AppHost.runUntil(() -> find(drawer, "Hogar inteligente") != null);
        row(find(drawer, "Hogar inteligente")).performClick();
        List<String> texts = productListTexts("Foco inteligente Wi-Fi");
        assertTrue(texts.toString(), texts.contains("(3/3 items)"));
        assertFalse(texts.toString(), texts.contains("Laptop Orion 14"));
    }

    @Test
    public void categoriesTabOpensTheChosenCategory() {
        home.findViewById(R.id.bottomNavigationView).findViewById(3).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment && find(home.findViewById(R.id.fragment_container), "Computación") != null);
        row(find(home.findViewById(R.id.fragment_container), "Computación")).performClick();
        List<String> texts = productListTexts("Laptop Orion 14");
        assertTrue(texts.toString(), texts.contains("(7/7 items)"));
    }

    /** A sub-category row opens only that sub-category's products. */
    @Test
    public void subCategoryOpensOnlyItsOwnProducts() {
        home.findViewById(R.id.bottomNavigationView).findViewById(3).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment && find(home.findViewById(R.id.fragment_container), "Laptops") != null);
        find(home.findViewById(R.id.fragment_container), "Laptops").performClick();
        List<String> texts = productListTexts("Laptop Orion 14");
        assertTrue(texts.toString(), texts.contains("(2/2 items)"));
        assertFalse(texts.toString(), texts.contains("Monitor 27\" QHD"));
    }
}
