/*
 * Binds the FAQ screen layout, exposing its header, back icon, title text and a WebView for the
 * content. inflate creates the tree and passes it to bind. bind looks up the four children in
 * order and returns a complete instance or throws with the name of the first id it could not find.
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

public final class FragmentFaqsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout faqsHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFaqs;

  /**
   * Only a reference is kept here; loading content and any WebView settings are up to the code
   * holding this binding.
   */
  @NonNull
  public final WebView webView;

  private FragmentFaqsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout faqsHeader,
      @NonNull ImageView ivBack, @NonNull TextView tvFaqs, @NonNull WebView webView) {
    this.rootView = rootView;
    this.faqsHeader = faqsHeader;
    this.ivBack = ivBack;
    this.tvFaqs = tvFaqs;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, so binding works the same whether or not
    // the caller attaches; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faqsHeader;
      LinearLayout faqsHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqsHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvFaqs;
      TextView tvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqs == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type fails here with
      // ClassCastException even after all four lookups succeeded.
      return new FragmentFaqsBinding((RelativeLayout) rootView, faqsHeader, ivBack, tvFaqs,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
