/*
 * Robolectric tests run the search screen end to end against the server that AppHost holds. Each
 * test starts Home and clicks its search icon to get the intent Home sent. It builds
 * SearchActivity from that intent and types, picks or speaks a keyword. The test then hands the
 * search screen's result back to Home with receiveResult and polls with AppHost.runUntil until the
 * products fragment shows what is expected. Keywords are kept in the presenter's database, so a
 * second SearchActivity in the same test sees what the first one stored.
 */
package com.callazo.solucioneselectronica.ui.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentProductsBinding;
import com.callazo.solucioneselectronica.ui.barcodescanner.BarcodeScannerActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Made new in setUp for every test and stopped in tearDown, so each test talks to its own
     * server.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** A typed keyword lists the matching products on Home and is kept in the search history. */
    @Test
    public void typedKeywordListsMatchingProducts() {
        HomeActivity home = AppHost.startHome();
        // The intent is kept because receiveResult pairs the search screen's answer with this
        // request.
        Intent asked = openSearch(home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked).setup().get();
        confirm(search, "nova");
        // Home only learns the keyword when the test passes it the search screen's result code and
        // intent.
        shadowOf(home).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // Polls until the header count reads exactly "(2/2 items)", which means both products
        // matching "nova" have been listed.
        FragmentProductsBinding list = waitForList(home, "(2/2 items)");
        assertEquals("nova", list.productListHeader.tvProductLabel.getText().toString());
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Smartphone Nova X1") && texts.contains("Funda protectora Nova X1"));
        // The keyword must be the first entry the presenter reads back from its database.
        assertEquals("nova", history(search).get(0));
    }

    /** An earlier keyword is offered next time; picking it searches for it again. */
    @Test
    public void earlierKeywordIsOfferedNextTime() {
        HomeActivity home = AppHost.startHome();
        Intent first = openSearch(home);
        // The first search's result is never sent to Home; the test only needs the keyword it
        // stored.
        confirm(Robolectric.buildActivity(SearchActivity.class, first).setup().get(), "pulse");

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, openSearch(home)).setup().get();
        // A prefix of the stored keyword is typed, and the test then looks for a suggestion row
        // whose text is exactly "pulse".
        again.binding.searchBar.getSearchEdit().setText("pul");
        // Suggestion rows appear after the typing, so the row is polled for rather than looked up
        // once.
        AppHost.runUntil(() -> suggestion(again, "pulse") != null);
        suggestion(again, "pulse").performClick();
        // Picking a suggestion finishes the screen at once and puts the keyword in the
        // "search_key" extra, with no separate confirm.
        assertTrue(again.isFinishing());
        assertEquals("pulse", shadowOf(again).getResultIntent().getStringExtra("search_key"));
    }

    /** A blank keyword cancels the search and is not kept. */
    @Test
    public void blankKeywordCancels() {
        HomeActivity home = AppHost.startHome();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, openSearch(home)).setup().get();
        // Three spaces check that whitespace-only input counts as blank, not only the empty
        // string.
        confirm(search, "   ");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
        assertFalse(history(search).contains("   "));
    }

    /** A keyword that matches nothing shows the empty view, whose button goes back Home. */
    @Test
    public void unmatchedKeywordShowsTheEmptyView() {
        HomeActivity home = AppHost.startHome();
        Intent asked = openSearch(home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked).setup().get();
        confirm(search, "televisor");
        shadowOf(home).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The empty view is read only once list(home) is non-null, because the products fragment
        // may not exist yet.
        AppHost.runUntil(() -> list(home) != null && list(home).mNoDataFoundView.isShown());
        assertTrue(AppHost.texts(home).contains("(0 items)"));
        list(home).mNoDataFoundView.getButton().performClick();
        // The class name in the button's intent shows that it targets HomeActivity.
        assertEquals(HomeActivity.class.getName(), AppHost.nextIntent(HomeActivity.class).getComponent().getClassName());
    }

    /** The mic starts the recogniser; the words it hears are searched for. */
    @Test
    public void voiceStartsTheRecogniser() {
        HomeActivity home = AppHost.startHome();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, openSearch(home)).setup().get();
        search.binding.searchBar.getMic().performClick();
        // The intent the mic started is kept so the recogniser's answer can be returned against
        // it.
        Intent recogniser = shadowOf(search).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recogniser.getAction());

        // EXTRA_RESULTS holds candidate phrases in order; with "foco" then "poco", the screen must
        // search for the first one.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("foco", "poco")));
        shadowOf(search).receiveResult(recogniser, Activity.RESULT_OK, heard);
        assertTrue(search.isFinishing());
        assertEquals("foco", shadowOf(search).getResultIntent().getStringExtra("search_key"));
    }

    /** The store enables the barcode button: it opens the scanner, and a scanned SKU opens that product. */
    @Test
    public void scannedBarcodeOpensTheProduct() {
        HomeActivity home = AppHost.startHome();
        // The CAMERA permission is already held when the screen is built and the scanner button is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, openSearch(home)).setup().get();
        assertTrue(search.binding.searchBar.getBarcodeScanner().isShown());
        search.binding.searchBar.getBarcodeScanner().performClick();
        Intent asked = AppHost.nextIntent(BarcodeScannerActivity.class);

        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, asked).setup().get();
        // handleResult gets a CODE_128 result directly, with no camera, and its text is the value
        // the test expects later as the "barcode" extra.
        scanner.handleResult(new Result("MOUSE-INAL", null, null, BarcodeFormat.CODE_128));
        // The scanner's result code and intent go back to the search screen, paired with the
        // intent that started the scanner.
        shadowOf(search).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent opened = AppHost.nextIntent(ProductDetailActivity.class);
        assertEquals("MOUSE-INAL", opened.getStringExtra("barcode"));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().get();
        // The detail screen fetches the product by its barcode, so the test waits for the product
        // name to appear.
        AppHost.runUntil(() -> AppHost.texts(detail).contains("Mouse inalámbrico"));
    }

    /** A search started from product detail opens Home listing the keyword's products. */
    @Test
    public void searchFromProductDetailListsOnHome() {
        // The link enters through SplashActivity, and each startNext below takes up the screen the
        // one before it launched: Splash, detail, search, then Home.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/product?id=MzAwMQ=="));
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        ProductDetailActivity detail = AppHost.startNext(ProductDetailActivity.class);
        detail.binding.btnSearch.performClick();
        SearchActivity search = AppHost.startNext(SearchActivity.class);
        confirm(search, "nova");

        // This search was started from the detail screen, not from Home, so confirming starts a
        // new HomeActivity instead of returning a result.
        HomeActivity home = AppHost.startNext(HomeActivity.class);
        FragmentProductsBinding list = waitForList(home, "(2/2 items)");
        assertEquals("nova", list.productListHeader.tvProductLabel.getText().toString());
    }

    /**
     * Returns the intent that launched SearchActivity, which callers need both to build the
     * activity and to send its result back.
     */
    private static Intent openSearch(HomeActivity home) {
        home.binding.ivSearch.performClick();
        return AppHost.nextIntent(SearchActivity.class);
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void confirm(SearchActivity search, String keyword) {
        search.binding.searchBar.getSearchEdit().setText(keyword);
        // setText must come first so the editor action listener that the search key fires reads
        // the keyword.
        search.binding.searchBar.getSearchEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the first bound suggestion row whose first child's text equals key, or null when
     * there is none yet, so callers poll it.
     */
    private static View suggestion(SearchActivity search, String key) {
        // This relies on the suggestion list being the search bar's child at index 1.
        RecyclerView list = (RecyclerView) search.binding.searchBar.getChildAt(1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows with NO_POSITION are skipped so that a row no longer tied to the adapter, for
            // example one being removed, is never clicked.
            if (list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION
                    && ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().equals(key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Waits until the products fragment exists and its header count equals count, then returns a
     * fresh binding to it.
     */
    private static FragmentProductsBinding waitForList(HomeActivity home, String count) {
        AppHost.runUntil(() -> list(home) != null
                && list(home).productListHeader.tvProductCount.getText().toString().equals(count));
        return list(home);
    }

    /**
     * Returns null while the container is empty, while the fragment has no view, or while it holds
     * a fragment whose simple class name isn't "ProductsFragment".
     */
    private static FragmentProductsBinding list(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (f == null || f.getView() == null || !f.getClass().getSimpleName().equals("ProductsFragment")) return null;
        return FragmentProductsBinding.bind(f.getView());
    }

    /** The search history as the screen's presenter reads it. */
    private static List<String> history(SearchActivity search) {
        // The database is read directly so the check does not depend on what the suggestion list
        // shows.
        return search.getPresenter().loadSearchSuggestionFromDb();
    }
}
