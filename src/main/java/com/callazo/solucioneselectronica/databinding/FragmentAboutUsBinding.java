/*
 * Binds the fragment_about_us layout to final typed fields: a RelativeLayout root holding a
 * LinearLayout, an ImageView, a TextView and a WebView. inflate creates the tree and passes its
 * root to bind. bind looks up the four children in a fixed order, throws on the first absent one
 * and otherwise builds the binding. Nothing here loads WebView content or sets listeners; the
 * fields only reference the inflated views.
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

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutUsHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAboutAs;

  /**
   * Handed out as inflated; this class applies no settings or content to it.
   */
  @NonNull
  public final WebView webView;

  private FragmentAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutUsHeader, @NonNull ImageView ivBack, @NonNull TextView tvAboutAs,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.aboutUsHeader = aboutUsHeader;
    this.ivBack = ivBack;
    this.tvAboutAs = tvAboutAs;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.aboutUsHeader;
      // Typed LinearLayout for this layout, while the same id name resolves to a RelativeLayout in
      // the app preferences binding; a view of another class throws ClassCastException at this
      // assignment.
      LinearLayout aboutUsHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAboutAs;
      TextView tvAboutAs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutAs == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and runs only after all four
      // children were found.
      return new FragmentAboutUsBinding((RelativeLayout) rootView, aboutUsHeader, ivBack, tvAboutAs,
          webView);
    }
    // Example: with aboutUsHeader and ivBack found but tvAboutAs absent, id holds R.id.tvAboutAs,
    // the message names it, and webView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
