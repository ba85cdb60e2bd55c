/*
 * Gives typed references to the views of the custom_timer_view_block layout, so callers can read
 * and set them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves each required child by id and passes them all to the private
 * constructor, the only way an instance is created. The fields are final and set once, so a
 * binding keeps pointing at the same views for its whole life. If any required child is absent,
 * bind throws rather than returning a partial binding.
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

public final class CustomTimerViewBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTimerTitle;

  /**
   * Each time unit has two TextViews with suffixes 0 and 1, plus a label. bind requires all six
   * paired views and the three labels, so none of these fields can be null.
   */
  @NonNull
  public final TextView hrs0;

  @NonNull
  public final TextView hrs1;

  @NonNull
  public final TextView hrsLabel;

  @NonNull
  public final TextView min0;

  @NonNull
  public final TextView min1;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView sec0;

  @NonNull
  public final TextView sec1;

  @NonNull
  public final TextView secLabel;

  private CustomTimerViewBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customTimerTitle, @NonNull TextView hrs0, @NonNull TextView hrs1,
      @NonNull TextView hrsLabel, @NonNull TextView min0, @NonNull TextView min1,
      @NonNull TextView minLabel, @NonNull TextView sec0, @NonNull TextView sec1,
      @NonNull TextView secLabel) {
    this.rootView = rootView;
    this.customTimerTitle = customTimerTitle;
    this.hrs0 = hrs0;
    this.hrs1 = hrs1;
    this.hrsLabel = hrsLabel;
    this.min0 = min0;
    this.min1 = min1;
    this.minLabel = minLabel;
    this.sec0 = sec0;
    this.sec1 = sec1;
    this.secLabel = secLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimerViewBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimerViewBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because, with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then cast the wrong view. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.custom_timer_view_block, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimerViewBlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first missing view. Lookups run in this fixed order and stop at the first miss;
    // for example, if hrs_1 is absent, the later lookups never run.
    missingId: {
      id = R.id.custom_timer_title;
      TextView customTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTimerTitle == null) {
        break missingId;
      }

      id = R.id.hrs_0;
      TextView hrs0 = ViewBindings.findChildViewById(rootView, id);
      if (hrs0 == null) {
        break missingId;
      }

      id = R.id.hrs_1;
      TextView hrs1 = ViewBindings.findChildViewById(rootView, id);
      if (hrs1 == null) {
        break missingId;
      }

      id = R.id.hrs_label;
      TextView hrsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrsLabel == null) {
        break missingId;
      }

      id = R.id.min_0;
      TextView min0 = ViewBindings.findChildViewById(rootView, id);
      if (min0 == null) {
        break missingId;
      }

      id = R.id.min_1;
      TextView min1 = ViewBindings.findChildViewById(rootView, id);
      if (min1 == null) {
        break missingId;
      }

      id = R.id.min_label;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.sec_0;
      TextView sec0 = ViewBindings.findChildViewById(rootView, id);
      if (sec0 == null) {
        break missingId;
      }

      id = R.id.sec_1;
      TextView sec1 = ViewBindings.findChildViewById(rootView, id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.sec_label;
      TextView secLabel = ViewBindings.findChildViewById(rootView, id);
      if (secLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout, even if
      // every child was found.
      return new CustomTimerViewBlockBinding((LinearLayout) rootView, customTimerTitle, hrs0, hrs1,
          hrsLabel, min0, min1, minLabel, sec0, sec1, secLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
