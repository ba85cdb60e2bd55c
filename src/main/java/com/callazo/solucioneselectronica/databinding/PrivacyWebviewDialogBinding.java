/*
 * Binds the privacy_webview_dialog layout: a close ImageView, a title TextView and a WebView under
 * a root LinearLayout. inflate creates the tree and hands its root to bind. bind resolves ivClose,
 * tvPrivacyTitle and wvPrivacy in that order. A holder is built only when all three views are
 * present; otherwise bind throws naming the first missing id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class PrivacyWebviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final WebView wvPrivacy;

  private PrivacyWebviewDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvPrivacyTitle, @NonNull WebView wvPrivacy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.wvPrivacy = wvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyWebviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyWebviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root while letting the
    // caller decide, through the flag, whether it joins the parent.
    View root = inflater.inflate(R.layout.privacy_webview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyWebviewDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are camel-case in the layout, so the field names match the ids directly rather
      // than being converted from underscores.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.wvPrivacy;
      WebView wvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacy == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all three lookups, so a wrong root type surfaces as
      // ClassCastException only for otherwise complete layouts.
      return new PrivacyWebviewDialogBinding((LinearLayout) rootView, ivClose, tvPrivacyTitle,
          wvPrivacy);
    }
    // id holds the last id tried, e.g. R.id.wvPrivacy when only the WebView is absent, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
