/*
 * Wraps the option_size_layout view tree in a holder exposing its root LinearLayout and a single
 * TextView. inflate creates the tree and delegates to bind, which does the id lookup. bind throws
 * a NullPointerException naming the resource when the TextView is not found.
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

public final class OptionSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionTv;

  private OptionSizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout params
    // while the caller's flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.option_size_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSizeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_tv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      return new OptionSizeLayoutBinding((LinearLayout) rootView, optionTv);
    }
    // Only one lookup exists, so id here is always R.id.option_tv and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
