/*
 * Gives typed access to one product-group row: a LinearLayout root with a NumberButton counter, a
 * divider, name and price labels and an out-of-stock label. Rows are created through inflate,
 * which always delegates to bind, or through bind alone for a view that is already inflated, for
 * example one recycled by a list. bind resolves the five children in a fixed order and returns a
 * binding only when all are found.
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
import com.callazo.solucioneselectronica.customviews.NumberButton;

public final class LayoutGroupProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberButton groupItemBtnNumber;

  /**
   * Declared as plain View, so the divider element may be of any view class.
   */
  @NonNull
  public final View groupItemDivider;

  @NonNull
  public final TextView groupItemTvName;

  @NonNull
  public final TextView groupItemTvPrice;

  @NonNull
  public final TextView optionGroupOutOfStockLbl;

  /**
   * Reached only from bind, so each argument has already passed a null check.
   */
  private LayoutGroupProductBinding(@NonNull LinearLayout rootView,
      @NonNull NumberButton groupItemBtnNumber, @NonNull View groupItemDivider,
      @NonNull TextView groupItemTvName, @NonNull TextView groupItemTvPrice,
      @NonNull TextView optionGroupOutOfStockLbl) {
    this.rootView = rootView;
    this.groupItemBtnNumber = groupItemBtnNumber;
    this.groupItemDivider = groupItemDivider;
    this.groupItemTvName = groupItemTvName;
    this.groupItemTvPrice = groupItemTvPrice;
    this.optionGroupOutOfStockLbl = optionGroupOutOfStockLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root has no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still gets parent so the root's layout params match that container; attaching
    // is left to the flag below.
    View root = inflater.inflate(R.layout.layout_group_product, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.group_item_btn_number;
      // The target type is inferred from the variable, so a view with this id that is not a
      // NumberButton raises ClassCastException instead of a missing-view error.
      NumberButton groupItemBtnNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupItemBtnNumber == null) {
        break missingId;
      }

      id = R.id.group_item_divider;
      View groupItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupItemDivider == null) {
        break missingId;
      }

      id = R.id.group_item_tv_name;
      TextView groupItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (groupItemTvName == null) {
        break missingId;
      }

      id = R.id.group_item_tv_price;
      TextView groupItemTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupItemTvPrice == null) {
        break missingId;
      }

      id = R.id.option_group_out_of_stock_lbl;
      TextView optionGroupOutOfStockLbl = ViewBindings.findChildViewById(rootView, id);
      if (optionGroupOutOfStockLbl == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new LayoutGroupProductBinding((LinearLayout) rootView, groupItemBtnNumber,
          groupItemDivider, groupItemTvName, groupItemTvPrice, optionGroupOutOfStockLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
