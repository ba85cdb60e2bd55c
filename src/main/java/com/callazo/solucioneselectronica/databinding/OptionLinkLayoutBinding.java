/*
 * Binds the option-link layout: a root LinearLayout with a CheckBox and two TextViews. Both
 * inflate overloads end in bind. bind resolves option_link_checkbox, option_link_sample_textview
 * and option_link_textview in that order. It breaks out at the first null and throws with that
 * id's resource name, and it builds the binding only when all three are present.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class OptionLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox optionLinkCheckbox;

  @NonNull
  public final TextView optionLinkSampleTextview;

  @NonNull
  public final TextView optionLinkTextview;

  private OptionLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox optionLinkCheckbox, @NonNull TextView optionLinkSampleTextview,
      @NonNull TextView optionLinkTextview) {
    this.rootView = rootView;
    this.optionLinkCheckbox = optionLinkCheckbox;
    this.optionLinkSampleTextview = optionLinkSampleTextview;
    this.optionLinkTextview = optionLinkTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root, rather than the parent, as the view handed to bind,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.option_link_layout, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionLinkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out with id still set. If option_link_sample_textview is missing,
    // the message names it and option_link_textview is never looked up.
    missingId: {
      id = R.id.option_link_checkbox;
      CheckBox optionLinkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionLinkCheckbox == null) {
        break missingId;
      }

      id = R.id.option_link_sample_textview;
      TextView optionLinkSampleTextview = ViewBindings.findChildViewById(rootView, id);
      if (optionLinkSampleTextview == null) {
        break missingId;
      }

      id = R.id.option_link_textview;
      TextView optionLinkTextview = ViewBindings.findChildViewById(rootView, id);
      if (optionLinkTextview == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a LinearLayout.
      return new OptionLinkLayoutBinding((LinearLayout) rootView, optionLinkCheckbox,
          optionLinkSampleTextview, optionLinkTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
