/*
 * Binds the bottom_sheet_sorting_layout resource, exposing an inner LinearLayout and a TextView
 * together with the LinearLayout root. inflate builds the view tree and hands the root to bind.
 * bind finds both children in order and fails on the first one that is missing.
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

public final class BottomSheetSortingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetOptionLayout;

  @NonNull
  public final TextView text;

  private BottomSheetSortingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetOptionLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.bottomSheetOptionLayout = bottomSheetOptionLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSortingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_sorting_layout, parent, false);
    // When attachToParent is false, the caller must add getRoot() to a parent itself. When it is
    // true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_option_layout;
      LinearLayout bottomSheetOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptionLayout == null) {
        break missingId;
      }

      // Reached only after bottom_sheet_option_layout was found. If text is missing, id now holds
      // the text ID, so the exception reports text rather than the earlier view.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BottomSheetSortingLayoutBinding((LinearLayout) rootView, bottomSheetOptionLayout,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
