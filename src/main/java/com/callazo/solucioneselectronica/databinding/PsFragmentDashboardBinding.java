/*
 * Binds the ps_fragment_dashboard layout, whose outermost element is a RelativeLayout, to typed
 * fields. inflate produces the root and hands it to bind. bind finds the four required children,
 * then builds the binding with the root itself stored as dashboardRootLayout. A missing child
 * stops bind with an exception naming its id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class PsFragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dashboardMainRootLayout;

  /**
   * Holds the same RelativeLayout as the private rootView. It is taken from the root directly, not
   * found by id.
   */
  @NonNull
  public final RelativeLayout dashboardRootLayout;

  @NonNull
  public final LinearLayout dashboardTempRoot;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ScrollView rootScroll;

  private PsFragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dashboardMainRootLayout, @NonNull RelativeLayout dashboardRootLayout,
      @NonNull LinearLayout dashboardTempRoot, @NonNull ProgressBar loadingProgress,
      @NonNull ScrollView rootScroll) {
    this.rootView = rootView;
    this.dashboardMainRootLayout = dashboardMainRootLayout;
    this.dashboardRootLayout = dashboardRootLayout;
    this.dashboardTempRoot = dashboardTempRoot;
    this.loadingProgress = loadingProgress;
    this.rootScroll = rootScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned view is the layout's own root. If attachToParent
   * is true, parent must be non-null because it receives the root through addView.
   */
  @NonNull
  public static PsFragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsFragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboardMainRootLayout;
      LinearLayout dashboardMainRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMainRootLayout == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. A root that is not a RelativeLayout fails
      // here with ClassCastException, and id is not updated for it.
      RelativeLayout dashboardRootLayout = (RelativeLayout) rootView;

      id = R.id.dashboardTempRoot;
      LinearLayout dashboardTempRoot = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTempRoot == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rootScroll;
      ScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      // Reached only when all four lookups found their view. The root is passed twice, as rootView
      // and as dashboardRootLayout.
      return new PsFragmentDashboardBinding((RelativeLayout) rootView, dashboardMainRootLayout,
          dashboardRootLayout, dashboardTempRoot, loadingProgress, rootScroll);
    }
    // id still holds the lookup that failed, and getResourceName gives its name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
