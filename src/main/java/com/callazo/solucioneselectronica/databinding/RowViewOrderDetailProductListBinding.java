/*
 * Binds the row_view_order_detail_product_list layout: a LinearLayout root holding a product
 * image, texts for name, quantity, total price, attributes and a review label, two LinearLayout
 * containers and a HorizontalScrollView. inflate creates the tree and hands it to bind. bind looks
 * up each of the nine views by id in declaration order and throws a NullPointerException with the
 * resource name of the first one it cannot find. The binding is only ever built complete; partial
 * construction is impossible because the constructor is private.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowViewOrderDetailProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the layout must use that type at this id; a different widget
   * class fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout orderDetailBtnWriteReview;

  @NonNull
  public final LinearLayout orderDetailLinksContainer;

  /**
   * The lookup is typed as HorizontalScrollView, so swapping the view for another scroll container
   * in the layout also means changing this field.
   */
  @NonNull
  public final HorizontalScrollView orderDetailProductOptionScrollLayout;

  /**
   * Typed as TextView even though its name suggests a container, so code that adds child views to
   * it will not compile.
   */
  @NonNull
  public final TextView productAttributesContainer;

  @NonNull
  public final ImageView rowOrderDetailsProductListImgProductImage;

  @NonNull
  public final TextView rowOrderDetailsProductListTvProductName;

  @NonNull
  public final TextView rowOrderDetailsProductListTvProductQty;

  @NonNull
  public final TextView rowOrderDetailsProductListTvProductTotalPrice;

  @NonNull
  public final TextView tvReviewLabel;

  /**
   * Private, with nine non-null view arguments plus the root, all supplied only by bind.
   */
  private RowViewOrderDetailProductListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderDetailBtnWriteReview,
      @NonNull LinearLayout orderDetailLinksContainer,
      @NonNull HorizontalScrollView orderDetailProductOptionScrollLayout,
      @NonNull TextView productAttributesContainer,
      @NonNull ImageView rowOrderDetailsProductListImgProductImage,
      @NonNull TextView rowOrderDetailsProductListTvProductName,
      @NonNull TextView rowOrderDetailsProductListTvProductQty,
      @NonNull TextView rowOrderDetailsProductListTvProductTotalPrice,
      @NonNull TextView tvReviewLabel) {
    this.rootView = rootView;
    this.orderDetailBtnWriteReview = orderDetailBtnWriteReview;
    this.orderDetailLinksContainer = orderDetailLinksContainer;
    this.orderDetailProductOptionScrollLayout = orderDetailProductOptionScrollLayout;
    this.productAttributesContainer = productAttributesContainer;
    this.rowOrderDetailsProductListImgProductImage = rowOrderDetailsProductListImgProductImage;
    this.rowOrderDetailsProductListTvProductName = rowOrderDetailsProductListTvProductName;
    this.rowOrderDetailsProductListTvProductQty = rowOrderDetailsProductListTvProductQty;
    this.rowOrderDetailsProductListTvProductTotalPrice = rowOrderDetailsProductListTvProductTotalPrice;
    this.tvReviewLabel = tvReviewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowViewOrderDetailProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is built without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowViewOrderDetailProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation, and attaching is done manually below; this way bind
    // always receives the row's own root. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.row_view_order_detail_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowViewOrderDetailProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the failing view. For
    // example, if everything up to product_attributes_container is present but the product image
    // is missing, id holds row_order_details_product_list_img_product_image when the block exits.
    missingId: {
      id = R.id.order_detail_btn_write_review;
      LinearLayout orderDetailBtnWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBtnWriteReview == null) {
        break missingId;
      }

      id = R.id.order_detail_links_container;
      LinearLayout orderDetailLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLinksContainer == null) {
        break missingId;
      }

      id = R.id.order_detail_product_option_scroll_layout;
      // findChildViewById returns the view with an inferred generic type, so a mismatch between
      // the layout widget and HorizontalScrollView fails at this assignment, not at the null
      // check.
      HorizontalScrollView orderDetailProductOptionScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailProductOptionScrollLayout == null) {
        break missingId;
      }

      id = R.id.product_attributes_container;
      TextView productAttributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productAttributesContainer == null) {
        break missingId;
      }

      id = R.id.row_order_details_product_list_img_product_image;
      ImageView rowOrderDetailsProductListImgProductImage = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderDetailsProductListImgProductImage == null) {
        break missingId;
      }

      id = R.id.row_order_details_product_list_tv_product_name;
      TextView rowOrderDetailsProductListTvProductName = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderDetailsProductListTvProductName == null) {
        break missingId;
      }

      id = R.id.row_order_details_product_list_tv_product_qty;
      TextView rowOrderDetailsProductListTvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderDetailsProductListTvProductQty == null) {
        break missingId;
      }

      id = R.id.row_order_details_product_list_tv_product_total_price;
      TextView rowOrderDetailsProductListTvProductTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderDetailsProductListTvProductTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvReviewLabel;
      TextView tvReviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException after all
      // child lookups have passed.
      return new RowViewOrderDetailProductListBinding((LinearLayout) rootView,
          orderDetailBtnWriteReview, orderDetailLinksContainer,
          orderDetailProductOptionScrollLayout, productAttributesContainer,
          rowOrderDetailsProductListImgProductImage, rowOrderDetailsProductListTvProductName,
          rowOrderDetailsProductListTvProductQty, rowOrderDetailsProductListTvProductTotalPrice,
          tvReviewLabel);
    }
    // Reached only via break. The numeric id is resolved to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
