/*
 * Drives the write-review screen of the home activity under Robolectric against AppHost's local
 * server. setUp walks the app's navigation path: the drawer's orders entry, the order at list
 * position 1, its details showing the charger, and the first product's write-review button. It
 * then waits until the screen has built its rating rows from the server's data. Tests fill those
 * rows through rateAll and the text fields, submit, and check the outcome by asking the server for
 * product 1003's reviews through reviewsOf.
 */
package com.callazo.solucioneselectronica.ui.writereview;

import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.AppHost;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.orderlist.OrderListFragment;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteReviewFragmentTest {

    private AppHost host;
    private HomeActivity home;
    private WriteReviewFragment review;

    /** Logs in and opens "write review" on the first product of the completed order, with the server's ratings loaded. */
    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = AppHost.logIn();
        home.binding.orderLayout.performClick();
        RecyclerView[] list = new RecyclerView[1];
        AppHost.runUntil(() -> {
            Object f = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The fragment's view can still be null right after the transaction, so the
            // RecyclerView is looked up only once the view exists.
            list[0] = f instanceof OrderListFragment && ((OrderListFragment) f).getView() != null
                    ? ((OrderListFragment) f).getView().findViewById(R.id.orderList) : null;
            // Waits for a holder at position 1, not just the list, because the click below needs
            // that row laid out.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(1) != null;
        });
        list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootLayout).performClick();
        // The charger's name among the texts shows the order details have loaded, not just that
        // the fragment is attached.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OrderDetailsFragment
                && AppHost.texts(home).contains("Cargador rápido 30 W"));
        LinearLayout products = home.findViewById(R.id.productLayout);
        // Child 0 of productLayout is the first ordered product; the tests then expect the review
        // screen to be about the charger.
        products.getChildAt(0).findViewById(R.id.order_detail_btn_write_review).performClick();
        // Requiring at least one rating row means rateAll never runs on an empty container.
        AppHost.runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WriteReviewFragment
                && ((WriteReviewFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding.ratingListContainer.getChildCount() > 0);
        review = (WriteReviewFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private void rateAll(float stars) {
        // Sets every attribute's bar; with zero rows nothing would be rated.
        for (int i = 0; i < review.binding.ratingListContainer.getChildCount(); i++) {
            ((RatingBar) review.binding.ratingListContainer.getChildAt(i).findViewById(R.id.ratingBar)).setRating(stars);
        }
    }

    /** The job: rate every attribute, title and text; the review then shows under the product. */
    @Test
    public void reviewIsPublishedUnderTheProduct() {
        assertEquals("Cargador rápido 30 W", review.binding.productName.getText().toString());
        // The nickname field comes prefilled with the logged-in user's name.
        assertEquals("Roberta Núñez", review.binding.etNickname.getText().toString());
        rateAll(4);
        review.binding.etTitle.setText("Carga muy rápido");
        review.binding.etContent.setText("Llena el teléfono en media hora.");
        review.binding.btnSubmitReview.performClick();
        // Submission is asynchronous, so the server is polled until the title appears before both
        // title and text are checked.
        AppHost.runUntil(() -> reviewsOf("1003").contains("Carga muy rápido"));
        String reviews = reviewsOf("1003");
        assertTrue(reviews, reviews.contains("Carga muy rápido") && reviews.contains("Llena el teléfono en media hora."));
    }

    /** An attribute left unrated is refused with its name, and nothing reaches the server. */
    @Test
    public void unratedAttributeIsRefused() {
        // Every bar gets three stars, then the last one is reset to zero, leaving exactly one
        // unrated attribute.
        rateAll(3);
        ((RatingBar) review.binding.ratingListContainer.getChildAt(review.binding.ratingListContainer.getChildCount() - 1)
                .findViewById(R.id.ratingBar)).setRating(0);
        review.binding.etTitle.setText("Sin estrellas");
        review.binding.etContent.setText("Olvidé una calificación.");
        review.binding.btnSubmitReview.performClick();
        // The toast is read right after the click, so the refusal has to happen at once; only the
        // message's prefix is fixed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Please rate "));
        // The server is asked directly, so this also shows no review titled this way was stored.
        assertTrue(!reviewsOf("1003").contains("Sin estrellas"));
    }

    /** The product's reviews as the review screen asks the server for them. */
    private String reviewsOf(String productId) {
        // A fresh VolleyRestCall on the home activity is used each time, and AppHost.answer
        // returns its reply as a string.
        return AppHost.answer(cb -> new VolleyRestCall(home).getProductReviews(productId, 20, "1", "all", cb));
    }
}
