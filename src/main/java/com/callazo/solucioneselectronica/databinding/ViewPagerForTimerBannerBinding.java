/*
 * Gives typed access to a banner layout built from a LoopingViewPager and a linear layout used as
 * its indicator strip, both inside a linear layout root. inflate reads the layout and passes the
 * view to bind. bind resolves the pager and then the indicator, and throws a NullPointerException
 * naming the first one missing. The pager and indicator ids match those used by
 * ViewPagerWithIndicatorLayoutBinding, so each class looks up the same pair of ids in its own
 * layout.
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

import com.asksira.loopingviewpager.LoopingViewPager;
import com.callazo.solucioneselectronica.R;

public final class ViewPagerForTimerBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching below the root, so it is a child view and never the root itself.
   */
  @NonNull
  public final LoopingViewPager akViewpager;

  /**
   * A container for indicator views; this class only holds a reference to it and adds nothing to
   * it.
   */
  @NonNull
  public final LinearLayout frgDashboardViewPagerIndicator;

  private ViewPagerForTimerBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LoopingViewPager akViewpager,
      @NonNull LinearLayout frgDashboardViewPagerIndicator) {
    this.rootView = rootView;
    this.akViewpager = akViewpager;
    this.frgDashboardViewPagerIndicator = frgDashboardViewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerForTimerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerForTimerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added explicitly, so bind always receives
    // the banner layout and not the parent.
    View root = inflater.inflate(R.layout.view_pager_for_timer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerForTimerBannerBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The pager is looked up first. A layout missing both views reports ak_viewpager.
      id = R.id.ak_viewpager;
      LoopingViewPager akViewpager = ViewBindings.findChildViewById(rootView, id);
      if (akViewpager == null) {
        break missingId;
      }

      id = R.id.frg_dashboard_view_pager_indicator;
      LinearLayout frgDashboardViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (frgDashboardViewPagerIndicator == null) {
        break missingId;
      }

      return new ViewPagerForTimerBannerBinding((LinearLayout) rootView, akViewpager,
          frgDashboardViewPagerIndicator);
    }
    // getResourceName turns the failing id into its package:id/entry form, for example ending in
    // id/frg_dashboard_view_pager_indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
