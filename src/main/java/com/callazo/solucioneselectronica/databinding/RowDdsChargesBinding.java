/*
 * Binds the two text views of a delivery charges row, a label and a value, to typed fields. Either
 * inflate overload builds the row from its layout and passes it to bind. bind finds both views and
 * throws an exception naming the first one that is missing. Nothing here sets their text; that is
 * left to the code holding the binding.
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

public final class RowDdsChargesBinding implements ViewBinding {
  /**
   * Row root, exposed through getRoot; it comes from casting the passed view, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeliveryChargesLabel;

  @NonNull
  public final TextView tvDeliveryChargesValue;

  private RowDdsChargesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeliveryChargesLabel, @NonNull TextView tvDeliveryChargesValue) {
    this.rootView = rootView;
    this.tvDeliveryChargesLabel = tvDeliveryChargesLabel;
    this.tvDeliveryChargesValue = tvDeliveryChargesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDdsChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDdsChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself; the explicit addView below
    // does the attaching when the caller asks for it.
    View root = inflater.inflate(R.layout.row_dds_charges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDdsChargesBinding bind(@NonNull View rootView) {
    int id;
    // If tvDeliveryChargesLabel is missing, the block is left at once and the value view is never
    // searched, so the error names the label.
    missingId: {
      id = R.id.tvDeliveryChargesLabel;
      TextView tvDeliveryChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvDeliveryChargesValue;
      TextView tvDeliveryChargesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryChargesValue == null) {
        break missingId;
      }

      return new RowDdsChargesBinding((LinearLayout) rootView, tvDeliveryChargesLabel,
          tvDeliveryChargesValue);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
