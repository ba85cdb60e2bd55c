/*
 * Binds a view tree inflated from checkout_sub_item_shipping_layout into an object holding its
 * root LinearLayout and three child views: a price text, a tick image and a title text. inflate
 * creates the tree, attaches it to a parent only on request, and then passes it to bind. bind
 * resolves each child by ID and throws when one is absent, so a returned binding never has an
 * unset field.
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

/**
 * A view binding class for the {@code checkout_sub_item_shipping_layout.xml} layout file.
 */
public final class CheckoutSubItemShippingLayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which must be a LinearLayout or the cast in bind throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkoutSubitemPriceTv;

  @NonNull
  public final ImageView checkoutSubitemTickIv;

  @NonNull
  public final TextView checkoutSubitemTitleTv;

  private CheckoutSubItemShippingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkoutSubitemPriceTv, @NonNull ImageView checkoutSubitemTickIv,
      @NonNull TextView checkoutSubitemTitleTv) {
    this.rootView = rootView;
    this.checkoutSubitemPriceTv = checkoutSubitemPriceTv;
    this.checkoutSubitemTickIv = checkoutSubitemTickIv;
    this.checkoutSubitemTitleTv = checkoutSubitemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSubItemShippingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSubItemShippingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Passing the parent only shapes the root's layout
    // parameters, and addView below performs the actual attach.
    View root = inflater.inflate(R.layout.checkout_sub_item_shipping_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSubItemShippingLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the error path can report which lookup failed.
    int id;
    // Breaking out of this block on a null lookup skips the return and leads to the exception. If,
    // say, the tick image is missing, id still holds R.id.checkout_subitem_tick_iv when the
    // message is built.
    missingId: {
      id = R.id.checkout_subitem_price_tv;
      TextView checkoutSubitemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubitemPriceTv == null) {
        break missingId;
      }

      id = R.id.checkout_subitem_tick_iv;
      ImageView checkoutSubitemTickIv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubitemTickIv == null) {
        break missingId;
      }

      id = R.id.checkout_subitem_title_tv;
      TextView checkoutSubitemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSubitemTitleTv == null) {
        break missingId;
      }

      // Reached only after all three children were found.
      return new CheckoutSubItemShippingLayoutBinding((LinearLayout) rootView,
          checkoutSubitemPriceTv, checkoutSubitemTickIv, checkoutSubitemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view rather than its raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
