/*
 * Binds the order_status_canceld layout, a root LinearLayout holding a single status TextView.
 * Callers obtain it either by inflating through one of the two inflate overloads or by calling
 * bind on an existing root. bind throws when tv_order_status cannot be found under that root.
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

public final class OrderStatusCanceldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderStatus;

  private OrderStatusCanceldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusCanceldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root whose layout params the
    // caller must provide when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusCanceldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_status_canceld, parent, false);
    // A true flag with a null parent fails here, so the single-argument overload never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusCanceldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // bind needs the passed root to be a LinearLayout; the cast runs only once the TextView
      // lookup has succeeded.
      return new OrderStatusCanceldBinding((LinearLayout) rootView, tvOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
