/*
 * Binds the row_spinner_item layout, rooted in a LinearLayout, to its one text view. inflate
 * builds the tree and passes its root to bind, which throws if that view is absent.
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

public final class RowSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowSpinnerItemId;

  private RowSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowSpinnerItemId) {
    this.rootView = rootView;
    this.rowSpinnerItemId = rowSpinnerItemId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means row_spinner_item_id was not found below the
    // root.
    missingId: {
      id = R.id.row_spinner_item_id;
      TextView rowSpinnerItemId = ViewBindings.findChildViewById(rootView, id);
      if (rowSpinnerItemId == null) {
        break missingId;
      }

      return new RowSpinnerItemBinding((LinearLayout) rootView, rowSpinnerItemId);
    }
    // Turns that id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
