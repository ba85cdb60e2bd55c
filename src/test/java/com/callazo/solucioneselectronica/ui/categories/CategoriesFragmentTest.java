/*
 * The category tests start Home without a login, after AppHost.nameNetworks. row() climbs from a
 * category label to the enclosing view with id mainCategoryView, which takes the click.
 * productListTexts waits until the container holds a ProductsFragment that lists the expected
 * product. It then returns every text on screen, so the item count line and the missing products
 * can be checked.
 */
package com.callazo.solucioneselectronica.ui.categories;

import android.view.View;
import android.widget.TextView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's category tree and the categories tab open the product list of the chosen category. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    private AppHost host;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppHost.nameNetworks();
        home = AppHost.startHome();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Climbs parent by parent, so the label must lie inside such a row.
     */
    private static View row(TextView label) {
        View view = label;
        while (view.getId() != R.id.mainCategoryView) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The list loads from the server, so the wait needs both the fragment and one of its products.
     */
    private List<String> productListTexts(String product) {
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(home).contains(product));
        return AppHost.texts(home);
    }

    @Test
    public void drawerCategoryOpensItsProducts() {
        View drawer = home.findViewById(R.id.categoryContainer);
        // The drawer tree fills from the server, so the label is awaited before it is clicked.
        AppHost.runUntil(() -> AppHost.find(drawer, "Hogar inteligente") != null);
        row(AppHost.find(drawer, "Hogar inteligente")).performClick();
        List<String> texts = productListTexts("Foco inteligente Wi-Fi");
        // The count line reads "(3/3 items)" for this category.
        assertTrue(texts.toString(), texts.contains("(3/3 items)"));
        assertFalse(texts.toString(), texts.contains("Laptop Orion 14"));
    }

    @Test
    public void categoriesTabOpensTheChosenCategory() {
        // Finds the bottom navigation item whose view id is 3 and clicks it.
        home.findViewById(R.id.bottomNavigationView).findViewById(3).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment && AppHost.find(home.findViewById(R.id.fragment_container), "Computación") != null);
        row(AppHost.find(home.findViewById(R.id.fragment_container), "Computación")).performClick();
        List<String> texts = productListTexts("Laptop Orion 14");
        // The parent category lists 7 of 7, while its sub-category Laptops lists 2 of 2.
        assertTrue(texts.toString(), texts.contains("(7/7 items)"));
    }

    /** A sub-category row opens only that sub-category's products. */
    @Test
    public void subCategoryOpensOnlyItsOwnProducts() {
        home.findViewById(R.id.bottomNavigationView).findViewById(3).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment && AppHost.find(home.findViewById(R.id.fragment_container), "Laptops") != null);
        // The label is clicked directly, not through row(), unlike the main category rows.
        AppHost.find(home.findViewById(R.id.fragment_container), "Laptops").performClick();
        List<String> texts = productListTexts("Laptop Orion 14");
        assertTrue(texts.toString(), texts.contains("(2/2 items)"));
        // A product of the same parent category but outside Laptops is absent.
        assertFalse(texts.toString(), texts.contains("Monitor 27\" QHD"));
    }
}
