/*
 * Holds typed references to the views of one checkout order review row: the product image, the
 * name, quantity and total price labels, and the attribute container, links container and links
 * title. Either inflate overload creates the row from its layout and hands it to bind, and bind
 * can also be called on a row view inflated elsewhere. bind finds all eight child views in a fixed
 * order and throws on the first one that is absent, so a binding only exists when the layout has
 * every view.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowCheckoutOrderReviewBinding implements ViewBinding {
  /**
   * Top-level row view, returned by getRoot; bind takes it from the passed view with a
   * LinearLayout cast rather than a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout reviewOrderLinksContainer;

  @NonNull
  public final TextView reviewOrderLinksTitleTv;

  /**
   * This class only finds the attribute and links containers and adds nothing to them, so anything
   * shown inside must be added through these references.
   */
  @NonNull
  public final LinearLayout reviewOrderProductContainerAttribute;

  @NonNull
  public final LinearLayout reviewOrderProductContainerLinks;

  @NonNull
  public final ImageView reviewOrderProductImage;

  @NonNull
  public final TextView reviewOrderProductTvName;

  @NonNull
  public final TextView reviewOrderProductTvQty;

  @NonNull
  public final TextView reviewOrderProductTvTotalPrice;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RowCheckoutOrderReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reviewOrderLinksContainer, @NonNull TextView reviewOrderLinksTitleTv,
      @NonNull LinearLayout reviewOrderProductContainerAttribute,
      @NonNull LinearLayout reviewOrderProductContainerLinks,
      @NonNull ImageView reviewOrderProductImage, @NonNull TextView reviewOrderProductTvName,
      @NonNull TextView reviewOrderProductTvQty,
      @NonNull TextView reviewOrderProductTvTotalPrice) {
    this.rootView = rootView;
    this.reviewOrderLinksContainer = reviewOrderLinksContainer;
    this.reviewOrderLinksTitleTv = reviewOrderLinksTitleTv;
    this.reviewOrderProductContainerAttribute = reviewOrderProductContainerAttribute;
    this.reviewOrderProductContainerLinks = reviewOrderProductContainerLinks;
    this.reviewOrderProductImage = reviewOrderProductImage;
    this.reviewOrderProductTvName = reviewOrderProductTvName;
    this.reviewOrderProductTvQty = reviewOrderProductTvQty;
    this.reviewOrderProductTvTotalPrice = reviewOrderProductTvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row without parent layout params; the caller attaches getRoot() later.
   */
  @NonNull
  public static RowCheckoutOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckoutOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the layout params here. Attaching is done by hand so that
    // bind always receives the row itself and not the parent that LayoutInflater returns on
    // attach.
    View root = inflater.inflate(R.layout.row_checkout_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckoutOrderReviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id naming the
    // first of the eight views that could not be found.
    missingId: {
      id = R.id.review_order_links_container;
      LinearLayout reviewOrderLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderLinksContainer == null) {
        break missingId;
      }

      id = R.id.review_order_links_title_tv;
      TextView reviewOrderLinksTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderLinksTitleTv == null) {
        break missingId;
      }

      id = R.id.review_order_product_container_attribute;
      LinearLayout reviewOrderProductContainerAttribute = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductContainerAttribute == null) {
        break missingId;
      }

      id = R.id.review_order_product_container_links;
      LinearLayout reviewOrderProductContainerLinks = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductContainerLinks == null) {
        break missingId;
      }

      id = R.id.review_order_product_image;
      ImageView reviewOrderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductImage == null) {
        break missingId;
      }

      id = R.id.review_order_product_tv_name;
      TextView reviewOrderProductTvName = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductTvName == null) {
        break missingId;
      }

      id = R.id.review_order_product_tv_qty;
      TextView reviewOrderProductTvQty = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductTvQty == null) {
        break missingId;
      }

      id = R.id.review_order_product_tv_total_price;
      TextView reviewOrderProductTvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderProductTvTotalPrice == null) {
        break missingId;
      }

      // The cast assumes the row's top element is a LinearLayout; any other type throws
      // ClassCastException here, even when all the children were found.
      return new RowCheckoutOrderReviewBinding((LinearLayout) rootView, reviewOrderLinksContainer,
          reviewOrderLinksTitleTv, reviewOrderProductContainerAttribute,
          reviewOrderProductContainerLinks, reviewOrderProductImage, reviewOrderProductTvName,
          reviewOrderProductTvQty, reviewOrderProductTvTotalPrice);
    }
    // Reached only through a break; the exception message carries the full resource name of the
    // missing ID rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
