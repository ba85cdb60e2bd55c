/*
 * Wraps the custom_view_more layout, a LinearLayout root holding one Button and one TextView, so
 * callers can reach both directly. The flow matches the other bindings: inflate, optionally add
 * the root to the parent, then bind. bind fails with the missing view's resource name if either
 * child is absent.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class CustomViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button customViewMoreButton;

  @NonNull
  public final TextView customViewMoreLbl;

  private CustomViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull Button customViewMoreButton, @NonNull TextView customViewMoreLbl) {
    this.rootView = rootView;
    this.customViewMoreButton = customViewMoreButton;
    this.customViewMoreLbl = customViewMoreLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of the parent; attaching happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.custom_view_more, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first, so if both children are missing the exception names
    // custom_view_more_button.
    missingId: {
      id = R.id.custom_view_more_button;
      Button customViewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (customViewMoreButton == null) {
        break missingId;
      }

      id = R.id.custom_view_more_lbl;
      TextView customViewMoreLbl = ViewBindings.findChildViewById(rootView, id);
      if (customViewMoreLbl == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CustomViewMoreBinding((LinearLayout) rootView, customViewMoreButton,
          customViewMoreLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
