/*
 * Wraps a layout whose root is a RelativeLayout and exposes no child views, so bind does no ID
 * lookups and the binding holds only the root.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callazo.solucioneselectronica.R;

public final class ActivityDummyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityDummyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDummyBinding bind(@NonNull View rootView) {
    // Explicit check with the message rootView; with no child lookups, this and the RelativeLayout
    // cast below are the only ways bind can fail, the cast throwing ClassCastException for any
    // other root class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDummyBinding((RelativeLayout) rootView);
  }
}
