/*
 * Gives typed references to the filter screen's layout, whose root is a LinearLayout, through
 * eleven child fields. Both inflate overloads inflate R.layout.activity_filter detached, attach it
 * only on request, and pass the root to bind. bind resolves each ID in a fixed order, four of them
 * underscore-style resource IDs stored under camel-case field names. It builds the binding only
 * when every view is present; otherwise it throws for the first missing ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityFilterBinding implements ViewBinding {
  /**
   * Root is a LinearLayout, so getRoot and the cast in bind use that type; a layout whose root is
   * another class fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyFilter;

  @NonNull
  public final LinearLayout bottomSheetFilterOptionLayout;

  @NonNull
  public final LinearLayout bottomSheetFilterTypeLayout;

  @NonNull
  public final LinearLayout clearFilter;

  /**
   * Typed as RelativeLayout; a different view class under filterHeader fails with
   * ClassCastException in bind rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout filterHeader;

  @NonNull
  public final ImageView headerScrollRightArrow;

  /**
   * Resolved from the ID header_scrollView, whose mixed underscore and capital form differs from
   * this field name.
   */
  @NonNull
  public final HorizontalScrollView headerScrollView;

  @NonNull
  public final ImageView ivFilterClose;

  @NonNull
  public final LinearLayout selectionContainer;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvReset;

  /**
   * Private and positional; several parameters share LinearLayout or ImageView types, so a swapped
   * argument in bind compiles without complaint.
   */
  private ActivityFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applyFilter,
      @NonNull LinearLayout bottomSheetFilterOptionLayout,
      @NonNull LinearLayout bottomSheetFilterTypeLayout,
      @NonNull LinearLayout clearFilter, @NonNull RelativeLayout filterHeader,
      @NonNull ImageView headerScrollRightArrow, @NonNull HorizontalScrollView headerScrollView,
      @NonNull ImageView ivFilterClose, @NonNull LinearLayout selectionContainer,
      @NonNull TextView tvHeaderText, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.bottomSheetFilterOptionLayout = bottomSheetFilterOptionLayout;
    this.bottomSheetFilterTypeLayout = bottomSheetFilterTypeLayout;
    this.clearFilter = clearFilter;
    this.filterHeader = filterHeader;
    this.headerScrollRightArrow = headerScrollRightArrow;
    this.headerScrollView = headerScrollView;
    this.ivFilterClose = ivFilterClose;
    this.selectionContainer = selectionContainer;
    this.tvHeaderText = tvHeaderText;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root, which bind needs, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the throw below with id left at the failed lookup's ID.
    // For example, if clearFilter is absent, the first three lookups pass, id is R.id.clearFilter,
    // and the seven later IDs are never checked.
    missingId: {
      id = R.id.applyFilter;
      LinearLayout applyFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyFilter == null) {
        break missingId;
      }

      // Underscore-style resource ID stored under a camel-case field, so searching the layout XML
      // for the field name will not find this view.
      id = R.id.bottom_sheet_filter_option_layout;
      LinearLayout bottomSheetFilterOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterOptionLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_filter_type_layout;
      LinearLayout bottomSheetFilterTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFilterTypeLayout == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      LinearLayout clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.filterHeader;
      RelativeLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.header_scroll_right_arrow;
      ImageView headerScrollRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollRightArrow == null) {
        break missingId;
      }

      id = R.id.header_scrollView;
      HorizontalScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = R.id.ivFilterClose;
      ImageView ivFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterClose == null) {
        break missingId;
      }

      id = R.id.selectionContainer;
      LinearLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups pass.
      return new ActivityFilterBinding((LinearLayout) rootView, applyFilter,
          bottomSheetFilterOptionLayout, bottomSheetFilterTypeLayout, clearFilter, filterHeader,
          headerScrollRightArrow, headerScrollView, ivFilterClose, selectionContainer, tvHeaderText,
          tvReset);
    }
    // getResourceName gives the full package:type/entry name, so the clearFilter example yields a
    // message ending in id/clearFilter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
