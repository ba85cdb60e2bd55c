/*
 * Binds product_detail_view_pager, a root LinearLayout holding one ImageView for a product image.
 * inflate turns the resource into views and calls bind on the root. bind locates
 * product_detail_view_pager_product_image and returns the holder, or throws a NullPointerException
 * naming that id when it is missing.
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

public final class ProductDetailViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productDetailViewPagerProductImage;

  private ProductDetailViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productDetailViewPagerProductImage) {
    this.rootView = rootView;
    this.productDetailViewPagerProductImage = productDetailViewPagerProductImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_detail_view_pager_product_image;
      // The lookup searches under the given root, so bind also works on an already inflated tree,
      // not only on one produced by inflate.
      ImageView productDetailViewPagerProductImage = ViewBindings.findChildViewById(rootView, id);
      if (productDetailViewPagerProductImage == null) {
        break missingId;
      }

      return new ProductDetailViewPagerBinding((LinearLayout) rootView,
          productDetailViewPagerProductImage);
    }
    // With a single lookup, reaching here always means the product image view was absent, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
