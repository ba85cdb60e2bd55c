/*
 * Shows one product's reviews in a paged list, filtered by the "type" argument (0 all, 1 positive,
 * 2 negative) and loaded through the presenter's getReviews with a page size of 20. initView reads
 * the arguments and requests page "1". The presenter answers through setupReviewList, which
 * appends rows, creates the adapter on the first page and stores the next page token. Scrolling
 * down to the end appends a null placeholder row, sets isLoading and requests the next page for
 * the current type, and setupReviewList later drops that placeholder. isLoading and
 * isDataAvailable are set from outside through setIsLoading and setDataAvailable.
 */
package com.callazo.solucioneselectronica.ui.reviewfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentReviewBinding;
import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * @Desc: Review fragment
 */
public class ReviewFragment extends BaseFragment<ReviewFragContract.ReviewFragPresenter> implements ReviewFragContract.ReviewFragView {

    public static ReviewFragment reviewFragment;
    FragmentReviewBinding binding;
    AppCompatActivity mActivity;
    /**
     * Selects which list this instance fills and pages: 0 all, 1 positive, 2 negative; any other
     * value still fetches "all" in initView, but setupReviewList and the scroll listener ignore
     * it.
     */
    private int type = 0;
    private String productId;
    /**
     * One backing list per type; only the one matching type is filled and handed to the adapter,
     * and a null entry in it marks the loading row.
     */
    private ArrayList<ModelReview.Review> allReviewAl;
    private ArrayList<ModelReview.Review> positiveAl;
    private ArrayList<ModelReview.Review> negativeAl;
    private LinearLayoutManager mLinearLayoutManger;
    private ReviewAdapter reviewAdapter;
    /**
     * Page tokens per type; "1" means no page has arrived yet, which setupReviewList uses to
     * decide whether to build a new adapter, and each is replaced by getNextPage() after a
     * non-empty result.
     */
    private String allOffset = "1";
    private String posOffset = "1";
    private String negOffset = "1";
    /**
     * Stops the same page from being requested twice while one is in flight; set true in the
     * scroll listener and cleared only through setIsLoading.
     */
    private boolean isLoading = false;

    private boolean isDataAvailable = true;
    /**
     * Page size sent with every getReviews request.
     */
    private int limit = 20;


    //method for creating instance for this fragment
    public static ReviewFragment getInstance(Bundle bundle) {
        reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        return reviewFragment;
    }

    @Override
    protected View getResourceView() {
        binding = FragmentReviewBinding.inflate(getLayoutInflater());
        return (binding.getRoot());
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState, View container) {
        setPresenter(new ReviewFragPresenter());
        mActivity = (AppCompatActivity) getActivity();

        initView();

        //initializing recyclerView scrol listener
        binding.rvReviews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can reach the end of the list, so upward ones are ignored.
                if (dy > 0) {
                    int totalItemCount = mLinearLayoutManger.getItemCount();
                    int visibleItemCount = mLinearLayoutManger.getChildCount();
                    int pastVisibleItems = mLinearLayoutManger.findFirstVisibleItemPosition();
                    if (!getDataAvailable()) {
                        // True when the last adapter item is on screen, e.g. 20 items with first
                        // visible index 14 and 6 children gives 20 >= 20.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            if (!isLoading) {
                                isLoading = true;
                                if (type == 0) {
                                    //add a null item as the loading placeholder
                                    allReviewAl.add(null);
                                    // The argument selects which list's last index to notify, not
                                    // a position; the placeholder just added is that last element.
                                    notifyItemInserted(0);

                                    // Asks for the page after the last one received, using this
                                    // type's stored token and the matching filter string.
                                    getPresenter().getReviews(productId, limit, allOffset, "all");
                                } else if (type == 1) {
                                    //add a null item as the loading placeholder
                                    positiveAl.add(null);
                                    notifyItemInserted(1);
                                    getPresenter().getReviews(productId, limit, posOffset, "pos");
                                } else if (type == 2) {
                                    //add a null item as the loading placeholder
                                    negativeAl.add(null);
                                    notifyItemInserted(2);
                                    getPresenter().getReviews(productId, limit, negOffset, "neg");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * view initialization with required data
     */
    private void initView() {

        // get review type and product id
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing type means all reviews;
            // without arguments productId stays null.
            type = bundle.getInt("type");
            productId = bundle.getString("product_id");
        }

        allReviewAl = new ArrayList<>();
        positiveAl = new ArrayList<>();
        negativeAl = new ArrayList<>();

        mLinearLayoutManger = new LinearLayoutManager(mActivity);
        binding.rvReviews.setLayoutManager(mLinearLayoutManger);

        binding.mNoDataLayout.setVisibility(View.GONE);
        binding.mNoDataFoundView.getButton().setVisibility(View.GONE);
        // The no-data view loads a raw resource image with no disk cache and hides its button; the
        // whole layout stays hidden until a result leaves the list empty.
        Glide.with(mActivity).load(R.raw.review)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.mNoDataFoundView.getImageView());

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // colour string it can parse.
        binding.rvReviews.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));


        String reviewType = "all";
        if (type == 1) {
            reviewType = "pos";
        } else if (type == 2) {
            reviewType = "neg";
        }

        // The first request always asks for page "1", matching the offset fields' initial value,
        // so setupReviewList builds a new adapter for it.
        getPresenter().getReviews(productId, limit, "1", reviewType);
    }

    /**
     * method for binding data values and binding with adapter
     */
    @Override
    public void setupReviewList(ModelReview reviewResponse) {
        ArrayList<ModelReview.Review> reviews = reviewResponse.getReviews();
        if (type == 0) {
            // Drops the loading placeholder before appending; remove(null) removes only the first
            // null, and one placeholder is added per scroll-triggered request.
            if (allReviewAl.contains(null)) {
                allReviewAl.remove(null);
            }

            allReviewAl.addAll(reviews);

            if (!allReviewAl.isEmpty()) {
                // On the first page a new adapter is created over this list; later pages only call
                // notifyDataSetChanged on the adapter built then.
                if (allOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, allReviewAl);
                    binding.rvReviews.setAdapter(reviewAdapter);
                } else {
                    reviewAdapter.notifyDataSetChanged();
                }

                // The token is stored only when the list is non-empty, so an empty first page
                // leaves the offset at "1" and shows the no-data layout instead.
                allOffset = reviewResponse.getNextPage();
                binding.mNoDataLayout.setVisibility(View.GONE);
            } else {
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            // Same steps as the all-reviews branch, using positiveAl and posOffset.
            if (positiveAl.contains(null)) {
                positiveAl.remove(null);
            }
            positiveAl.addAll(reviews);

            if (!positiveAl.isEmpty()) {
                if (posOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, positiveAl);
                    binding.rvReviews.setAdapter(reviewAdapter);
                } else {
                    reviewAdapter.notifyDataSetChanged();
                }

                posOffset = reviewResponse.getNextPage();
                binding.mNoDataLayout.setVisibility(View.GONE);
            } else {
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            // Same steps as the all-reviews branch, using negativeAl and negOffset.
            if (negativeAl.contains(null)) {
                negativeAl.remove(null);
            }
            negativeAl.addAll(reviews);
            if (!negativeAl.isEmpty()) {
                if (negOffset.equals("1")) {
                    reviewAdapter = new ReviewAdapter(mActivity, negativeAl);
                    binding.rvReviews.setAdapter(reviewAdapter);
                } else {
                    reviewAdapter.notifyDataSetChanged();
                }

                negOffset = reviewResponse.getNextPage();
                binding.mNoDataLayout.setVisibility(View.GONE);
            } else {
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setDataAvailable(boolean isDataAvailable) {
        // Read back through getDataAvailable, which the scroll listener checks before paging.
        this.isDataAvailable = isDataAvailable;
    }

    @Override
    public void notifyItemInserted(int type) {
        //notifying item update
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int pos = 0;
                // Here type is the method parameter, shadowing the field; e.g. type 1 with
                // positiveAl holding 20 reviews plus the placeholder gives pos 20.
                if (type == 0)
                    pos = allReviewAl.size() - 1;
                else if (type == 1)
                    pos = positiveAl.size() - 1;
                else if (type == 2)
                    pos = negativeAl.size() - 1;
                // Needs reviewAdapter, which exists only after setupReviewList has handled a
                // non-empty first page.
                reviewAdapter.notifyItemInserted(pos);
            }
        });
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /*
    * @desc getter method fo is more data available
    * @return boolean
    * */
    @Override
    public boolean getDataAvailable() {
        return isDataAvailable;
    }
}
