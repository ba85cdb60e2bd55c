/*
 * Gives typed access to the views of the image pager layout: a header with back, download and
 * share buttons, an ImageViewPager, and a horizontally scrolling page-indicator strip. inflate
 * creates the tree and passes it to bind. bind looks up seven required children in order and
 * throws a NullPointerException naming the first one not found. The root view is exposed twice,
 * through getRoot and through rootLayout, and both refer to the same object.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ImageViewPager;

public final class ActivityImageViewPagerBinding implements ViewBinding {
  /**
   * Same object as rootLayout; bind casts its argument to RelativeLayout, so another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView activityFullScreenContainerHorizontalScrollViewImageIndicator;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout pageIndicatorLayout;

  @NonNull
  public final ImageView productDetailViewPagerImgDownload;

  @NonNull
  public final ImageView productDetailViewPagerImgShare;

  /**
   * Not looked up: it is the root itself, so it never goes missing and its id never reaches the
   * error message.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageViewPager viewPager;

  /**
   * Private; only bind builds instances, passing the root twice, once as rootView and once as
   * rootLayout.
   */
  private ActivityImageViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView activityFullScreenContainerHorizontalScrollViewImageIndicator,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout pageIndicatorLayout, @NonNull ImageView productDetailViewPagerImgDownload,
      @NonNull ImageView productDetailViewPagerImgShare, @NonNull RelativeLayout rootLayout,
      @NonNull ImageViewPager viewPager) {
    this.rootView = rootView;
    this.activityFullScreenContainerHorizontalScrollViewImageIndicator = activityFullScreenContainerHorizontalScrollViewImageIndicator;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.pageIndicatorLayout = pageIndicatorLayout;
    this.productDetailViewPagerImgDownload = productDetailViewPagerImgDownload;
    this.productDetailViewPagerImgShare = productDetailViewPagerImgShare;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root is added at most once, by the addView below; the parent only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.activity_image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id always names the last lookup attempted, so a break leaves it pointing at the view that
    // came back null.
    missingId: {
      id = R.id.activity_full_screen_container_horizontal_scroll_view_image_indicator;
      HorizontalScrollView activityFullScreenContainerHorizontalScrollViewImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityFullScreenContainerHorizontalScrollViewImageIndicator == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pageIndicatorLayout;
      LinearLayout pageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.product_detail_view_pager_img_download;
      ImageView productDetailViewPagerImgDownload = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewPagerImgDownload == null) {
        break missingId;
      }

      id = R.id.product_detail_view_pager_img_share;
      ImageView productDetailViewPagerImgShare = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewPagerImgShare == null) {
        break missingId;
      }

      // Taken by cast rather than by findChildViewById, which searches only below the view it is
      // given and so would not find the root's own id.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.viewPager;
      // The lookup casts to ImageViewPager unchecked, so a view of another class under this id
      // fails with ClassCastException instead of returning null.
      ImageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImageViewPagerBinding((RelativeLayout) rootView,
          activityFullScreenContainerHorizontalScrollViewImageIndicator, headerLayout, ivBack,
          pageIndicatorLayout, productDetailViewPagerImgDownload, productDetailViewPagerImgShare,
          rootLayout, viewPager);
    }
    // Example: if product_detail_view_pager_img_share is missing, the five lookups before it pass
    // and the message names that id; viewPager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
