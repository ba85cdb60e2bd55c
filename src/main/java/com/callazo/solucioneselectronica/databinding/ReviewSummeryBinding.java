/*
 * Wraps the review summary card layout in an object holding typed references to its rating bar,
 * star icon, the count label and progress bar for each star level from 1 to 5, the average label
 * and the total-count label. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * view once, in a fixed order, and throws on the first ID it cannot find. All fields are final, so
 * a binding keeps pointing at the same view instances for as long as it is held.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ReviewSummeryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as reviewSummaryLayout,
   * because bind passes the root view for both arguments.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingBar avgProductRating;

  @NonNull
  public final ImageView ivReviewStar;

  @NonNull
  public final LinearLayout productUsersRatingLayout;

  /**
   * Count labels and progress bars come in pairs, one pair per star level; each of the ten is
   * looked up separately, so any one of them missing from the layout aborts the whole bind.
   */
  @NonNull
  public final TextView review1StarCount;

  @NonNull
  public final ProgressBar review1StarProgress;

  @NonNull
  public final TextView review2StarCount;

  @NonNull
  public final ProgressBar review2StarProgress;

  @NonNull
  public final TextView review3StarCount;

  @NonNull
  public final ProgressBar review3StarProgress;

  @NonNull
  public final TextView review4StarCount;

  @NonNull
  public final ProgressBar review4StarProgress;

  @NonNull
  public final TextView review5StarCount;

  @NonNull
  public final ProgressBar review5StarProgress;

  /**
   * Not a child lookup: this field receives the root view itself, cast to CardView.
   */
  @NonNull
  public final CardView reviewSummaryLayout;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvTotalReviewCount;

  /**
   * Reached only from bind, after every lookup has returned a non-null view; it just stores the
   * references.
   */
  private ReviewSummeryBinding(@NonNull CardView rootView, @NonNull RatingBar avgProductRating,
      @NonNull ImageView ivReviewStar, @NonNull LinearLayout productUsersRatingLayout,
      @NonNull TextView review1StarCount, @NonNull ProgressBar review1StarProgress,
      @NonNull TextView review2StarCount, @NonNull ProgressBar review2StarProgress,
      @NonNull TextView review3StarCount, @NonNull ProgressBar review3StarProgress,
      @NonNull TextView review4StarCount, @NonNull ProgressBar review4StarProgress,
      @NonNull TextView review5StarCount, @NonNull ProgressBar review5StarProgress,
      @NonNull CardView reviewSummaryLayout, @NonNull TextView tvAverage,
      @NonNull TextView tvTotalReviewCount) {
    this.rootView = rootView;
    this.avgProductRating = avgProductRating;
    this.ivReviewStar = ivReviewStar;
    this.productUsersRatingLayout = productUsersRatingLayout;
    this.review1StarCount = review1StarCount;
    this.review1StarProgress = review1StarProgress;
    this.review2StarCount = review2StarCount;
    this.review2StarProgress = review2StarProgress;
    this.review3StarCount = review3StarCount;
    this.review3StarProgress = review3StarProgress;
    this.review4StarCount = review4StarCount;
    this.review4StarProgress = review4StarProgress;
    this.review5StarCount = review5StarCount;
    this.review5StarProgress = review5StarProgress;
    this.reviewSummaryLayout = reviewSummaryLayout;
    this.tvAverage = tvAverage;
    this.tvTotalReviewCount = tvTotalReviewCount;
  }

  /**
   * Satisfies ViewBinding by returning the outermost view, which is the view a caller adds to a
   * container.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_* attributes on the root are not
   * turned into layout params; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ReviewSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // that suit parent without adding the view. When asked, attaching happens by hand on the next
    // line, so bind always receives the inflated card and not the parent that LayoutInflater
    // returns on attach.
    View root = inflater.inflate(R.layout.review_summery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSummeryBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; when a lookup fails, the labeled block is left
    // with id still set to that ID, and the code after the block turns it into the error message.
    int id;
    // Each lookup assigns id first and breaks out of this block on null, so the exception names
    // the first missing view in this order; for example, a layout lacking both review_3_star_count
    // and tvAverage reports review_3_star_count.
    missingId: {
      id = R.id.avgProductRating;
      RatingBar avgProductRating = ViewBindings.findChildViewById(rootView, id);
      if (avgProductRating == null) {
        break missingId;
      }

      id = R.id.ivReviewStar;
      ImageView ivReviewStar = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewStar == null) {
        break missingId;
      }

      id = R.id.product_users_rating_layout;
      LinearLayout productUsersRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (productUsersRatingLayout == null) {
        break missingId;
      }

      id = R.id.review_1_star_count;
      TextView review1StarCount = ViewBindings.findChildViewById(rootView, id);
      if (review1StarCount == null) {
        break missingId;
      }

      id = R.id.review_1_star_progress;
      ProgressBar review1StarProgress = ViewBindings.findChildViewById(rootView, id);
      if (review1StarProgress == null) {
        break missingId;
      }

      id = R.id.review_2_star_count;
      TextView review2StarCount = ViewBindings.findChildViewById(rootView, id);
      if (review2StarCount == null) {
        break missingId;
      }

      id = R.id.review_2_star_progress;
      ProgressBar review2StarProgress = ViewBindings.findChildViewById(rootView, id);
      if (review2StarProgress == null) {
        break missingId;
      }

      id = R.id.review_3_star_count;
      TextView review3StarCount = ViewBindings.findChildViewById(rootView, id);
      if (review3StarCount == null) {
        break missingId;
      }

      id = R.id.review_3_star_progress;
      ProgressBar review3StarProgress = ViewBindings.findChildViewById(rootView, id);
      if (review3StarProgress == null) {
        break missingId;
      }

      id = R.id.review_4_star_count;
      TextView review4StarCount = ViewBindings.findChildViewById(rootView, id);
      if (review4StarCount == null) {
        break missingId;
      }

      id = R.id.review_4_star_progress;
      ProgressBar review4StarProgress = ViewBindings.findChildViewById(rootView, id);
      if (review4StarProgress == null) {
        break missingId;
      }

      id = R.id.review_5_star_count;
      TextView review5StarCount = ViewBindings.findChildViewById(rootView, id);
      if (review5StarCount == null) {
        break missingId;
      }

      id = R.id.review_5_star_progress;
      ProgressBar review5StarProgress = ViewBindings.findChildViewById(rootView, id);
      if (review5StarProgress == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the passed view is not a
      // CardView, before the last two lookups run.
      CardView reviewSummaryLayout = (CardView) rootView;

      id = R.id.tvAverage;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvTotalReviewCount;
      TextView tvTotalReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReviewCount == null) {
        break missingId;
      }

      return new ReviewSummeryBinding((CardView) rootView, avgProductRating, ivReviewStar,
          productUsersRatingLayout, review1StarCount, review1StarProgress, review2StarCount,
          review2StarProgress, review3StarCount, review3StarProgress, review4StarCount,
          review4StarProgress, review5StarCount, review5StarProgress, reviewSummaryLayout,
          tvAverage, tvTotalReviewCount);
    }
    // Reached only through a break; getResourceName turns the missing ID into its full resource
    // name, and the failure is signalled as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
