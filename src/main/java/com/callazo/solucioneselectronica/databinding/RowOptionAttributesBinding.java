/*
 * Binds the row_option_attributes view tree, rooted in a LinearLayout, to its comma, label and
 * value text views. inflate builds the tree and passes its root to bind, which finds each of the
 * three by id and returns the binding only if none is missing.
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

public final class RowOptionAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionAttributeComma;

  @NonNull
  public final TextView optionAttributeLabel;

  @NonNull
  public final TextView optionAttributeValue;

  private RowOptionAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionAttributeComma, @NonNull TextView optionAttributeLabel,
      @NonNull TextView optionAttributeValue) {
    this.rootView = rootView;
    this.optionAttributeComma = optionAttributeComma;
    this.optionAttributeLabel = optionAttributeLabel;
    this.optionAttributeValue = optionAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOptionAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOptionAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching, if requested, happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_option_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOptionAttributesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run comma, label, value; a break out of this block skips the return, so the first id
    // not found is the one reported.
    missingId: {
      id = R.id.option_attribute_comma;
      TextView optionAttributeComma = ViewBindings.findChildViewById(rootView, id);
      if (optionAttributeComma == null) {
        break missingId;
      }

      id = R.id.option_attribute_label;
      TextView optionAttributeLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionAttributeLabel == null) {
        break missingId;
      }

      id = R.id.option_attribute_value;
      TextView optionAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (optionAttributeValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new RowOptionAttributesBinding((LinearLayout) rootView, optionAttributeComma,
          optionAttributeLabel, optionAttributeValue);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
