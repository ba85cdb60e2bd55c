/*
 * Gives typed access to the quantity-entry layout: a Material text input layout and an editable
 * text field, both found below a linear layout root. inflate reads the layout and calls bind. bind
 * resolves the edit text first and the text input layout second. It throws a NullPointerException
 * naming the first one it cannot find, or stores both views in final fields.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.callazo.solucioneselectronica.R;

public final class UpdateQtyLayoutBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etUpdateQty;

  @NonNull
  public final TextInputLayout qtyDialogTextInputLayout;

  private UpdateQtyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etUpdateQty, @NonNull TextInputLayout qtyDialogTextInputLayout) {
    this.rootView = rootView;
    this.etUpdateQty = etUpdateQty;
    this.qtyDialogTextInputLayout = qtyDialogTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateQtyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment. This suits content that the caller places
    // into a container later, such as a dialog body.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateQtyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the inflated layout, not the parent, as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.update_qty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateQtyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The edit text is checked before its text input layout, so when both are absent the message
      // reports et_update_qty.
      id = R.id.et_update_qty;
      TextInputEditText etUpdateQty = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateQty == null) {
        break missingId;
      }

      id = R.id.qty_dialog_text_input_layout;
      TextInputLayout qtyDialogTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyDialogTextInputLayout == null) {
        break missingId;
      }

      return new UpdateQtyLayoutBinding((LinearLayout) rootView, etUpdateQty,
          qtyDialogTextInputLayout);
    }
    // For example, with the edit text present but qty_dialog_text_input_layout absent, id still
    // holds the second id and the message ends in id/qty_dialog_text_input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
