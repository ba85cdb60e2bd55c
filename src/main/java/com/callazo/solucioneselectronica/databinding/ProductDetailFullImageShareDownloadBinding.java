/*
 * Binds product_detail_full_image_share_download, whose root is a RelativeLayout holding a single
 * PhotoView from the uk.co.senab photoview library. The two inflate overloads build the tree and
 * defer to bind. bind finds the PhotoView by fill_image_photo_view and throws, naming that id, if
 * it is absent.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

import uk.co.senab.photoview.PhotoView;

public final class ProductDetailFullImageShareDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView fillImagePhotoView;

  private ProductDetailFullImageShareDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView fillImagePhotoView) {
    this.rootView = rootView;
    this.fillImagePhotoView = fillImagePhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailFullImageShareDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFullImageShareDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the root is added to it by the following addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_detail_full_image_share_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailFullImageShareDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fill_image_photo_view;
      // The generic lookup returns the view typed as PhotoView; a view with this id of another
      // type would fail at this assignment with ClassCastException.
      PhotoView fillImagePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (fillImagePhotoView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings here, this root must be a RelativeLayout, and
      // getRoot returns that type.
      return new ProductDetailFullImageShareDownloadBinding((RelativeLayout) rootView,
          fillImagePhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
