/*
 * Binds the timer_view_pager_image layout: a RelativeLayout root containing a LinearLayout, a
 * CountdownView, a nested RelativeLayout, a title TextView and an ImageView. Both inflate
 * overloads build the tree and pass it to bind. bind resolves the five children by id in
 * declaration order and either returns a binding with all of them set or throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.callazo.solucioneselectronica.R;

public final class TimerViewPagerImageBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout and returned as such by getRoot; timeViewMain is a separate
   * RelativeLayout found among the descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout akTimerView;

  /**
   * The field type comes from the imported countdown library, so the layout must place that exact
   * class at count_down_timer.
   */
  @NonNull
  public final CountdownView countDownTimer;

  @NonNull
  public final RelativeLayout timeViewMain;

  @NonNull
  public final TextView timerTitleTv;

  @NonNull
  public final ImageView timerViewPagerImage;

  /**
   * Private, and called only by bind once all five lookups have succeeded.
   */
  private TimerViewPagerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout akTimerView, @NonNull CountdownView countDownTimer,
      @NonNull RelativeLayout timeViewMain, @NonNull TextView timerTitleTv,
      @NonNull ImageView timerViewPagerImage) {
    this.rootView = rootView;
    this.akTimerView = akTimerView;
    this.countDownTimer = countDownTimer;
    this.timeViewMain = timeViewMain;
    this.timerTitleTv = timerTitleTv;
    this.timerViewPagerImage = timerViewPagerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the page is built without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation, and addView attaches afterwards, so bind always gets this
    // page's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.timer_view_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewPagerImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break reports the failing one. If ak_timer_view is
    // found but count_down_timer is not, the message names count_down_timer and the later three
    // are never searched.
    missingId: {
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

      id = R.id.time_view_main;
      RelativeLayout timeViewMain = ViewBindings.findChildViewById(rootView, id);
      if (timeViewMain == null) {
        break missingId;
      }

      id = R.id.timer_title_tv;
      TextView timerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTitleTv == null) {
        break missingId;
      }

      id = R.id.timer_view_pager_image;
      ImageView timerViewPagerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerViewPagerImage == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with any other root type fails here after the
      // child lookups pass.
      return new TimerViewPagerImageBinding((RelativeLayout) rootView, akTimerView, countDownTimer,
          timeViewMain, timerTitleTv, timerViewPagerImage);
    }
    // Converts the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
