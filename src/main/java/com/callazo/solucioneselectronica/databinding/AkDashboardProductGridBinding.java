/*
 * Wraps the root view of the product-grid layout and hands out typed references to its children,
 * so callers reach each child through a field instead of looking it up by ID. Instances come only
 * from bind. Both inflate overloads inflate the layout and pass its root to bind. Bind looks up
 * all 45 required children in a fixed order. It either builds the instance through the private
 * constructor or throws on the first absent child. Apart from one ViewMoreButton, the fields come
 * in eleven parallel sets of four, told apart by the trailing digit 0–3 of their IDs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;

public final class AkDashboardProductGridBinding implements ViewBinding {
  /**
   * The root passed to bind. It is held as a LinearLayout because bind casts it to that type, and
   * getRoot is its only reader.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.ak_productgrid_title as a ViewMoreButton, the project's own view class. It is
   * the first lookup in bind, so a layout lacking it fails before any other child is checked.
   */
  @NonNull
  public final ViewMoreButton akProductgridTitle;

  /**
   * The four btn_addtocart ImageViews. Here and in every later set, a field's digit suffix matches
   * its ID's suffix, so slot n of one set and slot n of another come from IDs ending in the same
   * digit.
   */
  @NonNull
  public final ImageView btnAddtocart0;

  @NonNull
  public final ImageView btnAddtocart1;

  @NonNull
  public final ImageView btnAddtocart2;

  @NonNull
  public final ImageView btnAddtocart3;

  /**
   * Bound from detail_btn_wishlist0 to 3, whose IDs have no underscore before the digit, unlike
   * most other sets.
   */
  @NonNull
  public final ImageView detailBtnWishlist0;

  @NonNull
  public final ImageView detailBtnWishlist1;

  @NonNull
  public final ImageView detailBtnWishlist2;

  @NonNull
  public final ImageView detailBtnWishlist3;

  /**
   * LinearLayouts looked up by fcb_block_0 to 3. findChildViewById returns its result through a
   * generic type, so a view of another class under one of these IDs makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout fcbBlock0;

  @NonNull
  public final LinearLayout fcbBlock1;

  @NonNull
  public final LinearLayout fcbBlock2;

  @NonNull
  public final LinearLayout fcbBlock3;

  @NonNull
  public final ImageView fcbIv0;

  @NonNull
  public final ImageView fcbIv1;

  @NonNull
  public final ImageView fcbIv2;

  @NonNull
  public final ImageView fcbIv3;

  @NonNull
  public final TextView offerPercentageTv0;

  @NonNull
  public final TextView offerPercentageTv1;

  @NonNull
  public final TextView offerPercentageTv2;

  @NonNull
  public final TextView offerPercentageTv3;

  /**
   * A second LinearLayout set alongside fcb_block. Like every field, these are non-null in any
   * instance, because bind returns only after every lookup has succeeded.
   */
  @NonNull
  public final LinearLayout offerPriceLayout0;

  @NonNull
  public final LinearLayout offerPriceLayout1;

  @NonNull
  public final LinearLayout offerPriceLayout2;

  @NonNull
  public final LinearLayout offerPriceLayout3;

  /**
   * Each slot has two price TextViews, price_n here and product_list_item_price_n below. Bind
   * requires both for every n, so a layout can't drop either one without bind failing.
   */
  @NonNull
  public final TextView price0;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView productListItemPrice0;

  @NonNull
  public final TextView productListItemPrice1;

  @NonNull
  public final TextView productListItemPrice2;

  @NonNull
  public final TextView productListItemPrice3;

  @NonNull
  public final TextView productName0;

  @NonNull
  public final TextView productName1;

  @NonNull
  public final TextView productName2;

  @NonNull
  public final TextView productName3;

  /**
   * The only RatingBar fields. Their IDs, product_rating_0 to 3, pair by final digit with the
   * TextViews tv_rating_00 to 03 further down.
   */
  @NonNull
  public final RatingBar productRating0;

  @NonNull
  public final RatingBar productRating1;

  @NonNull
  public final RatingBar productRating2;

  @NonNull
  public final RatingBar productRating3;

  /**
   * These IDs use two-digit suffixes 00 to 03, and only the second digit lines up with the 0–3
   * slot of the other sets.
   */
  @NonNull
  public final TextView tvRating00;

  @NonNull
  public final TextView tvRating01;

  @NonNull
  public final TextView tvRating02;

  @NonNull
  public final TextView tvRating03;

  /**
   * Private, so bind is the only path that builds an instance. It only stores the 46 references
   * (root plus 45 children) in parameter order and runs no checks of its own.
   */
  private AkDashboardProductGridBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMoreButton akProductgridTitle, @NonNull ImageView btnAddtocart0,
      @NonNull ImageView btnAddtocart1, @NonNull ImageView btnAddtocart2,
      @NonNull ImageView btnAddtocart3, @NonNull ImageView detailBtnWishlist0,
      @NonNull ImageView detailBtnWishlist1, @NonNull ImageView detailBtnWishlist2,
      @NonNull ImageView detailBtnWishlist3, @NonNull LinearLayout fcbBlock0,
      @NonNull LinearLayout fcbBlock1, @NonNull LinearLayout fcbBlock2,
      @NonNull LinearLayout fcbBlock3, @NonNull ImageView fcbIv0, @NonNull ImageView fcbIv1,
      @NonNull ImageView fcbIv2, @NonNull ImageView fcbIv3, @NonNull TextView offerPercentageTv0,
      @NonNull TextView offerPercentageTv1, @NonNull TextView offerPercentageTv2,
      @NonNull TextView offerPercentageTv3, @NonNull LinearLayout offerPriceLayout0,
      @NonNull LinearLayout offerPriceLayout1, @NonNull LinearLayout offerPriceLayout2,
      @NonNull LinearLayout offerPriceLayout3, @NonNull TextView price0, @NonNull TextView price1,
      @NonNull TextView price2, @NonNull TextView price3, @NonNull TextView productListItemPrice0,
      @NonNull TextView productListItemPrice1, @NonNull TextView productListItemPrice2,
      @NonNull TextView productListItemPrice3, @NonNull TextView productName0,
      @NonNull TextView productName1, @NonNull TextView productName2,
      @NonNull TextView productName3, @NonNull RatingBar productRating0,
      @NonNull RatingBar productRating1, @NonNull RatingBar productRating2,
      @NonNull RatingBar productRating3, @NonNull TextView tvRating00,
      @NonNull TextView tvRating01, @NonNull TextView tvRating02, @NonNull TextView tvRating03) {
    this.rootView = rootView;
    this.akProductgridTitle = akProductgridTitle;
    this.btnAddtocart0 = btnAddtocart0;
    this.btnAddtocart1 = btnAddtocart1;
    this.btnAddtocart2 = btnAddtocart2;
    this.btnAddtocart3 = btnAddtocart3;
    this.detailBtnWishlist0 = detailBtnWishlist0;
    this.detailBtnWishlist1 = detailBtnWishlist1;
    this.detailBtnWishlist2 = detailBtnWishlist2;
    this.detailBtnWishlist3 = detailBtnWishlist3;
    this.fcbBlock0 = fcbBlock0;
    this.fcbBlock1 = fcbBlock1;
    this.fcbBlock2 = fcbBlock2;
    this.fcbBlock3 = fcbBlock3;
    this.fcbIv0 = fcbIv0;
    this.fcbIv1 = fcbIv1;
    this.fcbIv2 = fcbIv2;
    this.fcbIv3 = fcbIv3;
    this.offerPercentageTv0 = offerPercentageTv0;
    this.offerPercentageTv1 = offerPercentageTv1;
    this.offerPercentageTv2 = offerPercentageTv2;
    this.offerPercentageTv3 = offerPercentageTv3;
    this.offerPriceLayout0 = offerPriceLayout0;
    this.offerPriceLayout1 = offerPriceLayout1;
    this.offerPriceLayout2 = offerPriceLayout2;
    this.offerPriceLayout3 = offerPriceLayout3;
    this.price0 = price0;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.productListItemPrice0 = productListItemPrice0;
    this.productListItemPrice1 = productListItemPrice1;
    this.productListItemPrice2 = productListItemPrice2;
    this.productListItemPrice3 = productListItemPrice3;
    this.productName0 = productName0;
    this.productName1 = productName1;
    this.productName2 = productName2;
    this.productName3 = productName3;
    this.productRating0 = productRating0;
    this.productRating1 = productRating1;
    this.productRating2 = productRating2;
    this.productRating3 = productRating3;
    this.tvRating00 = tvRating00;
    this.tvRating01 = tvRating01;
    this.tvRating02 = tvRating02;
    this.tvRating03 = tvRating03;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return type, so callers get the grid root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root element are not turned into
   * LayoutParams, and the view is left unattached.
   */
  @NonNull
  public static AkDashboardProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams of the parent's type, and attaches it
   * separately only when asked.
   */
  @NonNull
  public static AkDashboardProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.ak_dashboard_product_grid, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // The view is added before bind runs, so it stays in parent even when bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the 45 required IDs, not only one from inflate.
   * findChildViewById searches below rootView, so rootView's own ID is never a match.
   */
  @NonNull
  public static AkDashboardProductGridBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the ID of the lookup that failed,
    // is still readable after a break.
    int id;
    // Any break leaves this block and falls through to the throw, while a full run returns from
    // inside it.
    missingId: {
      // id is assigned before each lookup, never after, which is what makes the throw name the
      // right ID.
      id = R.id.ak_productgrid_title;
      ViewMoreButton akProductgridTitle = ViewBindings.findChildViewById(rootView, id);
      if (akProductgridTitle == null) {
        break missingId;
      }

      // Every later lookup repeats this assign, find and null-check pattern. The order matters
      // only for which ID gets reported when several are missing.
      id = R.id.btn_addtocart_0;
      ImageView btnAddtocart0 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtocart0 == null) {
        break missingId;
      }

      id = R.id.btn_addtocart_1;
      ImageView btnAddtocart1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtocart1 == null) {
        break missingId;
      }

      id = R.id.btn_addtocart_2;
      ImageView btnAddtocart2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtocart2 == null) {
        break missingId;
      }

      id = R.id.btn_addtocart_3;
      ImageView btnAddtocart3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtocart3 == null) {
        break missingId;
      }

      id = R.id.detail_btn_wishlist0;
      ImageView detailBtnWishlist0 = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnWishlist0 == null) {
        break missingId;
      }

      id = R.id.detail_btn_wishlist1;
      ImageView detailBtnWishlist1 = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnWishlist1 == null) {
        break missingId;
      }

      id = R.id.detail_btn_wishlist2;
      ImageView detailBtnWishlist2 = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnWishlist2 == null) {
        break missingId;
      }

      id = R.id.detail_btn_wishlist3;
      ImageView detailBtnWishlist3 = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnWishlist3 == null) {
        break missingId;
      }

      id = R.id.fcb_block_0;
      LinearLayout fcbBlock0 = ViewBindings.findChildViewById(rootView, id);
      if (fcbBlock0 == null) {
        break missingId;
      }

      id = R.id.fcb_block_1;
      LinearLayout fcbBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (fcbBlock1 == null) {
        break missingId;
      }

      id = R.id.fcb_block_2;
      LinearLayout fcbBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (fcbBlock2 == null) {
        break missingId;
      }

      id = R.id.fcb_block_3;
      LinearLayout fcbBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (fcbBlock3 == null) {
        break missingId;
      }

      id = R.id.fcb_iv_0;
      ImageView fcbIv0 = ViewBindings.findChildViewById(rootView, id);
      if (fcbIv0 == null) {
        break missingId;
      }

      id = R.id.fcb_iv_1;
      ImageView fcbIv1 = ViewBindings.findChildViewById(rootView, id);
      if (fcbIv1 == null) {
        break missingId;
      }

      id = R.id.fcb_iv_2;
      ImageView fcbIv2 = ViewBindings.findChildViewById(rootView, id);
      if (fcbIv2 == null) {
        break missingId;
      }

      id = R.id.fcb_iv_3;
      ImageView fcbIv3 = ViewBindings.findChildViewById(rootView, id);
      if (fcbIv3 == null) {
        break missingId;
      }

      id = R.id.offer_percentage_tv_0;
      TextView offerPercentageTv0 = ViewBindings.findChildViewById(rootView, id);
      if (offerPercentageTv0 == null) {
        break missingId;
      }

      id = R.id.offer_percentage_tv_1;
      TextView offerPercentageTv1 = ViewBindings.findChildViewById(rootView, id);
      if (offerPercentageTv1 == null) {
        break missingId;
      }

      id = R.id.offer_percentage_tv_2;
      TextView offerPercentageTv2 = ViewBindings.findChildViewById(rootView, id);
      if (offerPercentageTv2 == null) {
        break missingId;
      }

      id = R.id.offer_percentage_tv_3;
      TextView offerPercentageTv3 = ViewBindings.findChildViewById(rootView, id);
      if (offerPercentageTv3 == null) {
        break missingId;
      }

      id = R.id.offer_price_layout_0;
      LinearLayout offerPriceLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout0 == null) {
        break missingId;
      }

      id = R.id.offer_price_layout_1;
      LinearLayout offerPriceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout1 == null) {
        break missingId;
      }

      id = R.id.offer_price_layout_2;
      LinearLayout offerPriceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout2 == null) {
        break missingId;
      }

      id = R.id.offer_price_layout_3;
      LinearLayout offerPriceLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLayout3 == null) {
        break missingId;
      }

      id = R.id.price_0;
      TextView price0 = ViewBindings.findChildViewById(rootView, id);
      if (price0 == null) {
        break missingId;
      }

      id = R.id.price_1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price_2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price_3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.product_list_item_price_0;
      TextView productListItemPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (productListItemPrice0 == null) {
        break missingId;
      }

      id = R.id.product_list_item_price_1;
      TextView productListItemPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (productListItemPrice1 == null) {
        break missingId;
      }

      id = R.id.product_list_item_price_2;
      TextView productListItemPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (productListItemPrice2 == null) {
        break missingId;
      }

      id = R.id.product_list_item_price_3;
      TextView productListItemPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (productListItemPrice3 == null) {
        break missingId;
      }

      id = R.id.product_name_0;
      TextView productName0 = ViewBindings.findChildViewById(rootView, id);
      if (productName0 == null) {
        break missingId;
      }

      id = R.id.product_name_1;
      TextView productName1 = ViewBindings.findChildViewById(rootView, id);
      if (productName1 == null) {
        break missingId;
      }

      id = R.id.product_name_2;
      TextView productName2 = ViewBindings.findChildViewById(rootView, id);
      if (productName2 == null) {
        break missingId;
      }

      id = R.id.product_name_3;
      TextView productName3 = ViewBindings.findChildViewById(rootView, id);
      if (productName3 == null) {
        break missingId;
      }

      id = R.id.product_rating_0;
      RatingBar productRating0 = ViewBindings.findChildViewById(rootView, id);
      if (productRating0 == null) {
        break missingId;
      }

      id = R.id.product_rating_1;
      RatingBar productRating1 = ViewBindings.findChildViewById(rootView, id);
      if (productRating1 == null) {
        break missingId;
      }

      id = R.id.product_rating_2;
      RatingBar productRating2 = ViewBindings.findChildViewById(rootView, id);
      if (productRating2 == null) {
        break missingId;
      }

      id = R.id.product_rating_3;
      RatingBar productRating3 = ViewBindings.findChildViewById(rootView, id);
      if (productRating3 == null) {
        break missingId;
      }

      id = R.id.tv_rating_00;
      TextView tvRating00 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating00 == null) {
        break missingId;
      }

      id = R.id.tv_rating_01;
      TextView tvRating01 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating01 == null) {
        break missingId;
      }

      id = R.id.tv_rating_02;
      TextView tvRating02 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating02 == null) {
        break missingId;
      }

      // The last of the 45 checks; getting past it means every required child was found.
      id = R.id.tv_rating_03;
      TextView tvRating03 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating03 == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout. Any other root type throws
      // ClassCastException here, after all child checks have passed.
      return new AkDashboardProductGridBinding((LinearLayout) rootView, akProductgridTitle,
          btnAddtocart0, btnAddtocart1, btnAddtocart2, btnAddtocart3, detailBtnWishlist0,
          detailBtnWishlist1, detailBtnWishlist2, detailBtnWishlist3, fcbBlock0, fcbBlock1,
          fcbBlock2, fcbBlock3, fcbIv0, fcbIv1, fcbIv2, fcbIv3, offerPercentageTv0,
          offerPercentageTv1, offerPercentageTv2, offerPercentageTv3, offerPriceLayout0,
          offerPriceLayout1, offerPriceLayout2, offerPriceLayout3, price0, price1, price2, price3,
          productListItemPrice0, productListItemPrice1, productListItemPrice2, productListItemPrice3,
          productName0, productName1, productName2, productName3, productRating0, productRating1,
          productRating2, productRating3, tvRating00, tvRating01, tvRating02, tvRating03);
    }
    // Turns the integer ID into its package:type/entry name. For example, if the title and
    // btn_addtocart_0 and 1 are found but btn_addtocart_2 is absent, id still equals
    // R.id.btn_addtocart_2 and the message ends with id/btn_addtocart_2.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing child aborts the whole bind; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
