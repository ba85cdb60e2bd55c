/*
 * Binds the option-field layout: a root LinearLayout with an EditText and a TextView. inflate
 * creates the layout detached, optionally attaches it, and routes it through bind. bind finds
 * option_et and then tvMaxChar, and throws naming the first one missing, so a built binding holds
 * both views non-null.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class OptionFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText optionEt;

  @NonNull
  public final TextView tvMaxChar;

  private OptionFieldLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText optionEt,
      @NonNull TextView tvMaxChar) {
    this.rootView = rootView;
    this.optionEt = optionEt;
    this.tvMaxChar = tvMaxChar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params; attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.option_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionFieldLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks to the throw with id at the missing view; if option_et is absent,
    // tvMaxChar is not looked up and the message names option_et.
    missingId: {
      id = R.id.option_et;
      EditText optionEt = ViewBindings.findChildViewById(rootView, id);
      if (optionEt == null) {
        break missingId;
      }

      id = R.id.tvMaxChar;
      TextView tvMaxChar = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxChar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new OptionFieldLayoutBinding((LinearLayout) rootView, optionEt, tvMaxChar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
