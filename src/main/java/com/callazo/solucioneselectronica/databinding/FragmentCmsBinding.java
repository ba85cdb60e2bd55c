/*
 * Holds typed references to the views of the fragment_cms layout: a header, a back icon, a title
 * TextView and a WebView. The inflate overloads build the tree and pass its root to bind. bind
 * looks up all four children by id and throws naming the first one absent. Otherwise it returns an
 * instance whose getRoot is that root cast to RelativeLayout.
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

public final class FragmentCmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cmsHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCMSTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has verified each view first.
   */
  private FragmentCmsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cmsHeader,
      @NonNull ImageView ivBack, @NonNull TextView tvCMSTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cmsHeader = cmsHeader;
    this.ivBack = ivBack;
    this.tvCMSTitle = tvCMSTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached view with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It must be non-null when
    // attachToParent is true, because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.fragment_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id still naming it. For example, if webView is
    // absent, id equals R.id.webView.
    missingId: {
      id = R.id.cmsHeader;
      RelativeLayout cmsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cmsHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCMSTitle;
      TextView tvCMSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCMSTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a RelativeLayout.
      return new FragmentCmsBinding((RelativeLayout) rootView, cmsHeader, ivBack, tvCMSTitle,
          webView);
    }
    // getResourceName converts the failed id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
