/*
 * Gives typed access to the views of the full-description layout: a close button, a header with
 * the product name, and a WebView. inflate creates the tree and passes it to bind. bind checks
 * five required children in field order and builds the object only when all are present; the first
 * missing one ends the search with a NullPointerException naming it.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityFullDescriptionBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to RelativeLayout, so this field relies on the layout's
   * root being one; otherwise ClassCastException is thrown there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final LinearLayout fullDescHeader;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final WebView webview;

  /**
   * Private; only bind creates instances, after all five lookups have succeeded.
   */
  private ActivityFullDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull RelativeLayout fragmentProductHeader,
      @NonNull LinearLayout fullDescHeader, @NonNull TextView tvProductName,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fragmentProductHeader = fragmentProductHeader;
    this.fullDescHeader = fullDescHeader;
    this.tvProductName = tvProductName;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityFullDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is added only by the explicit addView below; the
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_full_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The block is left by break only when a view is missing; success returns from inside it, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fragment_product_header;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
        break missingId;
      }

      id = R.id.fullDescHeader;
      LinearLayout fullDescHeader = ViewBindings.findChildViewById(rootView, id);
      if (fullDescHeader == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityFullDescriptionBinding((RelativeLayout) rootView, btnClose,
          fragmentProductHeader, fullDescHeader, tvProductName, webview);
    }
    // Example: if webview is missing, the four earlier lookups pass, id is R.id.webview, and the
    // message ends with that id's resource name, in the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
