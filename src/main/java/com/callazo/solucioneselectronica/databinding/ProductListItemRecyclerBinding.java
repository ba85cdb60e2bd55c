/*
 * Gives typed access to the views of one product_list_item_recycler layout, whose outermost
 * element is a CardView. inflate creates the layout and passes its root to bind. bind looks up
 * every required child before constructing the binding, so a binding never exists with any field
 * null. The first child that cannot be found stops the process with an exception naming its id.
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

public final class ProductListItemRecyclerBinding implements ViewBinding {
  /**
   * Top view of the item. It is cast to CardView only when bind constructs the binding, after
   * every child lookup has passed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnAddToCart;

  @NonNull
  public final ImageView btnAddToWishlist;

  @NonNull
  public final ImageView btnBYI;

  @NonNull
  public final TextView configureTextLabel;

  @NonNull
  public final ImageView imgProductIcon;

  @NonNull
  public final LinearLayout offerPriceLayout;

  @NonNull
  public final RatingBar rbProductRating;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOfferPercentage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductRating;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvStockOut;

  /**
   * Only bind calls this, and only after each of the fifteen views has been found. The constructor
   * keeps the references and does nothing else.
   */
  private ProductListItemRecyclerBinding(@NonNull CardView rootView,
      @NonNull ImageView btnAddToCart, @NonNull ImageView btnAddToWishlist,
      @NonNull ImageView btnBYI, @NonNull TextView configureTextLabel,
      @NonNull ImageView imgProductIcon, @NonNull LinearLayout offerPriceLayout,
      @NonNull RatingBar rbProductRating, @NonNull LinearLayout reviewLayout,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvOfferPercentage,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvProductRating,
      @NonNull TextView tvReviewCount, @NonNull TextView tvStockOut) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnAddToWishlist = btnAddToWishlist;
    this.btnBYI = btnBYI;
    this.configureTextLabel = configureTextLabel;
    this.imgProductIcon = imgProductIcon;
    this.offerPriceLayout = offerPriceLayout;
    this.rbProductRating = rbProductRating;
    this.reviewLayout = reviewLayout;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOfferPercentage = tvOfferPercentage;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductRating = tvProductRating;
    this.tvReviewCount = tvReviewCount;
    this.tvStockOut = tvStockOut;
  }

  /**
   * Returns the CardView this item was built from, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then has no layout
   * parameters taken from a container.
   */
  @NonNull
  public static ProductListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater in every case, so the result is always the item's own root. A
   * non-null parent only supplies layout parameters unless attachToParent asks for the root to be
   * added afterwards.
   */
  @NonNull
  public static ProductListItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_list_item_recycler, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views strictly in the order below, so when several are absent the exception names
   * only the earliest.
   */
  @NonNull
  public static ProductListItemRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block jumps past the return to the code that builds the error message
    // from the current id.
    missingId: {
      id = R.id.btnAddToCart;
      ImageView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnAddToWishlist;
      ImageView btnAddToWishlist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToWishlist == null) {
        break missingId;
      }

      id = R.id.btnBYI;
      ImageView btnBYI = ViewBindings.findChildViewById(rootView, id);
      if (btnBYI == null) {
        break missingId;
      }

      id = R.id.configureTextLabel;
      TextView configureTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (configureTextLabel == null) {
        break missingId;
      }

      id = R.id.imgProductIcon;
      ImageView imgProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgProductIcon == null) {
        break missingId;
      }

      id = R.id.offerPriceLayout;
      LinearLayout offerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout == null) {
        break missingId;
      }

      id = R.id.rbProductRating;
      RatingBar rbProductRating = ViewBindings.findChildViewById(rootView, id);
      if (rbProductRating == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvOfferPercentage;
      TextView tvOfferPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferPercentage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductRating;
      TextView tvProductRating = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRating == null) {
        break missingId;
      }

      id = R.id.tvReviewCount;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tvStockOut;
      TextView tvStockOut = ViewBindings.findChildViewById(rootView, id);
      if (tvStockOut == null) {
        break missingId;
      }

      // The CardView cast comes after every lookup. A root of another type that contains all
      // fifteen children therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new ProductListItemRecyclerBinding((CardView) rootView, btnAddToCart, btnAddToWishlist,
          btnBYI, configureTextLabel, imgProductIcon, offerPriceLayout, rbProductRating,
          reviewLayout, tvFinalPrice, tvOfferPercentage, tvPrice, tvProductName, tvProductRating,
          tvReviewCount, tvStockOut);
    }
    // Converts the id of the failed lookup into its resource name, so the exception text
    // identifies the view by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
