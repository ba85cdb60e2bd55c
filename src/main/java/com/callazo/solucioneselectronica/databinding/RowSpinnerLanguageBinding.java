/*
 * Holds typed references to the two child views of the row_spinner_language layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree and pass it to bind, which finds each
 * child by id and either returns a complete binding or throws.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowSpinnerLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRowSpinner;

  @NonNull
  public final TextView rowSpinnerItemId;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private RowSpinnerLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRowSpinner,
      @NonNull TextView rowSpinnerItemId) {
    this.rootView = rootView;
    this.ivRowSpinner = ivRowSpinner;
    this.rowSpinnerItemId = rowSpinnerItemId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent still supplies layout
    // params while bind receives the inflated root rather than the parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_spinner_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id looked up, so after a break it names the view that was not
    // found. For example, if iv_row_spinner exists but row_spinner_item_id does not, the message
    // names the second one.
    missingId: {
      id = R.id.iv_row_spinner;
      ImageView ivRowSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivRowSpinner == null) {
        break missingId;
      }

      id = R.id.row_spinner_item_id;
      TextView rowSpinnerItemId = ViewBindings.findChildViewById(rootView, id);
      if (rowSpinnerItemId == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new RowSpinnerLanguageBinding((LinearLayout) rootView, ivRowSpinner, rowSpinnerItemId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
