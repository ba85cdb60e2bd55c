/*
 * Holds direct references to the views of the row_my_orders layout so that callers can read them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind finds fourteen child views by id in a fixed order and only then
 * builds the object through the private constructor. The root must be a CardView, and every field
 * is set once and never changes, so a binding stays tied to one view tree. A layout lacking any of
 * the fourteen ids makes bind throw rather than return a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowMyOrdersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnTrackOrder;

  @NonNull
  public final LinearLayout containerOrderStatus;

  @NonNull
  public final TextView grandTotal;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderQty;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvScheduleDeliveryDate;

  /**
   * Private so that instances come only from bind, after every view has been found non-null; the
   * constructor only stores references and checks nothing itself.
   */
  private RowMyOrdersBinding(@NonNull CardView rootView, @NonNull LinearLayout btnTrackOrder,
      @NonNull LinearLayout containerOrderStatus, @NonNull TextView grandTotal,
      @NonNull TextView orderDate, @NonNull TextView orderId, @NonNull TextView orderName,
      @NonNull TextView orderQty, @NonNull ImageView productImage,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime, @NonNull TextView tvReview,
      @NonNull TextView tvScheduleDeliveryDate) {
    this.rootView = rootView;
    this.btnTrackOrder = btnTrackOrder;
    this.containerOrderStatus = containerOrderStatus;
    this.grandTotal = grandTotal;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.orderName = orderName;
    this.orderQty = orderQty;
    this.productImage = productImage;
    this.rootLayout = rootLayout;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvReview = tvReview;
    this.tvScheduleDeliveryDate = tvScheduleDeliveryDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout parameters from, so the root
    // keeps only what the layout declares, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater give the root layout parameters suited
    // to parent without attaching it; attaching is then done by addView below, which fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.row_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyOrdersBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and control breaks out of the
    // block, id still holds the id that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the exception below. Lookups run in the order written, so only the first missing
    // id is reported: if both orderDate and tvReview are absent, the message names orderDate.
    missingId: {
      id = R.id.btnTrackOrder;
      LinearLayout btnTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackOrder == null) {
        break missingId;
      }

      id = R.id.containerOrderStatus;
      LinearLayout containerOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderStatus == null) {
        break missingId;
      }

      id = R.id.grandTotal;
      TextView grandTotal = ViewBindings.findChildViewById(rootView, id);
      if (grandTotal == null) {
        break missingId;
      }

      id = R.id.orderDate;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderId;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.orderQty;
      TextView orderQty = ViewBindings.findChildViewById(rootView, id);
      if (orderQty == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvScheduleDeliveryDate;
      TextView tvScheduleDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDeliveryDate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if the root given to bind is not a CardView.
      return new RowMyOrdersBinding((CardView) rootView, btnTrackOrder, containerOrderStatus,
          grandTotal, orderDate, orderId, orderName, orderQty, productImage, rootLayout,
          tvOrderDate, tvOrderStatus, tvOrderTime, tvReview, tvScheduleDeliveryDate);
    }
    // getResourceName turns the numeric id back into its full resource name, in the
    // package:type/entry form, so the NullPointerException names the absent view, for example one
    // ending in id/grandTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
