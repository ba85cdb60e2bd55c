/*
 * Binds the order confirmation layout, whose root is a RelativeLayout, to sixteen public fields:
 * LinearLayout containers, label and value TextViews, a status ImageView, and a nested
 * ActionBarOtherActivityBinding for an included action bar. The inflate overloads build the tree
 * from R.layout.activity_successful_order_confirmation and hand it to bind. Bind resolves fifteen
 * ids in a fixed order and aborts at the first absent one with a NullPointerException naming it.
 * The root is reachable twice, through getRoot and through orderConfirmationRootLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding representing an XML layout file.
 */
public final class ActivitySuccessfulOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnGoBackToDashboard;

  @NonNull
  public final LinearLayout btnViewOrder;

  @NonNull
  public final TextView deliveryInfoLabel;

  @NonNull
  public final LinearLayout deliveryInfoLayout;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * Holds a nested binding rather than a View, so the action bar's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ActionBarOtherActivityBinding orderConfirmActionBar;

  /**
   * Refers to the same object as rootView; because it is the layout's root, bind takes it from its
   * argument instead of searching by id.
   */
  @NonNull
  public final RelativeLayout orderConfirmationRootLayout;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final LinearLayout orderIdLayout;

  @NonNull
  public final TextView tvContinueShopping;

  @NonNull
  public final TextView tvInvoiceAmount;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusMsg;

  @NonNull
  public final TextView tvViewPDF;

  @NonNull
  public final TextView tvViewPDFInstruction;

  private ActivitySuccessfulOrderConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnGoBackToDashboard, @NonNull LinearLayout btnViewOrder,
      @NonNull TextView deliveryInfoLabel, @NonNull LinearLayout deliveryInfoLayout,
      @NonNull ImageView ivStatusIcon, @NonNull ActionBarOtherActivityBinding orderConfirmActionBar,
      @NonNull RelativeLayout orderConfirmationRootLayout, @NonNull TextView orderIdLabel,
      @NonNull LinearLayout orderIdLayout, @NonNull TextView tvContinueShopping,
      @NonNull TextView tvInvoiceAmount, @NonNull TextView tvOrderId, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusMsg, @NonNull TextView tvViewPDF,
      @NonNull TextView tvViewPDFInstruction) {
    this.rootView = rootView;
    this.btnGoBackToDashboard = btnGoBackToDashboard;
    this.btnViewOrder = btnViewOrder;
    this.deliveryInfoLabel = deliveryInfoLabel;
    this.deliveryInfoLayout = deliveryInfoLayout;
    this.ivStatusIcon = ivStatusIcon;
    this.orderConfirmActionBar = orderConfirmActionBar;
    this.orderConfirmationRootLayout = orderConfirmationRootLayout;
    this.orderIdLabel = orderIdLabel;
    this.orderIdLayout = orderIdLayout;
    this.tvContinueShopping = tvContinueShopping;
    this.tvInvoiceAmount = tvInvoiceAmount;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusMsg = tvOrderStatusMsg;
    this.tvViewPDF = tvViewPDF;
    this.tvViewPDFInstruction = tvViewPDFInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessfulOrderConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfulOrderConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so root is the layout's own root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_successful_order_confirmation, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfulOrderConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnGoBackToDashboard;
      LinearLayout btnGoBackToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBackToDashboard == null) {
        break missingId;
      }

      id = R.id.btnViewOrder;
      LinearLayout btnViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOrder == null) {
        break missingId;
      }

      id = R.id.deliveryInfoLabel;
      TextView deliveryInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoLabel == null) {
        break missingId;
      }

      id = R.id.deliveryInfoLayout;
      LinearLayout deliveryInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoLayout == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.orderConfirmActionBar;
      // Looked up as a plain View because the included layout is then wrapped by its own binding
      // class.
      View orderConfirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmActionBar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, without
      // going through the missingId path below.
      ActionBarOtherActivityBinding binding_orderConfirmActionBar = ActionBarOtherActivityBinding.bind(orderConfirmActionBar);

      // No id lookup happens for the root because it is rootView itself. The cast throws
      // ClassCastException here, before the remaining lookups, if the root is not a
      // RelativeLayout.
      RelativeLayout orderConfirmationRootLayout = (RelativeLayout) rootView;

      id = R.id.orderIdLabel;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.orderIdLayout;
      LinearLayout orderIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLayout == null) {
        break missingId;
      }

      id = R.id.tvContinueShopping;
      TextView tvContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueShopping == null) {
        break missingId;
      }

      id = R.id.tvInvoiceAmount;
      TextView tvInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusMsg;
      TextView tvOrderStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusMsg == null) {
        break missingId;
      }

      id = R.id.tvViewPDF;
      TextView tvViewPDF = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPDF == null) {
        break missingId;
      }

      id = R.id.tvViewPDFInstruction;
      TextView tvViewPDFInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPDFInstruction == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded and the nested action bar binding
      // has been built.
      return new ActivitySuccessfulOrderConfirmationBinding((RelativeLayout) rootView,
          btnGoBackToDashboard, btnViewOrder, deliveryInfoLabel, deliveryInfoLayout, ivStatusIcon,
          binding_orderConfirmActionBar, orderConfirmationRootLayout, orderIdLabel, orderIdLayout,
          tvContinueShopping, tvInvoiceAmount, tvOrderId, tvOrderStatus, tvOrderStatusMsg,
          tvViewPDF, tvViewPDFInstruction);
    }
    // Example: if tvOrderStatus and tvViewPDF are both missing, the break at tvOrderStatus leaves
    // id as R.id.tvOrderStatus. The message then ends with that id's resource name in
    // package:id/entry form, and tvViewPDF is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
