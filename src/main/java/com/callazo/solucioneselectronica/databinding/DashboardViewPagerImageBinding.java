/*
 * Binds the dashboard_view_pager_image layout, a LinearLayout root holding one ImageView, and
 * exposes that image through a final field. inflate builds the tree and passes its root to bind,
 * which returns a binding only when the ImageView is found and otherwise throws with its resource
 * name.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class DashboardViewPagerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to this type, so a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView dashboardViewPagerImage;

  private DashboardViewPagerImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashboardViewPagerImage) {
    this.rootView = rootView;
    this.dashboardViewPagerImage = dashboardViewPagerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardViewPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardViewPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root, not the parent, so bind receives the
    // LinearLayout itself.
    View root = inflater.inflate(R.layout.dashboard_view_pager_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardViewPagerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dashboard_view_pager_image;
      ImageView dashboardViewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardViewPagerImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DashboardViewPagerImageBinding((LinearLayout) rootView, dashboardViewPagerImage);
    }
    // Reached only when the ImageView lookup returned null; the id is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
