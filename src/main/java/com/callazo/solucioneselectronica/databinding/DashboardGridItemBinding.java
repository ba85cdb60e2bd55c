/*
 * Gives typed access to the views of the dashboard_grid_item layout: fifteen children found by id,
 * plus the root exposed a second time as rootGridLayout. The children are of TextView, ImageView,
 * LinearLayout, RelativeLayout and RatingBar types. inflate builds the tree and passes its root to
 * bind. bind resolves every child in a fixed order and only then constructs the binding, so no
 * field is ever null. A missing child stops bind at the first miss and throws with that view's
 * resource name, and a root that is not a LinearLayout fails the cast.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class DashboardGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cornerDiscountTv;

  /**
   * cornerDiscountTv and cornerDiscountTv1 are separate views with separate ids, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView cornerDiscountTv1;

  @NonNull
  public final TextView dashboardFragmentGridItemFinalPrice;

  /**
   * The four ImageView fields take the lookup result by assignment, so an id that resolves to
   * another view class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView dashboardFragmentGridItemImage;

  @NonNull
  public final TextView dashboardFragmentGridItemName;

  @NonNull
  public final TextView dashboardFragmentGridItemPrice;

  @NonNull
  public final ImageView dashboardGridDiscountImage;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ImageView ivWishList;

  /**
   * linearRating and offerPriceLayout are LinearLayouts and offerRootLayout is a RelativeLayout;
   * each is found by id like the leaf views.
   */
  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final TextView offerPercentageTv;

  @NonNull
  public final LinearLayout offerPriceLayout;

  @NonNull
  public final RelativeLayout offerRootLayout;

  @NonNull
  public final RatingBar ratingbar;

  /**
   * rootGridLayout is the same object as rootView, so this field and getRoot() refer to one view.
   */
  @NonNull
  public final LinearLayout rootGridLayout;

  @NonNull
  public final TextView tvRatingCount;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private DashboardGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cornerDiscountTv, @NonNull TextView cornerDiscountTv1,
      @NonNull TextView dashboardFragmentGridItemFinalPrice,
      @NonNull ImageView dashboardFragmentGridItemImage,
      @NonNull TextView dashboardFragmentGridItemName,
      @NonNull TextView dashboardFragmentGridItemPrice,
      @NonNull ImageView dashboardGridDiscountImage, @NonNull ImageView ivAddToCart,
      @NonNull ImageView ivWishList, @NonNull LinearLayout linearRating,
      @NonNull TextView offerPercentageTv, @NonNull LinearLayout offerPriceLayout,
      @NonNull RelativeLayout offerRootLayout, @NonNull RatingBar ratingbar,
      @NonNull LinearLayout rootGridLayout, @NonNull TextView tvRatingCount) {
    this.rootView = rootView;
    this.cornerDiscountTv = cornerDiscountTv;
    this.cornerDiscountTv1 = cornerDiscountTv1;
    this.dashboardFragmentGridItemFinalPrice = dashboardFragmentGridItemFinalPrice;
    this.dashboardFragmentGridItemImage = dashboardFragmentGridItemImage;
    this.dashboardFragmentGridItemName = dashboardFragmentGridItemName;
    this.dashboardFragmentGridItemPrice = dashboardFragmentGridItemPrice;
    this.dashboardGridDiscountImage = dashboardGridDiscountImage;
    this.ivAddToCart = ivAddToCart;
    this.ivWishList = ivWishList;
    this.linearRating = linearRating;
    this.offerPercentageTv = offerPercentageTv;
    this.offerPriceLayout = offerPriceLayout;
    this.offerRootLayout = offerRootLayout;
    this.ratingbar = ratingbar;
    this.rootGridLayout = rootGridLayout;
    this.tvRatingCount = tvRatingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the grid item's own root, which bind casts.
    // With true it would return the parent.
    View root = inflater.inflate(R.layout.dashboard_grid_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a null result breaks out with id unchanged. If
    // dashboard_fragment_grid_item_name were absent, the later lookups would be skipped and the
    // message would name only that view, even if others after it were also missing.
    missingId: {
      id = R.id.corner_discount_tv;
      TextView cornerDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (cornerDiscountTv == null) {
        break missingId;
      }

      id = R.id.corner_discount_tv1;
      TextView cornerDiscountTv1 = ViewBindings.findChildViewById(rootView, id);
      if (cornerDiscountTv1 == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_grid_item_final_price;
      TextView dashboardFragmentGridItemFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentGridItemFinalPrice == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_grid_item_image;
      ImageView dashboardFragmentGridItemImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentGridItemImage == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_grid_item_name;
      TextView dashboardFragmentGridItemName = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentGridItemName == null) {
        break missingId;
      }

      id = R.id.dashboard_fragment_grid_item_price;
      TextView dashboardFragmentGridItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFragmentGridItemPrice == null) {
        break missingId;
      }

      id = R.id.dashboard_grid_discount_image;
      ImageView dashboardGridDiscountImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardGridDiscountImage == null) {
        break missingId;
      }

      id = R.id.ivAddToCart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.ivWishList;
      ImageView ivWishList = ViewBindings.findChildViewById(rootView, id);
      if (ivWishList == null) {
        break missingId;
      }

      id = R.id.linearRating;
      LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
      if (linearRating == null) {
        break missingId;
      }

      id = R.id.offer_percentage_tv;
      TextView offerPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPercentageTv == null) {
        break missingId;
      }

      id = R.id.offer_price_layout;
      LinearLayout offerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout == null) {
        break missingId;
      }

      id = R.id.offerRootLayout;
      RelativeLayout offerRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerRootLayout == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      // The root is not searched for by id. It is cast and reused, so this step cannot trigger the
      // missing-view exception, but a non-LinearLayout root throws ClassCastException here, before
      // tv_rating_count is checked.
      LinearLayout rootGridLayout = (LinearLayout) rootView;

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      // rootView and rootGridLayout passed here are the same object.
      return new DashboardGridItemBinding((LinearLayout) rootView, cornerDiscountTv,
          cornerDiscountTv1, dashboardFragmentGridItemFinalPrice, dashboardFragmentGridItemImage,
          dashboardFragmentGridItemName, dashboardFragmentGridItemPrice, dashboardGridDiscountImage,
          ivAddToCart, ivWishList, linearRating, offerPercentageTv, offerPriceLayout,
          offerRootLayout, ratingbar, rootGridLayout, tvRatingCount);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
