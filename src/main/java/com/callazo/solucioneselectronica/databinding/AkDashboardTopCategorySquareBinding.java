/*
 * Binds the square-style category tile layout with the same three child IDs and lookup order as
 * the circle variant. It differs in its layout resource and in binding iv_dashboard_cat as a plain
 * ImageView. Inflate feeds the inflated root to bind, which returns an instance or throws on the
 * first absent child.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class AkDashboardTopCategorySquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ImageView ivDashboardCat;

  @NonNull
  public final TextView tvDashboardCatName;

  private AkDashboardTopCategorySquareBinding(@NonNull LinearLayout rootView,
      @NonNull View gradientView, @NonNull ImageView ivDashboardCat,
      @NonNull TextView tvDashboardCatName) {
    this.rootView = rootView;
    this.gradientView = gradientView;
    this.ivDashboardCat = ivDashboardCat;
    this.tvDashboardCatName = tvDashboardCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkDashboardTopCategorySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkDashboardTopCategorySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.ak_dashboard_top_category_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkDashboardTopCategorySquareBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the failing ID, for example
    // R.id.gradient_view if the very first child is absent.
    int id;
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_cat;
      ImageView ivDashboardCat = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardCat == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_cat_name;
      TextView tvDashboardCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardCatName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new AkDashboardTopCategorySquareBinding((LinearLayout) rootView, gradientView,
          ivDashboardCat, tvDashboardCatName);
    }
    // getResourceName converts the integer ID into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
