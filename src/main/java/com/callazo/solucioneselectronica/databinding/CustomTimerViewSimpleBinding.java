/*
 * Binds the custom_timer_view_simple layout: a title, one TextView each for hours, minutes and
 * seconds with a label beside each, and a LinearLayout called timerBg. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up all eight children by id and only
 * then calls the private constructor, so a returned binding never holds a null field. A missing
 * child makes bind throw with that view's resource name.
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

public final class CustomTimerViewSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customTimerTitle;

  @NonNull
  public final TextView hrs;

  @NonNull
  public final TextView hrsLabel;

  @NonNull
  public final TextView min;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView sec;

  @NonNull
  public final TextView secLabel;

  /**
   * Unlike the other children, this one is typed LinearLayout. The lookup's generic result is
   * assigned to that type, so if the view with this id is another class, bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout timerBg;

  private CustomTimerViewSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customTimerTitle, @NonNull TextView hrs, @NonNull TextView hrsLabel,
      @NonNull TextView min, @NonNull TextView minLabel, @NonNull TextView sec,
      @NonNull TextView secLabel, @NonNull LinearLayout timerBg) {
    this.rootView = rootView;
    this.customTimerTitle = customTimerTitle;
    this.hrs = hrs;
    this.hrsLabel = hrsLabel;
    this.min = min;
    this.minLabel = minLabel;
    this.sec = sec;
    this.secLabel = secLabel;
    this.timerBg = timerBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimerViewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimerViewSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself rather than the
    // parent; bind depends on getting that root.
    View root = inflater.inflate(R.layout.custom_timer_view_simple, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimerViewSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves the block it holds the first
    // missing view's id. Views after that one are not checked.
    missingId: {
      id = R.id.custom_timer_title;
      TextView customTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTimerTitle == null) {
        break missingId;
      }

      id = R.id.hrs;
      TextView hrs = ViewBindings.findChildViewById(rootView, id);
      if (hrs == null) {
        break missingId;
      }

      id = R.id.hrs_label;
      TextView hrsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrsLabel == null) {
        break missingId;
      }

      id = R.id.min;
      TextView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min_label;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.sec;
      TextView sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      id = R.id.sec_label;
      TextView secLabel = ViewBindings.findChildViewById(rootView, id);
      if (secLabel == null) {
        break missingId;
      }

      id = R.id.timerBg;
      LinearLayout timerBg = ViewBindings.findChildViewById(rootView, id);
      if (timerBg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new CustomTimerViewSimpleBinding((LinearLayout) rootView, customTimerTitle, hrs,
          hrsLabel, min, minLabel, sec, secLabel, timerBg);
    }
    // Resolves the id to its resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
