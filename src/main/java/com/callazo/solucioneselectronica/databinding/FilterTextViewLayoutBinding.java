/*
 * Binds the filter_text_view_layout tree, a LinearLayout root with two TextViews and an ImageView,
 * to final typed fields. inflate creates the tree and passes its root to bind. bind resolves
 * filter_tv_count, filter_tv_name and selected_filter_type_iv in that order and constructs the
 * binding only after all three are found. The first absent one ends the lookup and is named in the
 * thrown exception.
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

public final class FilterTextViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterTvCount;

  @NonNull
  public final TextView filterTvName;

  @NonNull
  public final ImageView selectedFilterTypeIv;

  private FilterTextViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterTvCount, @NonNull TextView filterTvName,
      @NonNull ImageView selectedFilterTypeIv) {
    this.rootView = rootView;
    this.filterTvCount = filterTvCount;
    this.filterTvName = filterTvName;
    this.selectedFilterTypeIv = selectedFilterTypeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTextViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs; attaching, if
    // asked, follows as a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.filter_text_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTextViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.filter_tv_count;
      TextView filterTvCount = ViewBindings.findChildViewById(rootView, id);
      if (filterTvCount == null) {
        break missingId;
      }

      id = R.id.filter_tv_name;
      TextView filterTvName = ViewBindings.findChildViewById(rootView, id);
      if (filterTvName == null) {
        break missingId;
      }

      id = R.id.selected_filter_type_iv;
      ImageView selectedFilterTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterTypeIv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; otherwise ClassCastException
      // is thrown after all three lookups succeeded.
      return new FilterTextViewLayoutBinding((LinearLayout) rootView, filterTvCount, filterTvName,
          selectedFilterTypeIv);
    }
    // Example: if filter_tv_name is absent, id still holds its value when the block is left,
    // selected_filter_type_iv is never searched, and the message names filter_tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
