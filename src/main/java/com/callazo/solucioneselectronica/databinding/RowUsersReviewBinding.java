/*
 * Wraps the row_users_review layout, whose root is a CardView, and exposes ten descendant views:
 * text fields for title, username, review, date and ratings, a RatingBar, a star image and two
 * LinearLayout containers. inflate builds the tree and delegates to bind. bind resolves every view
 * by id in a fixed order and either returns a fully populated binding or throws naming the first
 * absent id. Callers then read the public final fields, which are never looked up again.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowUsersReviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView detailsRating;

  @NonNull
  public final ImageView ivUserRatingStar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserRating;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LinearLayout usersRatingLayout;

  /**
   * Reached only from bind, once all ten lookups have succeeded, so none of these fields is ever
   * null.
   */
  private RowUsersReviewBinding(@NonNull CardView rootView, @NonNull TextView detailsRating,
      @NonNull ImageView ivUserRatingStar, @NonNull LinearLayout ratingLayout,
      @NonNull RatingBar rbRating, @NonNull TextView tvReview, @NonNull TextView tvReviewDate,
      @NonNull TextView tvTitle, @NonNull TextView tvUserRating, @NonNull TextView tvUsername,
      @NonNull LinearLayout usersRatingLayout) {
    this.rootView = rootView;
    this.detailsRating = detailsRating;
    this.ivUserRatingStar = ivUserRatingStar;
    this.ratingLayout = ratingLayout;
    this.rbRating = rbRating;
    this.tvReview = tvReview;
    this.tvReviewDate = tvReviewDate;
    this.tvTitle = tvTitle;
    this.tvUserRating = tvUserRating;
    this.tvUsername = tvUsername;
    this.usersRatingLayout = usersRatingLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUsersReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUsersReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching is done by addView below, so the returned binding
    // wraps the row itself rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_users_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUsersReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first miss. If both tvTitle and tvUsername are
    // absent, only tvTitle is reported, because it is checked earlier.
    missingId: {
      id = R.id.detailsRating;
      TextView detailsRating = ViewBindings.findChildViewById(rootView, id);
      if (detailsRating == null) {
        break missingId;
      }

      id = R.id.ivUserRatingStar;
      ImageView ivUserRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRatingStar == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rbRating;
      // If the view with this id is not a RatingBar, the assignment fails with ClassCastException
      // rather than reaching the null check.
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserRating;
      TextView tvUserRating = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRating == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.usersRatingLayout;
      LinearLayout usersRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (usersRatingLayout == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout with a different root type fails here even when
      // every child was found.
      return new RowUsersReviewBinding((CardView) rootView, detailsRating, ivUserRatingStar,
          ratingLayout, rbRating, tvReview, tvReviewDate, tvTitle, tvUserRating, tvUsername,
          usersRatingLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
