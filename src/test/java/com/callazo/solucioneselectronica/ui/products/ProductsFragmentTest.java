/*
 * Robolectric tests of the product list against the server held by AppHost, covering paging, a
 * dashboard section's full list, sorting, the wishlist heart and the quick cart button. Most tests
 * open a drawer category by its tag and wait, through waitForCount, until the header shows a count
 * such as (20/21 items), then settle for half a second so the rows are bound. names and row read
 * only the view holders attached to the RecyclerView, so they see the visible rows, not the whole
 * adapter. Tests that need a customer log in either up front through loggedInHome or midway from a
 * snackbar.
 */
package com.callazo.solucioneselectronica.ui.products;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.sortingfragment.SortingFragment;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentTest {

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

    /** A drawer category shows its first page of 20; scrolling to the end loads the next page. */
    @Test
    public void categoryShowsFirstPageThenNextOnScroll() {
        // Category 50 holds 21 products and a page holds 20, so the header first reads 20 of 21.
        ProductsFragment list = openCategory("50", "(20/21 items)");
        assertEquals("Resistencias 220 Ω (100 piezas)", names(list).get(0));

        // A scroll far past the content reaches the last row, which loads the second page with the
        // one remaining product.
        list.binding.mRecyclerView.scrollBy(0, 100000);
        waitForCount(list, "(21/21 items)");
        // A second scroll brings the newly added last row into view so names can see it.
        list.binding.mRecyclerView.scrollBy(0, 100000);
        settle();
        List<String> names = names(list);
        assertEquals("Pasta térmica de 5 g", names.get(names.size() - 1));
    }

    /** "View more" on a dashboard section lists all of its products, without sort or filter. */
    @Test
    public void viewMoreListsTheSection() {
        // The section's button is found by its label and exists only once the dashboard has
        // loaded, so the test waits for it.
        AppHost.runUntil(() -> viewMore("Lo más nuevo") != null);
        viewMore("Lo más nuevo").getButton().performClick();
        // A null list accepts whichever product list replaces the dashboard.
        ProductsFragment list = waitForCount(null, "(20/37 items)");
        assertEquals("Guía del hogar inteligente (e-book)", names(list).get(0));
        // A section's list shows neither the sort nor the filter button.
        assertFalse(list.binding.productListHeader.btnSorting.isShown());
        assertFalse(list.binding.productListHeader.btnFilter.isShown());
    }

    /** The sort sheet's choice reloads the list in the server's order. */
    @Test
    public void sortChoiceReordersTheList() {
        ProductsFragment list = openCategory("20", "(7/7 items)");
        assertEquals("Cable USB-C de 1 m", names(list).get(0));
        AppHost.runUntil(() -> ProductsFragment.alSortBy != null);

        list.binding.productListHeader.btnSorting.performClick();
        settle();
        // The sheet is found by scanning the fragments by type; if several match, the last one
        // wins.
        SortingFragment sheet = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SortingFragment) sheet = (SortingFragment) f;
        }
        // The choices are radio buttons in the sheet's own dialog window, separate from the
        // activity's decor view.
        View choice = findText(sheet.getDialog().getWindow().getDecorView(), "Price - high to low");
        choice.performClick();
        // The wait ends on any new first name; the exact order is checked afterwards.
        AppHost.runUntil(() -> !names(list).isEmpty() && !names(list).get(0).equals("Cable USB-C de 1 m"));
        assertEquals(Arrays.asList("Laptop Orion 14", "Monitor 27\" QHD"), names(list).subList(0, 2));
        // The choice is also kept in the user preferences, which hold selection 5 afterwards.
        assertEquals(5, new UserPreferences(home).getSortBySelection());
    }

    /** A guest's heart tap offers login, after which the product is on the server's wishlist; a second tap removes it. */
    @Test
    public void guestWishlistTapLogsInThenToggles() throws Exception {
        ProductsFragment list = openCategory("40", "(3/3 items)");
        row(list, "Foco inteligente Wi-Fi").binding.btnAddToWishlist.performClick();
        View decor = home.getWindow().getDecorView();
        AppHost.runUntil(() -> decor.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        decor.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent asked = AppHost.nextIntent(LoginActivity.class);
        // The login intent marks login as required and carries the tapped product's id, 4001;
        // after login the product reaches the wishlist without another tap.
        assertTrue(asked.getBooleanExtra("login_required", false));
        assertEquals("4001", asked.getStringExtra("productId"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        AppHost.logIn(login);
        AppHost.runUntil(login::isFinishing);
        shadowOf(home).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The server's wishlist is read in the session directly, so the wait proves the add
        // reached the server.
        AppHost.runUntil(() -> host.postInSession("wishlist/getwishlist").toString().contains("Foco inteligente Wi-Fi"));

        // Settling before the second tap gives the row time to update; that tap must then remove
        // the product.
        settle();
        row(list, "Foco inteligente Wi-Fi").binding.btnAddToWishlist.performClick();
        AppHost.runUntil(() -> !host.postInSession("wishlist/getwishlist").toString().contains("Foco inteligente Wi-Fi"));
    }

    /** Logged in, the cart button of a simple product adds it to the server's cart. */
    @Test
    public void quickAddPutsSimpleProductInCart() {
        loggedInHome();
        ProductsFragment list = openCategory("40", "(3/3 items)");
        row(list, "Foco inteligente Wi-Fi").binding.btnAddToCart.performClick();
        // The header's cart count reaching 1 marks the add as done before the server's cart is
        // read.
        AppHost.runUntil(() -> list.binding.productListHeader.tvCartCount.getText().toString().equals("1"));
        assertTrue(host.postInSession("cart/getcart").toString().contains("FOCO-WIFI"));
    }

    /** The cart button of a product with options opens the product instead. */
    @Test
    public void addToCartOfConfigurableOpensTheProduct() {
        loggedInHome();
        ProductsFragment list = openCategory("30", "(3/3 items)");
        row(list, "Audífonos Pulse").binding.btnAddToCart.performClick();
        // A product with options is not added; the tap starts the detail for product 3001 and the
        // server's cart stays without it.
        assertEquals("3001", AppHost.nextIntent(ProductDetailActivity.class).getStringExtra("productId"));
        assertFalse(host.postInSession("cart/getcart").toString().contains("PULSE"));
    }

    private void loggedInHome() {
        home.binding.tvLoginStatus.performClick();
        AppHost.logIn(AppHost.startNext(LoginActivity.class));
        // Home is started again after login, and the field is replaced so the helpers below work
        // on the logged-in screen.
        home = AppHost.startNext(HomeActivity.class);
    }

    private ProductsFragment openCategory(String id, String count) {
        // Drawer categories appear once loaded, so the tag is waited for before the click.
        AppHost.runUntil(() -> home.binding.categoryContainer.findViewWithTag(id) != null);
        home.binding.categoryContainer.findViewWithTag(id).findViewById(R.id.mainCategoryView).performClick();
        return waitForCount(null, count);
    }

    /** Waits for the shown list (or a new one) to show this count, then for its rows. */
    private ProductsFragment waitForCount(ProductsFragment list, String count) {
        try {
            // When a list is given, that same instance must still be shown, so a replacement
            // fragment with a matching count is not mistaken for it.
            AppHost.runUntil(() -> shown() != null && (list == null || shown() == list)
                    && shown().binding.productListHeader.tvProductCount.getText().toString().equals(count));
        } catch (AssertionError e) {
            // On timeout the bare assertion is replaced by one naming what was shown instead: no
            // list, or the current count and visible names.
            throw new AssertionError(shown() == null ? "no list" : shown().binding.productListHeader.tvProductCount.getText() + " " + names(shown()));
        }
        settle();
        // Read afresh, which for a null list is the newly opened fragment.
        return shown();
    }

    private ProductsFragment shown() {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Null while the container holds anything else, so callers can wait for a list to appear.
        return f instanceof ProductsFragment ? (ProductsFragment) f : null;
    }

    private static void settle() {
        // Polls until 500 ms of real time have passed, giving posted work and pending loads a
        // chance to run.
        long end = System.currentTimeMillis() + 500;
        AppHost.runUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> names(ProductsFragment list) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list.binding.mRecyclerView;
        // Only attached children are read, in layout order; holders of other types are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof ProductListAdapter.ListViewHolder) {
                names.add(((ProductListAdapter.ListViewHolder) h).binding.tvProductName.getText().toString());
            }
        }
        return names;
    }

    private static ProductListAdapter.ListViewHolder row(ProductsFragment list, String name) {
        RecyclerView rv = list.binding.mRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof ProductListAdapter.ListViewHolder
                    && ((ProductListAdapter.ListViewHolder) h).binding.tvProductName.getText().toString().equals(name)) {
                return (ProductListAdapter.ListViewHolder) h;
            }
        }
        // A missing row fails with the visible names, since an off-screen row is not found either.
        throw new AssertionError(name + " not in " + names(list));
    }

    private ViewMoreButton viewMore(String title) {
        List<View> all = new ArrayList<>();
        // The whole window is searched because section buttons sit on the dashboard, outside any
        // one list; the result is null until a button with this label exists.
        collect(home.getWindow().getDecorView(), all);
        for (View v : all) {
            if (v instanceof ViewMoreButton && ((ViewMoreButton) v).getLabel().getText().toString().equals(title)) {
                return (ViewMoreButton) v;
            }
        }
        return null;
    }

    private static View findText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            // Only radio buttons count, matching the sort sheet's choices; any other view with the
            // same text is ignored.
            if (v instanceof RadioButton && ((RadioButton) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * Depth-first, each parent before its children.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
