/*
 * Binds the custom_number_button tree: two image buttons and an EditText found by ID under a root
 * LinearLayout. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * checks the add button, then the subtract button, then the count field, and throws naming the
 * first missing one. A returned binding therefore always holds all three controls.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code custom_number_button.xml} layout file.
 */
public final class CustomNumberButtonBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; any non-LinearLayout root throws there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton numberBtnAdd;

  @NonNull
  public final ImageButton numberBtnSubtract;

  @NonNull
  public final EditText numberEtCount;

  private CustomNumberButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton numberBtnAdd, @NonNull ImageButton numberBtnSubtract,
      @NonNull EditText numberEtCount) {
    this.rootView = rootView;
    this.numberBtnAdd = numberBtnAdd;
    this.numberBtnSubtract = numberBtnSubtract;
    this.numberEtCount = numberEtCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNumberButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNumberButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_number_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNumberButtonBinding bind(@NonNull View rootView) {
    // The ID currently being looked up, reused in the error message after a break.
    int id;
    // A null result breaks out of this block and skips the constructor. With the subtract button
    // missing, for instance, the message names number_btn_subtract.
    missingId: {
      id = R.id.number_btn_add;
      ImageButton numberBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (numberBtnAdd == null) {
        break missingId;
      }

      id = R.id.number_btn_subtract;
      ImageButton numberBtnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (numberBtnSubtract == null) {
        break missingId;
      }

      id = R.id.number_et_count;
      EditText numberEtCount = ViewBindings.findChildViewById(rootView, id);
      if (numberEtCount == null) {
        break missingId;
      }

      // Reached only when both buttons and the count field were found.
      return new CustomNumberButtonBinding((LinearLayout) rootView, numberBtnAdd, numberBtnSubtract,
          numberEtCount);
    }
    // Turns the missing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
