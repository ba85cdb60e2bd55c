/*
 * Gives typed access to a single indicator image held inside a linear layout root. inflate reads
 * the layout and delegates to bind. bind looks up that one image and either throws a
 * NullPointerException naming it or wraps it, with the cast root, in an instance whose fields are
 * final.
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

public final class ViewPagerIndicatorBinding implements ViewBinding {
  /**
   * Set by casting the view handed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewPageIndicatorId;

  private ViewPagerIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewPageIndicatorId) {
    this.rootView = rootView;
    this.viewPageIndicatorId = viewPageIndicatorId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the indicator layout itself as
    // the view that bind wraps.
    View root = inflater.inflate(R.layout.view_pager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // There is only one required child, so any failure here always reports
      // view_page_indicator_id.
      id = R.id.view_page_indicator_id;
      ImageView viewPageIndicatorId = ViewBindings.findChildViewById(rootView, id);
      if (viewPageIndicatorId == null) {
        break missingId;
      }

      return new ViewPagerIndicatorBinding((LinearLayout) rootView, viewPageIndicatorId);
    }
    // The message ends in id/view_page_indicator_id, the only id this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
