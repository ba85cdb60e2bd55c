/*
 * Holds typed references to the fifteen child views of the row_item_product_wishlist layout plus
 * its CardView root. Either inflate overload builds the view tree and passes it to bind. bind
 * looks each child up by ID in a fixed order, casts the root to CardView and passes everything to
 * the private constructor. All fields are final, so an instance serves exactly one inflated row. A
 * missing child ends binding with an exception naming its ID.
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

public final class RowItemProductWishlistBinding implements ViewBinding {
  /**
   * The row's outermost view, which is the object given to bind rather than a found child. It is
   * exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * btnAddToCart, btnBYI, btnRemove and imageView are all declared as plain ImageView, so any
   * ImageView subclass in the layout binds to them.
   */
  @NonNull
  public final ImageView btnAddToCart;

  @NonNull
  public final ImageView btnBYI;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout offerPriceLayout;

  /**
   * Declared as RatingBar, so rating methods are available without a cast. A differently typed
   * element with this ID fails with ClassCastException inside bind.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvItemRating;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfferPercentage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvStockOut;

  @NonNull
  public final LinearLayout wishlistLayout;

  /**
   * Private, so every instance comes from bind with all fifteen views already checked for null.
   * Arguments are positional and many share the TextView type, so their order must match the call
   * in bind.
   */
  private RowItemProductWishlistBinding(@NonNull CardView rootView,
      @NonNull ImageView btnAddToCart, @NonNull ImageView btnBYI, @NonNull ImageView btnRemove,
      @NonNull ImageView imageView, @NonNull LinearLayout offerPriceLayout,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout ratingLayout,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvItemRating, @NonNull TextView tvName,
      @NonNull TextView tvOfferPercentage, @NonNull TextView tvPrice,
      @NonNull TextView tvReviewCount, @NonNull TextView tvStockOut,
      @NonNull LinearLayout wishlistLayout) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.btnBYI = btnBYI;
    this.btnRemove = btnRemove;
    this.imageView = imageView;
    this.offerPriceLayout = offerPriceLayout;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.tvFinalPrice = tvFinalPrice;
    this.tvItemRating = tvItemRating;
    this.tvName = tvName;
    this.tvOfferPercentage = tvOfferPercentage;
    this.tvPrice = tvPrice;
    this.tvReviewCount = tvReviewCount;
    this.tvStockOut = tvStockOut;
    this.wishlistLayout = wishlistLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemProductWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemProductWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens through addView
    // below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_item_product_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemProductWishlistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each null lookup breaks out of this block with id still holding the ID that was just tried.
    missingId: {
      // The lookup order decides which ID is reported. For example, with both btnRemove and
      // wishlistLayout missing, the message names btnRemove, since it is checked third and
      // wishlistLayout last.
      id = R.id.btnAddToCart;
      ImageView btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnBYI;
      ImageView btnBYI = ViewBindings.findChildViewById(rootView, id);
      if (btnBYI == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.offerPriceLayout;
      LinearLayout offerPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvItemRating;
      TextView tvItemRating = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRating == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.wishlistLayout;
      LinearLayout wishlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishlistLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a CardView.
      return new RowItemProductWishlistBinding((CardView) rootView, btnAddToCart, btnBYI, btnRemove,
          imageView, offerPriceLayout, ratingBar, ratingLayout, tvFinalPrice, tvItemRating, tvName,
          tvOfferPercentage, tvPrice, tvReviewCount, tvStockOut, wishlistLayout);
    }
    // Turns the int ID into a readable name such as package:id/tvStockOut for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
