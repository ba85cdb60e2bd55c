/*
 * Gives typed access to a pager layout made of a LoopingViewPager and a linear layout indicator
 * strip inside a linear layout root. inflate reads the layout and calls bind. bind looks up the
 * pager and then the indicator and stops at the first absent one with a NullPointerException. Its
 * lookups, fields and checks match those of ViewPagerForTimerBannerBinding, and only the layout it
 * inflates differs.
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

public final class ViewPagerWithIndicatorLayoutBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts its argument to that type to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found among the root's children, not taken from the root.
   */
  @NonNull
  public final LoopingViewPager akViewpager;

  @NonNull
  public final LinearLayout frgDashboardViewPagerIndicator;

  private ViewPagerWithIndicatorLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ViewPagerWithIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerWithIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view through addView, rather than letting the inflater attach it, keeps the
    // inflated layout as the view passed to bind.
    View root = inflater.inflate(R.layout.view_pager_with_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerWithIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The pager is checked before the indicator, so a layout lacking both reports ak_viewpager.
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

      return new ViewPagerWithIndicatorLayoutBinding((LinearLayout) rootView, akViewpager,
          frgDashboardViewPagerIndicator);
    }
    // For example, a layout with the pager but no indicator reaches this point with id set to
    // frg_dashboard_view_pager_indicator, giving a message ending in
    // id/frg_dashboard_view_pager_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
