/*
 * Robolectric tests of Home's dashboard against AppHost's server. Each test starts Home (or logs
 * in), waits for section titles, then clicks a section, a banner or a grid tile. It checks what
 * follows: a ProductsFragment in fragment_container, an OfferFragment in the bottom sheet, the
 * extras of the next ProductDetailActivity, or the wishlist and cart the server reports. gridTile
 * turns a product name into a tile index from 0 to 3. That index picks the matching id from
 * parallel arrays of block, heart and add-to-cart ids. setUp creates a fresh host and tearDown
 * stops its server.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's dashboard: the server's sections in their order, their taps and the tiles' actions. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Must sit in one of the four grid tiles, or gridTile fails the test.
     */
    private static final String CHARGER = "Cargador rápido 30 W";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Starts the app and waits for Home's dashboard. */
    private static HomeActivity startHome() {
        HomeActivity home = AppHost.startHome();
        // Seeing both titles is taken as the sign that the dashboard's sections have been built.
        AppHost.runUntil(() -> AppHost.texts(home).contains("Ofertas destacadas")
                && AppHost.texts(home).contains("Los más vendidos"));
        return home;
    }

    /** The index of the product grid's tile that shows the product. */
    private static int gridTile(HomeActivity home, String name) {
        // Index-aligned with the fcb_block, wishlist and addtocart id arrays below, so if the
        // product is in product_name_2 the returned 2 selects fcb_block_2, detail_btn_wishlist2
        // and btn_addtocart_2.
        int[] names = {R.id.product_name_0, R.id.product_name_1, R.id.product_name_2, R.id.product_name_3};
        for (int i = 0; i < names.length; i++) {
            // contentEquals compares against the CharSequence from getText directly, without
            // building a String.
            if (name.contentEquals(((TextView) home.findViewById(names[i])).getText())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not in the product grid");
    }

    private static List<String> productList(HomeActivity home, String product) {
        // Both conditions must hold together: the container has switched to ProductsFragment and
        // that fragment has shown the expected product.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ProductsFragment && AppHost.texts(home).contains(product));
        return AppHost.texts(home);
    }

    /** The sections come in the server's order; with no update available nothing interrupts Home. */
    @Test
    public void sectionsComeInTheServersOrder() {
        HomeActivity home = startHome();
        List<String> texts = AppHost.texts(home);
        String[] order = {"Compra por categoría", "Ofertas destacadas", "Lo más nuevo", "Oferta relámpago",
                "Los más vendidos", "Audio", "Recomendados"};
        // Checks each adjacent pair from index 1. It uses the first index of the earlier title and
        // the last index of the later one, so a title text repeated elsewhere still passes if some
        // later occurrence follows. For example, the earlier title at 2 and the later one last at
        // 5 passes.
        for (int i = 1; i < order.length; i++) {
            assertTrue(texts.toString(), texts.indexOf(order[i - 1]) >= 0
                    && texts.indexOf(order[i - 1]) < texts.lastIndexOf(order[i]));
        }
        // A null latest dialog means no dialog was ever created; otherwise it must not be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void categoryBlockOpensItsProducts() {
        HomeActivity home = startHome();
        View label = AppHost.find(home.findViewById(R.id.fragment_container), "Celulares");
        // Climbs from the label to the view directly inside category_container_layout, the
        // category block that is clicked.
        while (((View) label.getParent()).getId() != R.id.category_container_layout) {
            label = (View) label.getParent();
        }
        label.performClick();
        List<String> texts = productList(home, "Funda protectora Nova X1");
        // This laptop shows up in another category's list, so its absence shows the list is
        // limited to Celulares.
        assertFalse(texts.toString(), texts.contains("Laptop Orion 14"));
    }

    @Test
    public void gridViewMoreOpensTheWholeList() {
        HomeActivity home = startHome();
        // The first tile's name is read before the click, and the full list must then contain it.
        String first = ((TextView) home.findViewById(R.id.product_name_0)).getText().toString();
        ((ViewMoreButton) home.findViewById(R.id.ak_productgrid_title)).getButton().performClick();
        productList(home, first);
    }

    /** Each banner opens what it offers: the offer page, a category's products or a product. */
    @Test
    public void bannersOpenTheirOfferCategoryAndProduct() {
        HomeActivity home = startHome();
        ViewPager pager = home.findViewById(R.id.ak_viewpager);
        // The first banner opens the offer page in the bottom sheet rather than in
        // fragment_container.
        banner(pager, 0).performClick();
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.bottomSheet) instanceof OfferFragment);
        // The third banner opens a product detail, which receives its id through notify_product_id
        // rather than productId.
        banner(pager, 2).performClick();
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        assertEquals("3001", detail.getIntent().getStringExtra("notify_product_id"));
        banner(pager, 1).performClick();
        productList(home, "Laptop Orion 14");
    }

    /** The banner image of the page the pager shows at that position. */
    private static View banner(ViewPager pager, int position) {
        // Jumps without animation and idles the main looper so the page is laid out. The ViewPager
        // also keeps neighbouring pages as children, so only the child whose left edge equals the
        // scroll offset is the one on screen.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.dashboard_view_pager_image);
            }
        }
        throw new AssertionError("no page shown at " + position);
    }

    /** A grid tile opens that product, which then shows up in the dashboard's recently viewed section. */
    @Test
    public void openedProductShowsUpAsRecentlyViewed() {
        HomeActivity home = startHome();
        int tile = gridTile(home, CHARGER);
        // The same tile index selects the tile's clickable block.
        home.findViewById(new int[]{R.id.fcb_block_0, R.id.fcb_block_1, R.id.fcb_block_2, R.id.fcb_block_3}[tile]).performClick();
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        assertEquals("1003", detail.getIntent().getStringExtra("productId"));
        AppHost.runUntil(() -> AppHost.texts(detail).contains(CHARGER));

        // A second Home is started after the detail has shown the product, so the dashboard is
        // rebuilt with the recently viewed section.
        HomeActivity again = startHome();
        AppHost.runUntil(() -> AppHost.texts(again).contains("Recently viewed"));
        List<String> texts = AppHost.texts(again);
        // Looks only after the Recently viewed title, so the charger's own grid tile does not
        // satisfy the check.
        assertTrue(texts.toString(), texts.subList(texts.indexOf("Recently viewed"), texts.size()).contains(CHARGER));
    }

    /** The tile's heart and quick add-to-cart reach the customer's wishlist and cart on the server. */
    @Test
    public void heartAndQuickAddReachTheServer() {
        // logIn gives a Home with a customer signed in, which the server-side wishlist and cart
        // need.
        HomeActivity home = AppHost.logIn();
        AppHost.runUntil(() -> AppHost.texts(home).contains(CHARGER));
        int tile = gridTile(home, CHARGER);
        home.findViewById(new int[]{R.id.detail_btn_wishlist0, R.id.detail_btn_wishlist1,
                R.id.detail_btn_wishlist2, R.id.detail_btn_wishlist3}[tile]).performClick();
        // The wishlist is fetched again from the server through VolleyRestCall until its answer
        // names the charger.
        AppHost.runUntil(() -> AppHost.answer(cb -> new VolleyRestCall(home).getWishList(cb)).contains(CHARGER));
        home.findViewById(new int[]{R.id.btn_addtocart_0, R.id.btn_addtocart_1,
                R.id.btn_addtocart_2, R.id.btn_addtocart_3}[tile]).performClick();
        AppHost.runUntil(() -> AppHost.answer(cb -> new VolleyRestCall(home).getShoppingCart(cb)).contains(CHARGER));
    }

    /** A guest's heart asks to log in first. */
    @Test
    public void guestHeartAsksToLogIn() {
        // Started without logIn, so the user is a guest.
        HomeActivity home = startHome();
        int tile = gridTile(home, CHARGER);
        home.findViewById(new int[]{R.id.detail_btn_wishlist0, R.id.detail_btn_wishlist1,
                R.id.detail_btn_wishlist2, R.id.detail_btn_wishlist3}[tile]).performClick();
        AppHost.runUntil(() -> AppHost.texts(home).contains("You are not logged in"));
    }
}
