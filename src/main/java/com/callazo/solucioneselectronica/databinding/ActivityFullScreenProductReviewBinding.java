/*
 * Gives typed access to the views of the full-screen product review layout: action-bar buttons, a
 * collapsing toolbar, a tab layout, a ViewPager and a review summary section. inflate creates the
 * tree and hands it to bind. bind looks up thirteen required children one after another, turning
 * the one under R.id.reviewSummary into a nested ReviewSummeryBinding. Construction happens only
 * after every lookup succeeds; the first null ends the chain with a NullPointerException that
 * names that id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.callazo.solucioneselectronica.R;

public final class ActivityFullScreenProductReviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to RelativeLayout without a check, so
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBtnBack1;

  @NonNull
  public final ImageView actionBarBtnHomeButton;

  @NonNull
  public final ImageView actionBarBtnOpenSearchDialog;

  @NonNull
  public final FrameLayout actionBarBtnShoppingCart;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager reviewPager;

  /**
   * Nested binding, not a view; bind creates it from the child with id R.id.reviewSummary, after
   * that child is confirmed non-null.
   */
  @NonNull
  public final ReviewSummeryBinding reviewSummary;

  @NonNull
  public final LinearLayout reviewToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so a half-filled binding cannot exist: only bind calls it, and only once all thirteen
   * lookups have returned non-null.
   */
  private ActivityFullScreenProductReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBtnBack1, @NonNull ImageView actionBarBtnHomeButton,
      @NonNull ImageView actionBarBtnOpenSearchDialog,
      @NonNull FrameLayout actionBarBtnShoppingCart,
      @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
      @NonNull RelativeLayout fragmentProductHeader, @NonNull ImageView ivBack,
      @NonNull ViewPager reviewPager, @NonNull ReviewSummeryBinding reviewSummary,
      @NonNull LinearLayout reviewToolbar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvActivityName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBarBtnBack1 = actionBarBtnBack1;
    this.actionBarBtnHomeButton = actionBarBtnHomeButton;
    this.actionBarBtnOpenSearchDialog = actionBarBtnOpenSearchDialog;
    this.actionBarBtnShoppingCart = actionBarBtnShoppingCart;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.fragmentProductHeader = fragmentProductHeader;
    this.ivBack = ivBack;
    this.reviewPager = reviewPager;
    this.reviewSummary = reviewSummary;
    this.reviewToolbar = reviewToolbar;
    this.tabLayout = tabLayout;
    this.tvActivityName = tvActivityName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent shapes the root's layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static ActivityFullScreenProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent throws at parent.addView.
   */
  @NonNull
  public static ActivityFullScreenProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the explicit addView below is the only attach step, keeping the
    // root from being added twice.
    View root = inflater.inflate(R.layout.activity_full_screen_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenProductReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in the order of the fields; a break leaves the block with id naming the first
    // view not found. The only exit without a break is the return at its end.
    missingId: {
      id = R.id.action_bar_btn_back_1;
      ImageView actionBarBtnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnBack1 == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_home_button;
      ImageView actionBarBtnHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnHomeButton == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_open_search_dialog;
      ImageView actionBarBtnOpenSearchDialog = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnOpenSearchDialog == null) {
        break missingId;
      }

      id = R.id.action_bar_btn_shopping_cart;
      FrameLayout actionBarBtnShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnShoppingCart == null) {
        break missingId;
      }

      id = R.id.collapsingToolBarLayout;
      // Material widgets are found the same way as platform views. The lookup's type comes from
      // the assignment, so a view of another class under this id fails with ClassCastException
      // rather than returning null.
      CollapsingToolbarLayout collapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBarLayout == null) {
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

      id = R.id.reviewPager;
      ViewPager reviewPager = ViewBindings.findChildViewById(rootView, id);
      if (reviewPager == null) {
        break missingId;
      }

      id = R.id.reviewSummary;
      // Fetched as a plain View and null-checked before binding, so a missing summary section is
      // reported under its own id rather than failing inside the nested bind.
      View reviewSummary = ViewBindings.findChildViewById(rootView, id);
      if (reviewSummary == null) {
        break missingId;
      }
      ReviewSummeryBinding reviewSummaryBinding = ReviewSummeryBinding.bind(reviewSummary);

      id = R.id.review_toolbar;
      LinearLayout reviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reviewToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFullScreenProductReviewBinding((RelativeLayout) rootView,
          actionBarBtnBack1, actionBarBtnHomeButton, actionBarBtnOpenSearchDialog,
          actionBarBtnShoppingCart, collapsingToolBarLayout, fragmentProductHeader, ivBack,
          reviewPager, reviewSummaryBinding, reviewToolbar, tabLayout, tvActivityName, tvTitle);
    }
    // Reached only through a break. Example: if tabLayout is missing, the ten lookups before it
    // pass, id is R.id.tabLayout, and the message ends with its resource name in the form
    // package:id/tabLayout. tvActivityName and tvTitle are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
