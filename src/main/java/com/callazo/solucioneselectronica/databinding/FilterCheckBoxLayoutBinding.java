/*
 * Binds the filter_check_box_layout tree, a LinearLayout root with one CheckBox and one TextView,
 * to typed final fields. inflate creates the tree and passes its root to bind. bind finds
 * filter_cb_option and then filter_tv_option_count, throws on the first absent one, and builds the
 * instance only from both.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FilterCheckBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterCbOption;

  @NonNull
  public final TextView filterTvOptionCount;

  private FilterCheckBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox filterCbOption, @NonNull TextView filterTvOptionCount) {
    this.rootView = rootView;
    this.filterCbOption = filterCbOption;
    this.filterTvOptionCount = filterTvOptionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterCheckBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.filter_check_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCheckBoxLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run check box first, so that order decides which id is reported when both are
    // absent.
    missingId: {
      id = R.id.filter_cb_option;
      CheckBox filterCbOption = ViewBindings.findChildViewById(rootView, id);
      if (filterCbOption == null) {
        break missingId;
      }

      id = R.id.filter_tv_option_count;
      TextView filterTvOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (filterTvOptionCount == null) {
        break missingId;
      }

      // A root of another class than LinearLayout throws ClassCastException here, only after both
      // children were found.
      return new FilterCheckBoxLayoutBinding((LinearLayout) rootView, filterCbOption,
          filterTvOptionCount);
    }
    // If the check box is absent, its id is reported here and the count text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
