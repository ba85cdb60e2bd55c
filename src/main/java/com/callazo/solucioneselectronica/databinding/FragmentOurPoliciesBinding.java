/*
 * Binds the policies fragment layout. inflate builds R.layout.fragment_our_policies, and bind
 * finds the back image, the LinearLayout header, the title text and the WebView by id. It then
 * wraps them around the RelativeLayout root, and throws at the first view it cannot find.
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

public final class FragmentOurPoliciesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ourPolicyHeader;

  @NonNull
  public final TextView tvOurPolicyTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind and every field is non-null.
   */
  private FragmentOurPoliciesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout ourPolicyHeader, @NonNull TextView tvOurPolicyTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ourPolicyHeader = ourPolicyHeader;
    this.tvOurPolicyTitle = tvOurPolicyTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOurPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOurPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so root is the layout's own root; a true attachToParent adds it
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_our_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOurPoliciesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first absent view; for
    // example, a missing tvOurPolicyTitle reports R.id.tvOurPolicyTitle.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ourPolicyHeader;
      LinearLayout ourPolicyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ourPolicyHeader == null) {
        break missingId;
      }

      id = R.id.tvOurPolicyTitle;
      TextView tvOurPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOurPolicyTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails with ClassCastException on a
      // non-RelativeLayout root.
      return new FragmentOurPoliciesBinding((RelativeLayout) rootView, ivBack, ourPolicyHeader,
          tvOurPolicyTitle, webView);
    }
    // Builds the exception message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
