/*
 * Gives the order tracking screen typed references to its back icon, title, inner layout and web
 * view. inflate builds the fragment_track_order layout and hands the root to bind. bind finds each
 * required child by id in order and throws on the first one missing. Otherwise it returns an
 * instance whose root is the cast layout root.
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

public final class FragmentTrackOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by id beneath the root, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout rootLayoutOrderTrack;

  @NonNull
  public final TextView tvTrackOrder;

  @NonNull
  public final WebView webView;

  private FragmentTrackOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout rootLayoutOrderTrack, @NonNull TextView tvTrackOrder,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rootLayoutOrderTrack = rootLayoutOrderTrack;
    this.tvTrackOrder = tvTrackOrder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. Inflating with false keeps the
   * returned view as the layout root passed to bind.
   */
  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_track_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so whichever lookup breaks out leaves id pointing at that view.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.root_layout_order_track;
      LinearLayout rootLayoutOrderTrack = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutOrderTrack == null) {
        break missingId;
      }

      id = R.id.tvTrackOrder;
      TextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackOrder == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView must be a WebView. Another widget under this id causes a ClassCastException at
      // this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentTrackOrderBinding((RelativeLayout) rootView, ivBack, rootLayoutOrderTrack,
          tvTrackOrder, webView);
    }
    // Example: if ivBack and root_layout_order_track exist but tvTrackOrder does not, id holds
    // R.id.tvTrackOrder. The message names its resource name, and webView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
