/*
 * Turns a list of reviews into RecyclerView rows. A null entry in the list marks a loading footer
 * at that position and gets a spinner row, while every other entry gets a review row.
 * onCreateViewHolder stores each new binding in a field, and the holder constructors read that
 * field, so each holder must be built right after its binding is inflated. Ratings arrive as
 * percentages and are shown on a five-star scale.
 */
package com.callazo.solucioneselectronica.ui.reviewfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callazo.solucioneselectronica.databinding.RecyclerGridLoadingBinding;
import com.callazo.solucioneselectronica.databinding.RowUsersReviewBinding;
import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    /**
     * Shared with whoever passes it in; null entries are counted as items and drawn as footers.
     */
    private ArrayList<ModelReview.Review> arrayList;

    /**
     * Holds only the most recently inflated row, so it is a hand-off to the ViewHolder constructor
     * and not the binding of any given position.
     */
    RowUsersReviewBinding binding;
    RecyclerGridLoadingBinding loadingBinding;

    private static final int FOOTER_VIEW = 1;
    private static final int LIST_VIEW = 2;
    private LayoutInflater mInflater;
    UserPreferences mPreferences;

    ReviewAdapter(Activity mActivity, ArrayList<ModelReview.Review> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        mPreferences = new UserPreferences(mActivity);
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This check is what creates a footer: adding null to the list adds a loading row.
        if (arrayList.get(position) == null) {
            return FOOTER_VIEW;
        } else {
            return LIST_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            // The field is assigned before the holder is constructed because FooterHolder tints
            // its spinner through this field.
            loadingBinding = RecyclerGridLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(loadingBinding.getRoot());
        } else {
            binding = RowUsersReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewAdapter.FooterHolder) {
            Log.v("Grid Recycler", "Footer added");
        } else {
            // Uses the holder's own binding, since the field may belong to a different row after
            // later inflations. This local shadows the field.
            RowUsersReviewBinding binding = ((ViewHolder) holder).rowBinding;
            ModelReview.Review review = arrayList.get(position);
            // The stars are re-tinted on every bind, because a recycled holder keeps whatever
            // drawable state it had before. Filled layers turn yellow and the empty layer grey.
            LayerDrawable ratingStars = (LayerDrawable) binding.rbRating.getProgressDrawable();
            ratingStars.getDrawable(2).setColorFilter(Color.parseColor("#EBE300"),
                    PorterDuff.Mode.SRC_ATOP);
            ratingStars.getDrawable(1).setColorFilter(Color.parseColor("#EBE300"),
                    PorterDuff.Mode.SRC_ATOP);
            ratingStars.getDrawable(0).setColorFilter(Color.GRAY,
                    PorterDuff.Mode.SRC_ATOP);

            binding.tvUsername.setText(review.getNickname());
            binding.tvReviewDate.setText(review.getCreatedAt());
            String title = review.getTitle();
            binding.tvTitle.setText(title);
            String des = review.getDetails();
            binding.tvReview.setText(des);

            ThemeUtils.setBackgroundColor(binding.usersRatingLayout, 0);
            float rating = review.getAvgRating();
            // A zero rating skips the division and shows fixed "0.0" and "(0)" texts. Any other
            // value, for example 90, becomes 4.5 and is shown as "4.5" and "(4.5)".
            if (rating != 0) {
                // percentage to a five-star value
                rating = (float) (rating / 20.0);
                binding.tvUserRating.setText(String.valueOf(rating));
                binding.detailsRating.setText("(" + rating + ")");
            } else {
                binding.tvUserRating.setText("0.0");
                binding.detailsRating.setText("(0)");
            }
            // This runs for both branches, so a zero rating leaves the bar empty.
            binding.rbRating.setRating(rating);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(View itemView) {
            super(itemView);
            // Reads the theme colour from a new UserPreferences on each footer that is created.
            loadingBinding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(new UserPreferences(mActivity).getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowUsersReviewBinding rowBinding;

        ViewHolder(final View convertView) {
            super(convertView);
            // Captures the binding that onCreateViewHolder has just inflated, so it depends on
            // that method setting the field first.
            rowBinding = binding;
        }
    }
}
