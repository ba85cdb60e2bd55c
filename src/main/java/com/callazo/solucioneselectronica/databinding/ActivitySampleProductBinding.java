/*
 * Binds the views of the activity_sample_product layout, whose root must be a RelativeLayout, to
 * typed final fields. inflate builds the layout and passes its root to bind, and bind can also be
 * used on an existing root. bind finds each required child by ID in a fixed order and throws at
 * the first missing one, naming its resource ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivitySampleProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout sampleProductHeader;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View sampleProductHeaderShadow;

  @NonNull
  public final TextView tvSampleProduct;

  @NonNull
  public final WebView webViewSampleProduct;

  private ActivitySampleProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownload, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout sampleProductHeader, @NonNull View sampleProductHeaderShadow,
      @NonNull TextView tvSampleProduct, @NonNull WebView webViewSampleProduct) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.rootLayout = rootLayout;
    this.sampleProductHeader = sampleProductHeader;
    this.sampleProductHeaderShadow = sampleProductHeaderShadow;
    this.tvSampleProduct = tvSampleProduct;
    this.webViewSampleProduct = webViewSampleProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root for bind; attaching, if
    // requested, follows via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sample_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleProductBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and reaches the throw, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so the root is cast here instead; a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sample_product_header;
      RelativeLayout sampleProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (sampleProductHeader == null) {
        break missingId;
      }

      id = R.id.sampleProductHeaderShadow;
      View sampleProductHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (sampleProductHeaderShadow == null) {
        break missingId;
      }

      id = R.id.tvSampleProduct;
      TextView tvSampleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSampleProduct == null) {
        break missingId;
      }

      id = R.id.webViewSampleProduct;
      // The result is cast to WebView, so a view of another class under this ID throws
      // ClassCastException rather than being skipped.
      WebView webViewSampleProduct = ViewBindings.findChildViewById(rootView, id);
      if (webViewSampleProduct == null) {
        break missingId;
      }

      return new ActivitySampleProductBinding((RelativeLayout) rootView, ivClose, ivDownload,
          rootLayout, sampleProductHeader, sampleProductHeaderShadow, tvSampleProduct,
          webViewSampleProduct);
    }
    // For example, a missing webViewSampleProduct gives a message ending in
    // <package>:id/webViewSampleProduct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
