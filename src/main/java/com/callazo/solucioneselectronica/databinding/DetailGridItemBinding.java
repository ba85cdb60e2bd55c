/*
 * Gives typed, non-null handles on the views of the detail_grid_item layout: a LinearLayout root
 * holding image, text, rating-bar and nested layout views. Instances come only from inflate or
 * bind. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each required child by id in a fixed order and hands them all to the private
 * constructor. Every field is final, so a binding is fixed once built, and a layout lacking any
 * looked-up id makes bind throw instead of returning a partial binding.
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

public final class DetailGridItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPDAddToCart;

  @NonNull
  public final ImageView btnPDWishList;

  @NonNull
  public final TextView cornerDiscountTv;

  @NonNull
  public final TextView cornerDiscountTv1;

  @NonNull
  public final ImageView dashboardFragmentGridItemImage;

  @NonNull
  public final TextView dashboardFragmentGridItemName;

  @NonNull
  public final TextView dashboardFragmentGridItemPrice;

  @NonNull
  public final ImageView dashboardGridDiscountImage;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView offerPercentageTv;

  @NonNull
  public final LinearLayout offerPriceLayout;

  @NonNull
  public final RelativeLayout offerRootLayout;

  @NonNull
  public final TextView productListItemPrice;

  @NonNull
  public final RatingBar productRating0;

  /**
   * Not looked up by id: bind sets it to the same object as rootView, so this field and getRoot()
   * refer to one view.
   */
  @NonNull
  public final LinearLayout rootGridLayout;

  @NonNull
  public final TextView tvRating00;

  private DetailGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPDAddToCart,
      @NonNull ImageView btnPDWishList, @NonNull TextView cornerDiscountTv,
      @NonNull TextView cornerDiscountTv1, @NonNull ImageView dashboardFragmentGridItemImage,
      @NonNull TextView dashboardFragmentGridItemName, @NonNull TextView dashboardFragmentGridItemPrice,
      @NonNull ImageView dashboardGridDiscountImage, @NonNull LinearLayout linearLayout3,
      @NonNull TextView offerPercentageTv, @NonNull LinearLayout offerPriceLayout,
      @NonNull RelativeLayout offerRootLayout, @NonNull TextView productListItemPrice,
      @NonNull RatingBar productRating0, @NonNull LinearLayout rootGridLayout,
      @NonNull TextView tvRating00) {
    this.rootView = rootView;
    this.btnPDAddToCart = btnPDAddToCart;
    this.btnPDWishList = btnPDWishList;
    this.cornerDiscountTv = cornerDiscountTv;
    this.cornerDiscountTv1 = cornerDiscountTv1;
    this.dashboardFragmentGridItemImage = dashboardFragmentGridItemImage;
    this.dashboardFragmentGridItemName = dashboardFragmentGridItemName;
    this.dashboardFragmentGridItemPrice = dashboardFragmentGridItemPrice;
    this.dashboardGridDiscountImage = dashboardGridDiscountImage;
    this.linearLayout3 = linearLayout3;
    this.offerPercentageTv = offerPercentageTv;
    this.offerPriceLayout = offerPriceLayout;
    this.offerRootLayout = offerRootLayout;
    this.productListItemPrice = productListItemPrice;
    this.productRating0 = productRating0;
    this.rootGridLayout = rootGridLayout;
    this.tvRating00 = tvRating00;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DetailGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is dereferenced to
   * add the root.
   */
  @NonNull
  public static DetailGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs to find the children; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.detail_grid_item, parent, false);
    // Attaching is done as a separate step after inflation, so the binding's root is the same view
    // whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from detail_grid_item; rootView must be a LinearLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static DetailGridItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Breaking out of this block is the only way to reach the throw below; the success path
    // returns from inside it.
    missingId: {
      id = R.id.btnPDAddToCart;
      // The lookup is generic, so its result is cast to the declared type on assignment; a view
      // with this id but another class fails here with ClassCastException instead of at the null
      // check.
      ImageView btnPDAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnPDAddToCart == null) {
        break missingId;
      }

      id = R.id.btnPDWishList;
      ImageView btnPDWishList = ViewBindings.findChildViewById(rootView, id);
      if (btnPDWishList == null) {
        break missingId;
      }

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

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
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

      id = R.id.product_list_item_price;
      TextView productListItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (productListItemPrice == null) {
        break missingId;
      }

      id = R.id.product_rating_0;
      RatingBar productRating0 = ViewBindings.findChildViewById(rootView, id);
      if (productRating0 == null) {
        break missingId;
      }

      // Runs before the last lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException even if tv_rating_00 is also absent.
      LinearLayout rootGridLayout = (LinearLayout) rootView;

      id = R.id.tv_rating_00;
      TextView tvRating00 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating00 == null) {
        break missingId;
      }

      return new DetailGridItemBinding((LinearLayout) rootView, btnPDAddToCart, btnPDWishList,
          cornerDiscountTv, cornerDiscountTv1, dashboardFragmentGridItemImage,
          dashboardFragmentGridItemName, dashboardFragmentGridItemPrice, dashboardGridDiscountImage,
          linearLayout3, offerPercentageTv, offerPriceLayout, offerRootLayout, productListItemPrice,
          productRating0, rootGridLayout, tvRating00);
    }
    // Turns the id of the first absent view into its full resource name. For example, with
    // btnPDAddToCart found but btnPDWishList absent, the name ends in id/btnPDWishList.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that want to handle an absent view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
