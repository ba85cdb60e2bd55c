/*
 * Gives typed access to a loading indicator: a LinearLayout root with a ProgressBar and a TextView
 * message. inflate builds the tree and passes it to bind, which finds both children in order and
 * throws with the first missing id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class MyCustomLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar customProgressbar;

  @NonNull
  public final TextView progressMsg;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private MyCustomLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar customProgressbar, @NonNull TextView progressMsg) {
    this.rootView = rootView;
    this.customProgressbar = customProgressbar;
    this.progressMsg = progressMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCustomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree without container layout params; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCustomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_custom_loading_layout, parent, false);
    // Requires a non-null parent whenever the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCustomLoadingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.custom_progressbar;
      ProgressBar customProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_msg;
      TextView progressMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressMsg == null) {
        break missingId;
      }

      // Needs a LinearLayout as the layout's root element, or the cast throws ClassCastException.
      return new MyCustomLoadingLayoutBinding((LinearLayout) rootView, customProgressbar,
          progressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
