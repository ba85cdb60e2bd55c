/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. No child views are looked up,
 * so bind only checks and casts the root.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callazo.solucioneselectronica.R;

public final class ActivityPaypalSdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityPaypalSdkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaypalSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaypalSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paypal_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaypalSdkBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the constructor, so this
    // explicit check is what rejects a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityPaypalSdkBinding((ConstraintLayout) rootView);
  }
}
