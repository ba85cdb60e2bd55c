/*
 * Binds the circle-style category tile layout. Both inflate overloads feed the inflated root to
 * bind, which finds three required children in order and either returns an instance or throws
 * naming the first absent ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AkDashboardTopCategoryCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gradientView;

  /**
   * Typed as CircleImageView from the hdodenhof library, while the square variant binds the same
   * iv_dashboard_cat ID as a plain ImageView. A view of another class under this ID makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivDashboardCat;

  @NonNull
  public final TextView tvDashboardCatName;

  private AkDashboardTopCategoryCircleBinding(@NonNull LinearLayout rootView,
      @NonNull View gradientView, @NonNull CircleImageView ivDashboardCat,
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
  public static AkDashboardTopCategoryCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkDashboardTopCategoryCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.ak_dashboard_top_category_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkDashboardTopCategoryCircleBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value set just before the failing lookup, so the exception below names that
    // view. For example, a missing tv_dashboard_cat_name leaves id at R.id.tv_dashboard_cat_name.
    missingId: {
      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.iv_dashboard_cat;
      CircleImageView ivDashboardCat = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboardCat == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_cat_name;
      TextView tvDashboardCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardCatName == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must also be a LinearLayout, or the
      // cast throws.
      return new AkDashboardTopCategoryCircleBinding((LinearLayout) rootView, gradientView,
          ivDashboardCat, tvDashboardCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
