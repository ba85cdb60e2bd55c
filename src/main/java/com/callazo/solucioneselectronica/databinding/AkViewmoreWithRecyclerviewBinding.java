/*
 * Binds the ak_viewmore_with_recyclerview layout, exposing a ViewMoreButton and a RecyclerView
 * next to the LinearLayout root. inflate creates the tree; the one-argument form passes a null
 * parent and no attach. It then hands the root to bind, which looks both children up in order and
 * returns a binding only when both exist.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;

public final class AkViewmoreWithRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewMoreButton akFrgDashboardBtnViewMore;

  @NonNull
  public final RecyclerView dashboardRv;

  private AkViewmoreWithRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMoreButton akFrgDashboardBtnViewMore, @NonNull RecyclerView dashboardRv) {
    this.rootView = rootView;
    this.akFrgDashboardBtnViewMore = akFrgDashboardBtnViewMore;
    this.dashboardRv = dashboardRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkViewmoreWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkViewmoreWithRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ak_viewmore_with_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkViewmoreWithRecyclerviewBinding bind(@NonNull View rootView) {
    // id always holds the ID last tried. When a lookup fails and the labeled block is left, the
    // exception message therefore names that view. A missing button is reported before the
    // RecyclerView is ever looked up.
    int id;
    missingId: {
      id = R.id.ak_frg_dashboard_btn_view_more;
      ViewMoreButton akFrgDashboardBtnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (akFrgDashboardBtnViewMore == null) {
        break missingId;
      }

      id = R.id.dashboard_rv;
      RecyclerView dashboardRv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other view type makes
      // this line throw ClassCastException rather than the missing-view error.
      return new AkViewmoreWithRecyclerviewBinding((LinearLayout) rootView,
          akFrgDashboardBtnViewMore, dashboardRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
