/*
 * Binds the two text views of a delivery info row, a label and a value, to typed fields. Either
 * inflate overload builds the row from its layout and passes it to bind. bind finds both views and
 * throws an exception naming the first one that is missing. No text is set here; the caller fills
 * the views through the public fields.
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

public final class RowDdsInfoBinding implements ViewBinding {
  /**
   * Row root, exposed through getRoot; it comes from casting the passed view, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeliveryInfoLabel;

  @NonNull
  public final TextView tvDeliveryInfoValue;

  private RowDdsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeliveryInfoLabel, @NonNull TextView tvDeliveryInfoValue) {
    this.rootView = rootView;
    this.tvDeliveryInfoLabel = tvDeliveryInfoLabel;
    this.tvDeliveryInfoValue = tvDeliveryInfoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDdsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDdsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view handed to bind is the row and not the parent; the
    // addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_dds_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDdsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The label is looked up before the value, so when both are missing the error names
      // tvDeliveryInfoLabel and the second lookup never runs.
      id = R.id.tvDeliveryInfoLabel;
      TextView tvDeliveryInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInfoLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInfoValue;
      TextView tvDeliveryInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInfoValue == null) {
        break missingId;
      }

      return new RowDdsInfoBinding((LinearLayout) rootView, tvDeliveryInfoLabel,
          tvDeliveryInfoValue);
    }
    // Turns the failing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
