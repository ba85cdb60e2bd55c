/*
 * Binds the row_payment_method view tree, rooted in a LinearLayout, to five named views, among
 * them a RadioButton and an ImageView. Either inflate overload builds the tree and passes its root
 * to bind. bind looks the five up by id in a fixed order and calls the private constructor only
 * when every one is found. Fields never change after construction, so one binding always refers to
 * the same views.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutSubitemTitleTv;

  /**
   * Found by id among the root's descendants, so it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout llPaymentItemRoot;

  @NonNull
  public final RadioButton paymentMethodRb;

  @NonNull
  public final ImageView paymentTitleViewMore;

  @NonNull
  public final TextView tvInstruction;

  private RowPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutSubitemTitleTv, @NonNull LinearLayout llPaymentItemRoot,
      @NonNull RadioButton paymentMethodRb, @NonNull ImageView paymentTitleViewMore,
      @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.checkoutSubitemTitleTv = checkoutSubitemTitleTv;
    this.llPaymentItemRoot = llPaymentItemRoot;
    this.paymentMethodRb = paymentMethodRb;
    this.paymentTitleViewMore = paymentTitleViewMore;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the root gets parent's layout parameters without being attached;
    // addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves the missing id for the
    // message below; with several views absent, only the first in this order is named.
    missingId: {
      id = R.id.checkout_subitem_title_tv;
      TextView checkoutSubitemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubitemTitleTv == null) {
        break missingId;
      }

      id = R.id.llPaymentItemRoot;
      LinearLayout llPaymentItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentItemRoot == null) {
        break missingId;
      }

      id = R.id.payment_method_rb;
      RadioButton paymentMethodRb = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRb == null) {
        break missingId;
      }

      id = R.id.payment_title_view_more;
      ImageView paymentTitleViewMore = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleViewMore == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RowPaymentMethodBinding((LinearLayout) rootView, checkoutSubitemTitleTv,
          llPaymentItemRoot, paymentMethodRb, paymentTitleViewMore, tvInstruction);
    }
    // Maps the failed id to its resource name so the NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
