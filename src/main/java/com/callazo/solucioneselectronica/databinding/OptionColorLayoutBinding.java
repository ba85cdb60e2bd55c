/*
 * Binds the option-color layout: a RelativeLayout root holding one ImageView found by option_iv.
 * inflate inflates the layout detached, optionally adds it to a parent, and then calls bind. bind
 * throws, naming option_iv, if that child is absent, and otherwise builds the binding around the
 * cast root.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class OptionColorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionIv;

  private OptionColorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView optionIv) {
    this.rootView = rootView;
    this.optionIv = optionIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is passed to bind; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.option_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionColorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because there is only one lookup, option_iv is the only id that can reach the throw below.
    missingId: {
      id = R.id.option_iv;
      ImageView optionIv = ViewBindings.findChildViewById(rootView, id);
      if (optionIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws a ClassCastException
      // otherwise.
      return new OptionColorLayoutBinding((RelativeLayout) rootView, optionIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
