/*
 * Gives typed access to a single time-slot row: a text and a selection image inside a linear
 * layout root. inflate reads the layout and delegates to bind. bind finds the image and then the
 * text, and throws a NullPointerException naming the first one it cannot find. Otherwise it stores
 * both views, with the cast root, in final fields.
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

public final class TimeslotLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout to fill this field, so it must receive the row's own
   * root view, not a parent or a child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView timeslotSelectedIv;

  @NonNull
  public final TextView timeslotTv;

  private TimeslotLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView timeslotSelectedIv, @NonNull TextView timeslotTv) {
    this.rootView = rootView;
    this.timeslotSelectedIv = timeslotSelectedIv;
    this.timeslotTv = timeslotTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added manually, so that bind is given the row view
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.timeslot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The image is checked first. If the image and the text are both absent, the message names
      // timeslot_selected_iv.
      id = R.id.timeslot_selected_iv;
      ImageView timeslotSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (timeslotSelectedIv == null) {
        break missingId;
      }

      id = R.id.timeslot_tv;
      TextView timeslotTv = ViewBindings.findChildViewById(rootView, id);
      if (timeslotTv == null) {
        break missingId;
      }

      return new TimeslotLayoutBinding((LinearLayout) rootView, timeslotSelectedIv, timeslotTv);
    }
    // For example, an absent timeslot_tv with the image present leaves id pointing at timeslot_tv,
    // and getResourceName gives a name ending in id/timeslot_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
