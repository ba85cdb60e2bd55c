/*
 * Binds the views of the activity_product_details layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already have. bind resolves each required child by ID in a
 * fixed order and builds an instance only when every one is found. The root must be a
 * CoordinatorLayout; it is stored twice, as the private rootView returned by getRoot and as the
 * public rootLayout.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept private so that getRoot is the ViewBinding way to reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView actionBarBtnBack1;

  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final LinearLayout btnBuyNow;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final FrameLayout btnHomeShoppingCart;

  @NonNull
  public final TextView btnOutOfStock;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout btnShoppingCart;

  @NonNull
  public final ImageView buyNowIv;

  @NonNull
  public final ImageView cartIv;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout noProductLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it refers to the same view
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvCartCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; the arguments are
   * stored as given, with no checks of their own.
   */
  private ActivityProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView actionBarBtnBack1, @NonNull LinearLayout btnAddToCart,
      @NonNull LinearLayout btnBuyNow, @NonNull LinearLayout btnContainer,
      @NonNull ImageView btnHome, @NonNull FrameLayout btnHomeShoppingCart,
      @NonNull TextView btnOutOfStock, @NonNull ImageView btnSearch,
      @NonNull FrameLayout btnShoppingCart, @NonNull ImageView buyNowIv, @NonNull ImageView cartIv,
      @NonNull LinearLayout detailsContainer, @NonNull RelativeLayout fragmentProductHeader,
      @NonNull ImageView ivBack, @NonNull RelativeLayout noProductLayout,
      @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayout toolbar, @NonNull TextView tvActivityName, @NonNull TextView tvBuyNow,
      @NonNull TextView tvCartCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBarBtnBack1 = actionBarBtnBack1;
    this.btnAddToCart = btnAddToCart;
    this.btnBuyNow = btnBuyNow;
    this.btnContainer = btnContainer;
    this.btnHome = btnHome;
    this.btnHomeShoppingCart = btnHomeShoppingCart;
    this.btnOutOfStock = btnOutOfStock;
    this.btnSearch = btnSearch;
    this.btnShoppingCart = btnShoppingCart;
    this.buyNowIv = buyNowIv;
    this.cartIv = cartIv;
    this.detailsContainer = detailsContainer;
    this.fragmentProductHeader = fragmentProductHeader;
    this.ivBack = ivBack;
    this.noProductLayout = noProductLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvActivityName = tvActivityName;
    this.tvBuyNow = tvBuyNow;
    this.tvCartCount = tvCartCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view, which bind needs; with true,
    // LayoutInflater would return the parent instead. The parent is still passed so root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below, so the
    // first missing view ends the method and later IDs are never checked.
    missingId: {
      id = R.id.action_bar_btn_back_1;
      // findChildViewById searches the root's children, not the root itself, and its result is
      // cast to the declared type, so a view of another class under this ID throws
      // ClassCastException here.
      ImageView actionBarBtnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnBack1 == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      LinearLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnBuyNow;
      LinearLayout btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnHomeShoppingCart;
      FrameLayout btnHomeShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeShoppingCart == null) {
        break missingId;
      }

      id = R.id.btnOutOfStock;
      TextView btnOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (btnOutOfStock == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnShoppingCart;
      FrameLayout btnShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingCart == null) {
        break missingId;
      }

      id = R.id.buyNowIv;
      ImageView buyNowIv = ViewBindings.findChildViewById(rootView, id);
      if (buyNowIv == null) {
        break missingId;
      }

      id = R.id.cartIv;
      ImageView cartIv = ViewBindings.findChildViewById(rootView, id);
      if (cartIv == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_product_header;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.noProductLayout;
      RelativeLayout noProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProductLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so a root that is not a
      // CoordinatorLayout throws ClassCastException before the remaining lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCartCount;
      TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityProductDetailsBinding((CoordinatorLayout) rootView, actionBarBtnBack1,
          btnAddToCart, btnBuyNow, btnContainer, btnHome, btnHomeShoppingCart, btnOutOfStock,
          btnSearch, btnShoppingCart, buyNowIv, cartIv, detailsContainer, fragmentProductHeader,
          ivBack, noProductLayout, progressBar, rootLayout, toolbar, tvActivityName, tvBuyNow,
          tvCartCount, tvTitle);
    }
    // Turns the failing ID into its full resource name: if btnAddToCart were absent, id would hold
    // R.id.btnAddToCart and the message would end with <package>:id/btnAddToCart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind either give a complete binding or
    // raise an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
