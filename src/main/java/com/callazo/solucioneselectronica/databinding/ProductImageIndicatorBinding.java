/*
 * Binds product_image_indicator, a root LinearLayout around a single ImageView. inflate creates
 * the views and bind finds the ImageView by product_detail_image_indicator. The resulting holder
 * exposes both the root and that image. A layout lacking the id makes bind throw instead of
 * returning.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ProductImageIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productDetailImageIndicator;

  private ProductImageIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productDetailImageIndicator) {
    this.rootView = rootView;
    this.productDetailImageIndicator = productDetailImageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductImageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation only borrows the parent's layout params; the
    // flag-guarded addView below does any attaching.
    View root = inflater.inflate(R.layout.product_image_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductImageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_detail_image_indicator;
      ImageView productDetailImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productDetailImageIndicator == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, since the cast happens after the ImageView
      // lookup succeeds.
      return new ProductImageIndicatorBinding((LinearLayout) rootView, productDetailImageIndicator);
    }
    // id still equals R.id.product_detail_image_indicator here, so the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
