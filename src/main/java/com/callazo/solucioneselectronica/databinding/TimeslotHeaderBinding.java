/*
 * Gives typed access to the time-slot header layout: day and date texts, an arrow image and a
 * parent linear layout, all inside a linear layout root. inflate reads the layout and passes it to
 * bind. bind resolves the four children one after another and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When every lookup succeeds, the private
 * constructor stores the views in final fields.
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

public final class TimeslotHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. timeslotHeaderParentView is found by searching below this root, so it is
   * a separate view nested inside it, not the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView timeSlowSelectionArrow;

  @NonNull
  public final TextView timeslotHeaderDate;

  @NonNull
  public final TextView timeslotHeaderDay;

  @NonNull
  public final LinearLayout timeslotHeaderParentView;

  private TimeslotHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView timeSlowSelectionArrow, @NonNull TextView timeslotHeaderDate,
      @NonNull TextView timeslotHeaderDay, @NonNull LinearLayout timeslotHeaderParentView) {
    this.rootView = rootView;
    this.timeSlowSelectionArrow = timeSlowSelectionArrow;
    this.timeslotHeaderDate = timeslotHeaderDate;
    this.timeslotHeaderDay = timeslotHeaderDay;
    this.timeslotHeaderParentView = timeslotHeaderParentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from any container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards keeps the inflated view, not the parent,
    // as the object given to bind.
    View root = inflater.inflate(R.layout.timeslot_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the order arrow, date, day, parent view, so the error message always names
      // the earliest absent id in this sequence.
      id = R.id.time_slow_selection_arrow;
      ImageView timeSlowSelectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (timeSlowSelectionArrow == null) {
        break missingId;
      }

      id = R.id.timeslot_header_date;
      TextView timeslotHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (timeslotHeaderDate == null) {
        break missingId;
      }

      id = R.id.timeslot_header_day;
      TextView timeslotHeaderDay = ViewBindings.findChildViewById(rootView, id);
      if (timeslotHeaderDay == null) {
        break missingId;
      }

      id = R.id.timeslot_header_parent_view;
      LinearLayout timeslotHeaderParentView = ViewBindings.findChildViewById(rootView, id);
      if (timeslotHeaderParentView == null) {
        break missingId;
      }

      return new TimeslotHeaderBinding((LinearLayout) rootView, timeSlowSelectionArrow,
          timeslotHeaderDate, timeslotHeaderDay, timeslotHeaderParentView);
    }
    // For example, if the date text is absent but the arrow is present, id still holds
    // timeslot_header_date here and the message ends in id/timeslot_header_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
