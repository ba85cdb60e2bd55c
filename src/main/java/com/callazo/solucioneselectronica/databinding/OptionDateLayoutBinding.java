/*
 * Binds the option-date layout: a root LinearLayout holding two ImageViews and a TextView. Callers
 * get a binding through inflate, which always ends in bind, or by calling bind on an existing
 * view. bind looks up option_change_date_iv, optionClear and option_date_tv in that order and
 * throws on the first one missing, so the private constructor only ever receives non-null views.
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

public final class OptionDateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView optionChangeDateIv;

  @NonNull
  public final ImageView optionClear;

  @NonNull
  public final TextView optionDateTv;

  private OptionDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView optionChangeDateIv, @NonNull ImageView optionClear,
      @NonNull TextView optionDateTv) {
    this.rootView = rootView;
    this.optionChangeDateIv = optionChangeDateIv;
    this.optionClear = optionClear;
    this.optionDateTv = optionDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects, and a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.option_date_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionDateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set. For example, if optionClear is missing, id holds
    // R.id.optionClear when the break lands, and option_date_tv is never looked up.
    missingId: {
      id = R.id.option_change_date_iv;
      ImageView optionChangeDateIv = ViewBindings.findChildViewById(rootView, id);
      if (optionChangeDateIv == null) {
        break missingId;
      }

      id = R.id.optionClear;
      ImageView optionClear = ViewBindings.findChildViewById(rootView, id);
      if (optionClear == null) {
        break missingId;
      }

      id = R.id.option_date_tv;
      TextView optionDateTv = ViewBindings.findChildViewById(rootView, id);
      if (optionDateTv == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the layout root is not a LinearLayout.
      return new OptionDateLayoutBinding((LinearLayout) rootView, optionChangeDateIv, optionClear,
          optionDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
