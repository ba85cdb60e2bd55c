/*
 * Turns the option_radio_layout resource into a typed holder for its views. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the one RadioGroup and pairs it
 * with the root LinearLayout. If option_rg is absent, bind throws rather than returning a holder
 * with a null field.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class OptionRadioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup optionRg;

  private OptionRadioLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup optionRg) {
    this.rootView = rootView;
    this.optionRg = optionRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no container layout params, and the root stays
    // detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens through the addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.option_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRadioLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_rg;
      RadioGroup optionRg = ViewBindings.findChildViewById(rootView, id);
      if (optionRg == null) {
        break missingId;
      }

      return new OptionRadioLayoutBinding((LinearLayout) rootView, optionRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
