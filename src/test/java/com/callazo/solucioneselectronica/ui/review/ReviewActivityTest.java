/*
 * Robolectric test of the reviews screen for product 1001, run against the server held by AppHost.
 * It opens the product detail by intent, waits for its review count, taps the review row and
 * checks the reviews activity that row starts. That activity holds one fragment per tab, told
 * apart by an int type argument; count finds a tab by that argument and reads its list's adapter
 * size, and the test waits until the tabs hold 3, 2 and 1 reviews.
 */
package com.callazo.solucioneselectronica.ui.review;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The product's review row opens the three tabs: all, positive and negative, above the star summary. */
    @Test
    public void reviewRowOpensTheThreeTabsWithTheSummary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        // Product 1001 has three reviews on the server, which the detail shows before its review
        // row is tapped.
        intent.putExtra("notify_product_id", "1001");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppHost.runUntil(() -> AppHost.texts(detail).contains("3 reviews"));
        detail.findViewById(R.id.details_review_count_2_layout).performClick();
        ReviewActivity reviews = AppHost.startNext(ReviewActivity.class);
        // Each tab loads its own list, so the wait covers all three counts; two positive and one
        // negative make up the three under All.
        AppHost.runUntil(() -> count(reviews, 0) == 3 && count(reviews, 1) == 2 && count(reviews, 2) == 1);

        assertEquals("3", text(reviews, R.id.tvTotalReviewCount));
        // The star summary counts per rating: one two-star review, none with three stars and one
        // five-star review.
        assertEquals("(1)", text(reviews, R.id.review_2_star_count));
        assertEquals("(0)", text(reviews, R.id.review_3_star_count));
        assertEquals("(1)", text(reviews, R.id.review_5_star_count));
        List<String> texts = AppHost.texts(reviews);
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Positive", "Negative", "No me convenció")));
    }

    /** Reviews shown in the list of the tab of the given type (0 all, 1 positive, 2 negative). */
    private static int count(ReviewActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A matching tab without a view yet is passed over, and the search moves on to later
            // fragments.
            if (fragment.getArguments().getInt("type") == type && fragment.getView() != null) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) fragment.getView().findViewById(R.id.rvReviews)).getAdapter();
                // A list with no adapter yet counts as zero reviews.
                return adapter == null ? 0 : adapter.getItemCount();
            }
        }
        // -1 means no tab of that type has a view yet; it never equals an expected count, so the
        // wait keeps going.
        return -1;
    }

    private static String text(ReviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
