/*
 * Binds one product card of a grid list, giving typed access to its image, price, rating, stock
 * and action views. Both inflate overloads create the card from its layout resource and hand the
 * root to bind, which resolves fifteen children by id and passes them with the root to the private
 * constructor. The root must be a CardView, and a child missing from the tree ends binding with a
 * NullPointerException naming that child. Because binding either completes or throws, every public
 * field of a returned instance refers to a view.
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

public final class GridItemProductListGridviewBinding implements ViewBinding {
  /**
   * The card itself, reachable only through getRoot; unlike the RelativeLayout bindings, no public
   * field also points at the root.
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
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null.
   */
  private GridItemProductListGridviewBinding(@NonNull CardView rootView,
      @NonNull ImageView btnAddToCart, @NonNull ImageView btnAddToWishlist,
      @NonNull ImageView btnBYI, @NonNull TextView configureTextLabel,
      @NonNull ImageView imgProductIcon, @NonNull LinearLayout offerPriceLayout,
      @NonNull RatingBar rbProductRating, @NonNull LinearLayout reviewLayout,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvOfferPercentage,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvProductRating, @NonNull TextView tvReviewCount,
      @NonNull TextView tvStockOut) {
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
   * Returns the card typed as CardView, so card-specific methods are available without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemProductListGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card with no parent, so layout parameters declared on its root have no
    // container to be resolved against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemProductListGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching through the inflater would return the parent;
    // the parent is still passed so layout parameters for the card are built for it.
    View root = inflater.inflate(R.layout.grid_item_product_list_gridview, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemProductListGridviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's id for the
    // message below.
    int id;
    // Each null result breaks out of this block to the throw; only when all fifteen lookups
    // succeed is the return reached.
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById searches rootView's descendants and yields null when no view has the id,
      // with no exception of its own.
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
      // A view that carries this id but is not a RatingBar fails when assigned, with
      // ClassCastException rather than the missing-view message.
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

      // The root is cast, not searched for, so a layout whose root is not a CardView fails here
      // with ClassCastException.
      return new GridItemProductListGridviewBinding((CardView) rootView, btnAddToCart,
          btnAddToWishlist, btnBYI, configureTextLabel, imgProductIcon, offerPriceLayout,
          rbProductRating, reviewLayout, tvFinalPrice, tvOfferPercentage, tvPrice, tvProductName,
          tvProductRating, tvReviewCount, tvStockOut);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
