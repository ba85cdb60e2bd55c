/*
 * Binds a layout whose root is a LinearLayout holding a ViewMoreButton and a second LinearLayout,
 * exposed as akFcbTitle and categoryContainerLayout. Inflate builds the tree from
 * R.layout.ak_dashboard_categories_parent, and bind checks both ids in order, so a binding exists
 * only when both views are present.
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

/**
 * A view binding representing an XML layout file.
 */
public final class AkDashboardCategoriesParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewMoreButton akFcbTitle;

  @NonNull
  public final LinearLayout categoryContainerLayout;

  private AkDashboardCategoriesParentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMoreButton akFcbTitle, @NonNull LinearLayout categoryContainerLayout) {
    this.rootView = rootView;
    this.akFcbTitle = akFcbTitle;
    this.categoryContainerLayout = categoryContainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkDashboardCategoriesParentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkDashboardCategoriesParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, which bind
    // needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.ak_dashboard_categories_parent, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkDashboardCategoriesParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ak_fcb_title;
      ViewMoreButton akFcbTitle = ViewBindings.findChildViewById(rootView, id);
      if (akFcbTitle == null) {
        break missingId;
      }

      id = R.id.category_container_layout;
      LinearLayout categoryContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AkDashboardCategoriesParentBinding((LinearLayout) rootView, akFcbTitle,
          categoryContainerLayout);
    }
    // If both views are absent, ak_fcb_title is the one reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
