/*
 * Gives typed access to the timer card layout: an inner linear layout, a countdown view, a card
 * and a title text, plus the linear layout at its root. Both inflate overloads read the layout and
 * hand the new view to bind. bind finds each required child in a fixed order and builds the
 * instance through the private constructor. bind can also wrap a view inflated some other way.
 * Every field is final and set once, so an instance always points at the same view tree.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.callazo.solucioneselectronica.R;

public final class TimerviewWithoutImageBinding implements ViewBinding {
  /**
   * The view getRoot returns. bind casts whatever view it gets to LinearLayout, so a root of any
   * other type ends in a ClassCastException before any lookup runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout akTimerView;

  @NonNull
  public final CountdownView countDownTimer;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvTitle;

  private TimerviewWithoutImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout akTimerView, @NonNull CountdownView countDownTimer,
      @NonNull CardView cvRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.akTimerView = akTimerView;
    this.countDownTimer = countDownTimer;
    this.cvRoot = cvRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerviewWithoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerviewWithoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand, so the parent can still
    // supply layout parameters while bind receives the new view itself; asking LayoutInflater to
    // attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.timerview_without_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerviewWithoutImageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The children are looked up in this order: ak_timer_view, count_down_timer, cvRoot,
      // tvTitle. If several are absent, only the first absent one in that order is reported.
      id = R.id.ak_timer_view;
      LinearLayout akTimerView = ViewBindings.findChildViewById(rootView, id);
      if (akTimerView == null) {
        break missingId;
      }

      id = R.id.count_down_timer;
      CountdownView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.cvRoot;
      CardView cvRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TimerviewWithoutImageBinding((LinearLayout) rootView, akTimerView, countDownTimer,
          cvRoot, tvTitle);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so a
    // missing title produces a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
