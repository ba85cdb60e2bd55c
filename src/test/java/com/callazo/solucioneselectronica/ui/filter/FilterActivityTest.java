/*
 * Robolectric tests of the filter screen, reached from the product list of the category whose view
 * is tagged "20". setUp starts Home, opens that category and waits until the list reports all
 * seven products. Each test then opens FilterActivity with the intent the list's filter button
 * started and clicks options on it. Applying or closing the screen hands its result code and
 * intent back to Home through receiveResult, using the same intent that opened it. The tests then
 * check the list's header counts, the empty view, or what a reopened filter screen shows.
 */
package com.callazo.solucioneselectronica.ui.filter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentProductsBinding;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;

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
public class FilterActivityTest {

    /**
     * Each test creates its own host, and tearDown stops that host's server.
     */
    private AppHost host;
    private HomeActivity home;
    /**
     * The products fragment's binding as it stands when setUp ends; the tests read the list's
     * header, the empty view and the RecyclerView from it.
     */
    private FragmentProductsBinding list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.startHome();
        // Polls until the category view tagged "20" has been added, because clicking before then
        // would call findViewById on null.
        AppHost.runUntil(() -> home.binding.categoryContainer.findViewWithTag("20") != null);
        home.binding.categoryContainer.findViewWithTag("20").findViewById(R.id.mainCategoryView).performClick();
        // binding() stays null until a ProductsFragment with a view fills the container, and
        // count() would throw without that check; "(7/7 items)" marks the unfiltered list.
        AppHost.runUntil(() -> binding() != null && count().equals("(7/7 items)"));
        list = binding();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The filter screen shows the category's attributes; the chosen brand narrows the list. */
    @Test
    public void chosenOptionNarrowsTheList() {
        // The returned intent is the request that apply later answers, so Home matches the result
        // to it.
        Intent asked = openFilter();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        AppHost.runUntil(() -> filter.binding.bottomSheetFilterTypeLayout.getChildCount() > 0);
        // The tabs come in the order the filter screen adds them: brand first, then price.
        assertEquals(Arrays.asList("Marca", "Precio"), tabs(filter));

        option(filter, "Casa+").performClick();
        apply(filter, asked);
        // The brand "Casa+" cuts the list from seven products to two.
        AppHost.runUntil(() -> count().equals("(2/2 items)"));
        // tvFilterCount counts the chosen options: one brand gives "1", and the next test's brand
        // plus price range gives "2".
        assertEquals("1", list.productListHeader.tvFilterCount.getText().toString());
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.contains("Kit de oficina") && !texts.contains("Laptop Orion 14"));
    }

    /** Options that together match nothing show the empty view but keep the filter bar. */
    @Test
    public void filtersMatchingNothingShowTheEmptyView() {
        Intent asked = openFilter();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        AppHost.runUntil(() -> filter.binding.bottomSheetFilterTypeLayout.getChildCount() > 0);
        option(filter, "Casa+").performClick();
        // The second tab ("Precio") refills the option layout with price ranges, so the next
        // option() looks among those.
        filter.binding.bottomSheetFilterTypeLayout.getChildAt(1).performClick();
        option(filter, "$10000.00 y más").performClick();
        apply(filter, asked);

        // The list is empty but the filter button stays shown, so the filters can be changed
        // again.
        AppHost.runUntil(() -> list.mNoDataFoundView.isShown());
        assertEquals(View.GONE, list.mRecyclerView.getVisibility());
        assertTrue(list.productListHeader.btnFilter.isShown());
        assertEquals("2", list.productListHeader.tvFilterCount.getText().toString());
    }

    /** Reopened, the filter screen shows the applied choice from the list, without asking again. */
    @Test
    public void reopenedFilterKeepsTheChoice() {
        Intent asked = openFilter();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        AppHost.runUntil(() -> filter.binding.bottomSheetFilterTypeLayout.getChildCount() > 0);
        option(filter, "Casa+").performClick();
        apply(filter, asked);
        AppHost.runUntil(() -> count().equals("(2/2 items)"));

        Intent again = openFilter();
        // The second opening carries "filter_data", the applied choice passed from the list.
        assertTrue(again.hasExtra("filter_data"));
        // The checks run right after setup with no runUntil, so the checked state must come from
        // the extra and not from a new request.
        FilterActivity reopened = Robolectric.buildActivity(FilterActivity.class, again).setup().get();
        assertTrue(option(reopened, "Casa+").isChecked());
        // selectionContainer holds one child for the one applied option.
        assertEquals(1, reopened.binding.selectionContainer.getChildCount());
    }

    /** Closed without applying, the filter keeps what was checked and unchecked for its next opening. */
    @Test
    public void closedFilterKeepsThePendingChoice() {
        Intent asked = openFilter();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        AppHost.runUntil(() -> filter.binding.bottomSheetFilterTypeLayout.getChildCount() > 0);
        // Picks an option other than "Casa+": the first row, or the second row if the first is
        // "Casa+".
        CheckBox other = filter.binding.bottomSheetFilterOptionLayout.getChildAt(0).findViewById(R.id.filter_cb_option);
        if (other.getText().toString().equals("Casa+")) {
            other = filter.binding.bottomSheetFilterOptionLayout.getChildAt(1).findViewById(R.id.filter_cb_option);
        }
        String otherLabel = other.getText().toString();
        option(filter, "Casa+").performClick();
        // Two clicks check the box and then uncheck it, so the pending state must record the
        // unchecking as well.
        other.performClick();
        other.performClick();
        // Closing without applying still sets a result, and Home receives it just as it would
        // after apply.
        filter.binding.ivFilterClose.performClick();
        shadowOf(home).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        FilterActivity reopened = Robolectric.buildActivity(FilterActivity.class, openFilter()).setup().get();
        AppHost.runUntil(() -> reopened.binding.bottomSheetFilterTypeLayout.getChildCount() > 0);
        assertTrue(option(reopened, "Casa+").isChecked());
        // The option checked and then unchecked must come back unchecked, not in its momentary
        // checked state.
        assertFalse(option(reopened, otherLabel).isChecked());
    }

    /**
     * Clicks the list's filter button and takes the FilterActivity intent that Home then started.
     */
    private Intent openFilter() {
        list.productListHeader.btnFilter.performClick();
        return AppHost.nextIntent(FilterActivity.class);
    }

    private void apply(FilterActivity filter, Intent asked) {
        filter.binding.applyFilter.performClick();
        // Apply must finish the screen before its result is delivered to Home.
        assertTrue(filter.isFinishing());
        shadowOf(home).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static List<String> tabs(FilterActivity filter) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < filter.binding.bottomSheetFilterTypeLayout.getChildCount(); i++) {
            View tab = filter.binding.bottomSheetFilterTypeLayout.getChildAt(i);
            tabs.add(((TextView) tab.findViewById(R.id.filter_tv_name)).getText().toString());
        }
        return tabs;
    }

    /**
     * Searches the current tab's options by their exact label; on a miss it fails with every label
     * it saw, which helps when a tab switch did not happen.
     */
    private static CheckBox option(FilterActivity filter, String label) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < filter.binding.bottomSheetFilterOptionLayout.getChildCount(); i++) {
            CheckBox box = filter.binding.bottomSheetFilterOptionLayout.getChildAt(i).findViewById(R.id.filter_cb_option);
            if (box.getText().toString().equals(label)) return box;
            shown.add(box.getText().toString());
        }
        throw new AssertionError(label + " not in " + shown);
    }

    private FragmentProductsBinding binding() {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Matches the fragment by its simple class name, so any other fragment in the container
        // gives null.
        if (f == null || f.getView() == null || !f.getClass().getSimpleName().equals("ProductsFragment")) return null;
        return FragmentProductsBinding.bind(f.getView());
    }

    /**
     * Needs binding() to be non-null; callers check this first or wait inside runUntil.
     */
    private String count() {
        return binding().productListHeader.tvProductCount.getText().toString();
    }
}
