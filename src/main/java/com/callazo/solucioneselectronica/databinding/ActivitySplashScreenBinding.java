/*
 * Holds typed references to the splash screen's views: a root RelativeLayout, two ImageViews, a
 * SpinKitView and a TextView. Both inflate overloads build the tree from
 * R.layout.activity_splash_screen and pass it to bind. Bind looks up the four children by id and
 * constructs the binding only when all four are found, so every public field is non-null
 * afterwards.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.callazo.solucioneselectronica.R;

/**
 * A view binding representing an XML layout file.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView ivSplashLoading;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvSplashLoading;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash,
      @NonNull ImageView ivSplashLoading, @NonNull SpinKitView spinKit,
      @NonNull TextView tvSplashLoading) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.ivSplashLoading = ivSplashLoading;
    this.spinKit = spinKit;
    this.tvSplashLoading = tvSplashLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not parent.
    // Parent only supplies layout params, and the view is added to it below when requested.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivSplash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.ivSplashLoading;
      ImageView ivSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLoading == null) {
        break missingId;
      }

      id = R.id.spinKit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tvSplashLoading;
      TextView tvSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a RelativeLayout.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, ivSplash, ivSplashLoading,
          spinKit, tvSplashLoading);
    }
    // Reached only through a break, so id holds the first absent view in check order. For example,
    // if spinKit and tvSplashLoading are both missing, id is R.id.spinKit and the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
