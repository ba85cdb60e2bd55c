/*
 * Gives typed, fixed references to the views of the cart screen's layout so callers do not look
 * them up one by one. Both inflate overloads inflate R.layout.activity_cart detached, attach it to
 * a parent only on request, and hand the root to bind; bind can also be called on a tree inflated
 * elsewhere. bind resolves twenty-four child IDs in a fixed order and wraps the toolbar view in
 * its own binding. It calls the private constructor only when every lookup succeeds, and otherwise
 * throws for the first absent ID. References are set once and never reassigned.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class ActivityCartBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, reachable only through getRoot; bind casts the passed view
   * to RelativeLayout, so the layout's root must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under this ID satisfies bind.
   */
  @NonNull
  public final View blockInteraction;

  @NonNull
  public final ImageView btnBottomSheet;

  @NonNull
  public final LinearLayout btnCheckout;

  @NonNull
  public final LinearLayout btnContinueShopping;

  @NonNull
  public final TextView cartCheckout;

  @NonNull
  public final LinearLayout checkoutLayout;

  /**
   * Custom view type; bind assigns the found view to this type, so a view of another class under
   * the same ID fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NoDataFoundView noDataFoundView;

  @NonNull
  public final LinearLayout orderSummaryRoot;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only located by bind; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView rvCart;

  /**
   * Holds a nested binding rather than a View; the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ActionBarShoppingCartBinding toolbarCart;

  @NonNull
  public final TextView tvContinueShopping;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvExtensionDisabledMsg;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvShippingCharge;

  @NonNull
  public final TextView tvShippingChargeLabel;

  @NonNull
  public final TextView tvSubTotalLabel;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxLabel;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private, so instances come only from bind after every lookup has passed. The parameters are
   * positional and most are TextView, so swapping two in the call compiles silently and binds
   * fields to the wrong views.
   */
  private ActivityCartBinding(@NonNull RelativeLayout rootView, @NonNull View blockInteraction,
      @NonNull ImageView btnBottomSheet, @NonNull LinearLayout btnCheckout,
      @NonNull LinearLayout btnContinueShopping, @NonNull TextView cartCheckout,
      @NonNull LinearLayout checkoutLayout, @NonNull NoDataFoundView noDataFoundView,
      @NonNull LinearLayout orderSummaryRoot, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvCart,
      @NonNull ActionBarShoppingCartBinding toolbarCart, @NonNull TextView tvContinueShopping,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvExtensionDisabledMsg, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvShippingCharge, @NonNull TextView tvShippingChargeLabel,
      @NonNull TextView tvSubTotalLabel, @NonNull TextView tvSubtotal, @NonNull TextView tvTax,
      @NonNull TextView tvTaxLabel, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.blockInteraction = blockInteraction;
    this.btnBottomSheet = btnBottomSheet;
    this.btnCheckout = btnCheckout;
    this.btnContinueShopping = btnContinueShopping;
    this.cartCheckout = cartCheckout;
    this.checkoutLayout = checkoutLayout;
    this.noDataFoundView = noDataFoundView;
    this.orderSummaryRoot = orderSummaryRoot;
    this.priceLayout = priceLayout;
    this.rootLayout = rootLayout;
    this.rvCart = rvCart;
    this.toolbarCart = toolbarCart;
    this.tvContinueShopping = tvContinueShopping;
    this.tvDiscount = tvDiscount;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvExtensionDisabledMsg = tvExtensionDisabledMsg;
    this.tvGrandTotal = tvGrandTotal;
    this.tvShippingCharge = tvShippingCharge;
    this.tvShippingChargeLabel = tvShippingChargeLabel;
    this.tvSubTotalLabel = tvSubTotalLabel;
    this.tvSubtotal = tvSubtotal;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTotalLabel = tvTotalLabel;
  }

  /**
   * Returns the same view passed to bind, typed as RelativeLayout rather than the interface's
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root rather than the parent, while
    // a non-null parent still supplies the root's layout params; attaching is then done by hand so
    // bind gets the root.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all twenty-four IDs; it finds and
   * checks views but sets no properties on them here.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw below, with id
    // still holding the ID whose lookup failed. For example, if tvDiscount is absent, the thirteen
    // earlier lookups pass, id is R.id.tvDiscount when the break runs, and the ten later IDs are
    // never checked.
    missingId: {
      id = R.id.blockInteraction;
      View blockInteraction = ViewBindings.findChildViewById(rootView, id);
      if (blockInteraction == null) {
        break missingId;
      }

      id = R.id.btnBottomSheet;
      ImageView btnBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSheet == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      LinearLayout btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.btnContinueShopping;
      LinearLayout btnContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueShopping == null) {
        break missingId;
      }

      id = R.id.cartCheckout;
      TextView cartCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cartCheckout == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      LinearLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.noDataFoundView;
      NoDataFoundView noDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundView == null) {
        break missingId;
      }

      id = R.id.orderSummaryRoot;
      LinearLayout orderSummaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryRoot == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvCart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.toolbarCart;
      // Located as a plain View because it is handed to another binding class on the next step
      // rather than stored directly.
      View toolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCart == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from ActionBarShoppingCartBinding.bind
      // propagates ahead of a missing-view error for tvContinueShopping or any later ID.
      ActionBarShoppingCartBinding binding_toolbarCart = ActionBarShoppingCartBinding.bind(toolbarCart);

      id = R.id.tvContinueShopping;
      TextView tvContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueShopping == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvExtensionDisabledMsg;
      TextView tvExtensionDisabledMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionDisabledMsg == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvShippingCharge;
      TextView tvShippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCharge == null) {
        break missingId;
      }

      id = R.id.tvShippingChargeLabel;
      TextView tvShippingChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingChargeLabel == null) {
        break missingId;
      }

      id = R.id.tvSubTotalLabel;
      TextView tvSubTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityCartBinding((RelativeLayout) rootView, blockInteraction, btnBottomSheet,
          btnCheckout, btnContinueShopping, cartCheckout, checkoutLayout, noDataFoundView,
          orderSummaryRoot, priceLayout, rootLayout, rvCart, binding_toolbarCart, tvContinueShopping,
          tvDiscount, tvDiscountLabel, tvExtensionDisabledMsg, tvGrandTotal, tvShippingCharge,
          tvShippingChargeLabel, tvSubTotalLabel, tvSubtotal, tvTax, tvTaxLabel, tvTotalLabel);
    }
    // getResourceName turns the numeric ID into a full name of the form package:type/entry, so a
    // failed tvTax lookup gives a name ending in id/tvTax.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException keeps the @NonNull contract of every field: no binding is ever returned
    // with a field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
