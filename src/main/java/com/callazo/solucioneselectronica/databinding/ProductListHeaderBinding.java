/*
 * Gives typed access to the views of the product_list_header layout so callers reach them without
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * finds each required child by id and only then calls the private constructor, and it can also be
 * called directly on a view that is already inflated. A binding is built only when every view is
 * present, so all its fields are non-null. The first failed lookup aborts with an exception that
 * names the missing id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ProductListHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever view it receives to LinearLayout, so the layout's
   * outermost element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final FrameLayout btnShoppingCart;

  @NonNull
  public final ImageView btnSorting;

  @NonNull
  public final ImageView btnToggleView;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final LinearLayout headerChildView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShoppingCart;

  @NonNull
  public final FrameLayout productListFilter;

  @NonNull
  public final LinearLayout productListOptionsLayout;

  /**
   * Holds the same LinearLayout as rootView. bind sets it from the root itself rather than from a
   * child lookup, which exposes the root as a public field while rootView is reachable only
   * through getRoot().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores the references.
   */
  private ProductListHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFilter,
      @NonNull FrameLayout btnShoppingCart, @NonNull ImageView btnSorting,
      @NonNull ImageView btnToggleView, @NonNull RelativeLayout fragmentProductHeader,
      @NonNull LinearLayout headerChildView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShoppingCart, @NonNull FrameLayout productListFilter,
      @NonNull LinearLayout productListOptionsLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvCartCount, @NonNull TextView tvCategory, @NonNull TextView tvFilterCount,
      @NonNull TextView tvProductCount, @NonNull TextView tvProductLabel) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnShoppingCart = btnShoppingCart;
    this.btnSorting = btnSorting;
    this.btnToggleView = btnToggleView;
    this.fragmentProductHeader = fragmentProductHeader;
    this.headerChildView = headerChildView;
    this.ivBack = ivBack;
    this.ivShoppingCart = ivShoppingCart;
    this.productListFilter = productListFilter;
    this.productListOptionsLayout = productListOptionsLayout;
    this.rootLayout = rootLayout;
    this.tvCartCount = tvCartCount;
    this.tvCategory = tvCategory;
    this.tvFilterCount = tvFilterCount;
    this.tvProductCount = tvProductCount;
    this.tvProductLabel = tvProductLabel;
  }

  /**
   * Satisfies the ViewBinding contract, letting generic code get the top-level view this binding
   * was built from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout parameters from a parent. Equivalent to
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ProductListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_list_header, parent, false);
    // Attaching here instead of through the inflater keeps root as the layout's own top view. An
    // attaching inflate would return the parent, and bind would then search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first one missing, so only that
   * id is reported even if several are absent.
   */
  @NonNull
  public static ProductListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnShoppingCart;
      FrameLayout btnShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingCart == null) {
        break missingId;
      }

      id = R.id.btnSorting;
      ImageView btnSorting = ViewBindings.findChildViewById(rootView, id);
      if (btnSorting == null) {
        break missingId;
      }

      id = R.id.btnToggleView;
      ImageView btnToggleView = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleView == null) {
        break missingId;
      }

      id = R.id.fragment_product_header;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
        break missingId;
      }

      id = R.id.headerChildView;
      LinearLayout headerChildView = ViewBindings.findChildViewById(rootView, id);
      if (headerChildView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShoppingCart;
      ImageView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.productListFilter;
      FrameLayout productListFilter = ViewBindings.findChildViewById(rootView, id);
      if (productListFilter == null) {
        break missingId;
      }

      id = R.id.productListOptionsLayout;
      LinearLayout productListOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productListOptionsLayout == null) {
        break missingId;
      }

      // No lookup happens here, so id is left unchanged. If the root is not a LinearLayout, this
      // line fails with ClassCastException instead of the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvFilterCount;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = R.id.tvProductLabel;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root is passed twice, as rootView
      // and again as rootLayout.
      return new ProductListHeaderBinding((LinearLayout) rootView, btnFilter, btnShoppingCart,
          btnSorting, btnToggleView, fragmentProductHeader, headerChildView, ivBack,
          ivShoppingCart, productListFilter, productListOptionsLayout, rootLayout, tvCartCount,
          tvCategory, tvFilterCount, tvProductCount, tvProductLabel);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing
    // tvCartCount is reported by that name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
