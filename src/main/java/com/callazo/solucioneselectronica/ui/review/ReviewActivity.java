/*
 * Shows a product's reviews full screen: a summary header with the average rating, a total count
 * and a count and bar for each star level, above a three-tab pager of ReviewFragment pages. init
 * reads the productId and avg_rating extras before building the tabs, so each fragment's arguments
 * carry the product id. The fragments' presenter calls setUpReviewSummary each time a page of
 * reviews arrives, and that method fills the view lists that initializeSummary built earlier. A
 * connectivity receiver is registered in onResume and unregistered in onStop.
 */
package com.callazo.solucioneselectronica.ui.review;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityFullScreenProductReviewBinding;
import com.callazo.solucioneselectronica.pojo.ModelRatingSummary;
import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.reviewfragment.ReviewFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.ArrayList;

public class ReviewActivity extends BaseActivity<ReviewContract.ReviewPresenter> implements ReviewContract.ReviewView {

    private Activity mActivity;
    private ActivityFullScreenProductReviewBinding binding;
    private ArrayList<TextView> reviewSummaryCountTv;
    /**
     * Index 0 holds the 1-star view and index 4 the 5-star view, in the same order as the count
     * views above.
     */
    private ArrayList<ProgressBar> reviewSummaryPb;
    /**
     * Stays "0" when the intent has no avg_rating extra, which gives a 0.0 average in the summary.
     */
    private String average_rating = "0";
    private String product_id;
    private NetworkStateReceiver networkStateReceiver;

    UserPreferences userPreferences;

    @Override
    protected View getResourceView() {
        binding = ActivityFullScreenProductReviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new ReviewPresenter());

        mActivity = this;
        userPreferences = new UserPreferences(mActivity);
        networkStateReceiver = new NetworkStateReceiver();
        ThemeUtils.setTextColor(binding.tvActivityName);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        binding.collapsingToolBarLayout.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        ActivityUtils.activitySlideInRightAnimation(this);

        // Must run before any setUpReviewSummary call, because that method indexes into the lists
        // built here.
        initializeSummary();
        if (getIntent().hasExtra("productId")) {
            product_id = getIntent().getStringExtra("productId");
            if (getIntent().hasExtra("avg_rating")) {
                average_rating = getIntent().getStringExtra("avg_rating");
            }
        }
        // Runs after the extras are read; running it earlier would put a null product_id into
        // every fragment bundle.
        initFilterTabLayout();
        binding.tvActivityName.setText(getString(R.string.title_activity_full_screen_product_review));
        ThemeUtils.setTextColor(binding.tvTitle);
        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
            ActivityUtils.activitySlideInLeftAnimation(mActivity);
        });
    }

    private void initFilterTabLayout() {
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page stays alive while the user switches tabs.
        binding.reviewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.reviewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getDrawable returns a fresh drawable on each selection, and it is tinted with
                // the secondary colour. If it comes back null, setBackground(null) simply clears
                // the tab background.
                Drawable btnBackground = AppCompatResources.getDrawable(mActivity, R.drawable.selected_tab_background);
                if (btnBackground != null) {
                    btnBackground.setColorFilter(Color.parseColor(getPreference().getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
                }
                tab.view.setBackground(btnBackground);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each page gets the same product id and a different "type" key: 0 for All, 1 for Positive
        // and 2 for Negative. The tab titles come from the adapter in the order the pages are
        // added.
        ReviewPagerAdapter adapter = new ReviewPagerAdapter(getSupportFragmentManager());
        Bundle args = new Bundle();
        args.putInt("type", 0);
        args.putString("product_id", product_id);
        Fragment frag = ReviewFragment.getInstance(args);
        adapter.addFragment(frag, "All");

        Bundle args2 = new Bundle();
        args2.putInt("type", 1);
        args2.putString("product_id", product_id);
        Fragment frag2 = ReviewFragment.getInstance(args2);
        adapter.addFragment(frag2, "Positive");

        Bundle args3 = new Bundle();
        args3.putInt("type", 2);
        args3.putString("product_id", product_id);
        Fragment frag3 = ReviewFragment.getInstance(args3);
        adapter.addFragment(frag3, "Negative");

        binding.reviewPager.setAdapter(adapter);
    }

    private void initializeSummary() {
        reviewSummaryCountTv = new ArrayList<>();
        reviewSummaryPb = new ArrayList<>();
        // All lookups are scoped to the summary layout. The star order here must match the order
        // of the rating summaries that setUpReviewSummary receives.
        reviewSummaryPb.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_1_star_progress));
        reviewSummaryPb.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_2_star_progress));
        reviewSummaryPb.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_3_star_progress));
        reviewSummaryPb.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_4_star_progress));
        reviewSummaryPb.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_5_star_progress));

        reviewSummaryCountTv.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_1_star_count));
        reviewSummaryCountTv.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_2_star_count));
        reviewSummaryCountTv.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_3_star_count));
        reviewSummaryCountTv.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_4_star_count));
        reviewSummaryCountTv.add(binding.reviewSummary.reviewSummaryLayout.findViewById(R.id.review_5_star_count));

        // A RatingBar progress drawable has background, secondary-progress and progress layers at
        // indexes 0, 1 and 2. The filled stars take the theme colour and the empty stars light
        // grey.
        LayerDrawable stars = (LayerDrawable) binding.reviewSummary.avgProductRating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(getPreference().getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(getPreference().getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
    }

    public void setUpReviewSummary(ModelReview reviewResponse) {
        float totalReview = reviewResponse.getTotalReview();
        ArrayList<ModelRatingSummary> ratingSummaries = reviewResponse.getRatingSummaries();
        // The summaries are expected to hold at most five entries ordered from 1 to 5 stars,
        // because entry i writes to the i-th views. An empty list leaves the summary layout
        // untouched and hidden.
        if (ratingSummaries.size() > 0) {
            for (int i = 0; i < ratingSummaries.size(); i++) {
                float count = ratingSummaries.get(i).getCount();
                reviewSummaryCountTv.get(i).setText("(" + (int) count + ")");
                // The bar shows each level's share of all reviews: a count of 3 out of 12 gives
                // 25. The maths is done in float, so a total of 0 gives NaN, which the int cast
                // turns into 0.
                reviewSummaryPb.get(i).setProgress((int) ((count / totalReview) * 100));
            }

            // Skips a missing extra and the literal text "null", so neither reaches the parse.
            if (average_rating != null && !average_rating.equals("null")) {
                try {
                    // the rating arrives as a percentage; the bar shows five stars
                    float rating = Float.parseFloat(average_rating) / 20.0F;
                    // With "80" the rating is 4.0 and the text reads "4.0". The default locale
                    // picks the decimal separator.
                    String formatted = String.format("%.1f", rating);
                    binding.reviewSummary.tvAverage.setText(formatted);
                    binding.reviewSummary.avgProductRating.setRating(rating);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            binding.reviewSummary.tvTotalReviewCount.setText("" + (int) totalReview);
            binding.reviewSummary.reviewSummaryLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The animation override is applied right after finish so the closing transition uses it.
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on every resume and paired with the unregister in onStop.
        mActivity.registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mActivity != null && networkStateReceiver != null) {
            mActivity.unregisterReceiver(networkStateReceiver);
        }
    }
}
