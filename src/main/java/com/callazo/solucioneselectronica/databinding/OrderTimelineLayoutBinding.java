/*
 * Binds the order_timeline_layout row, pairing a TimelineView from the timelineview library with a
 * detail TextView under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind checks time_marker first and timeline_detail_tv second. The first id it fails to find is
 * named in the exception it throws.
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

import com.github.vipulasri.timelineview.TimelineView;
import com.callazo.solucioneselectronica.R;

public final class OrderTimelineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineView timeMarker;

  @NonNull
  public final TextView timelineDetailTv;

  private OrderTimelineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TimelineView timeMarker, @NonNull TextView timelineDetailTv) {
    this.rootView = rootView;
    this.timeMarker = timeMarker;
    this.timelineDetailTv = timelineDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTimelineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the inflated root, but attaching is left to the
    // explicit addView so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.order_timeline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTimelineLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for the error: a tree missing both views reports time_marker, since
      // the block exits before reaching the second id.
      id = R.id.time_marker;
      TimelineView timeMarker = ViewBindings.findChildViewById(rootView, id);
      if (timeMarker == null) {
        break missingId;
      }

      id = R.id.timeline_detail_tv;
      TextView timelineDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (timelineDetailTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only when both child lookups have
      // succeeded.
      return new OrderTimelineLayoutBinding((LinearLayout) rootView, timeMarker, timelineDetailTv);
    }
    // Example: with time_marker present and timeline_detail_tv absent, id is
    // R.id.timeline_detail_tv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
