/*
 * Binds the timer_banner_main_layout layout: a LinearLayout root holding a banner container and a
 * ViewMoreButton. bind does not store the banner container view directly. It passes that view to
 * ViewPagerForTimerBannerBinding.bind and keeps the resulting nested binding, so the banner's own
 * children are resolved in the same call. inflate builds the tree and delegates to bind.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;

public final class TimerBannerMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a View; its getRoot is the view found at banner_container.
   */
  @NonNull
  public final ViewPagerForTimerBannerBinding bannerContainer;

  @NonNull
  public final ViewMoreButton timerBannerViewMore;

  private TimerBannerMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerForTimerBannerBinding bannerContainer,
      @NonNull ViewMoreButton timerBannerViewMore) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.timerBannerViewMore = timerBannerViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBannerMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBannerMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards if requested, so bind receives this layout's
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timer_banner_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBannerMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // The nested bind runs before timer_banner_view_more is looked up. Anything it throws
      // propagates uncaught, so a fault inside the banner surfaces before a missing view-more
      // button would be reported.
      ViewPagerForTimerBannerBinding bannerContainer_binding = ViewPagerForTimerBannerBinding.bind(bannerContainer);

      id = R.id.timer_banner_view_more;
      // A view at this id that is not a ViewMoreButton fails at this assignment with
      // ClassCastException.
      ViewMoreButton timerBannerViewMore = ViewBindings.findChildViewById(rootView, id);
      if (timerBannerViewMore == null) {
        break missingId;
      }

      return new TimerBannerMainLayoutBinding((LinearLayout) rootView, bannerContainer_binding,
          timerBannerViewMore);
    }
    // Covers only the two ids checked in this method; failures inside the nested binding never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
