/*
 * Wraps the option-checkbox layout, exposing only its root LinearLayout; no children are looked
 * up, so bind cannot fail because of a missing child view.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callazo.solucioneselectronica.R;

public final class OptionCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OptionCheckboxLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root reaches bind; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.option_checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionCheckboxLayoutBinding bind(@NonNull View rootView) {
    // Even though the parameter is marked non-null, a null argument is rejected here with a
    // NullPointerException carrying the message rootView, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check on the layout's shape is this cast, which throws a ClassCastException if the
    // root is not a LinearLayout.
    return new OptionCheckboxLayoutBinding((LinearLayout) rootView);
  }
}
