/*
 * Binds the alert_dialog_layout_choose layout, giving typed access to two RadioButtons and the
 * RadioGroup beside the LinearLayout root. The inflate overloads create the view tree and call
 * bind. bind resolves the three IDs in a fixed order and stops at the first one that is absent.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class AlertDialogLayoutChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbCapturePhoto;

  @NonNull
  public final RadioButton rbGallery;

  @NonNull
  public final RadioGroup rgChooseAction;

  private AlertDialogLayoutChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbCapturePhoto, @NonNull RadioButton rbGallery,
      @NonNull RadioGroup rgChooseAction) {
    this.rootView = rootView;
    this.rbCapturePhoto = rbCapturePhoto;
    this.rbGallery = rbGallery;
    this.rgChooseAction = rgChooseAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater use the parent's layout
    // parameters. The root is added only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.alert_dialog_layout_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_capture_photo;
      RadioButton rbCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rbCapturePhoto == null) {
        break missingId;
      }

      // Worked case: if rb_capture_photo resolves but rb_gallery does not, id is left at
      // R.id.rb_gallery and the block is exited. The exception text then names rb_gallery's
      // resource, and rg_choose_action is never looked up.
      id = R.id.rb_gallery;
      RadioButton rbGallery = ViewBindings.findChildViewById(rootView, id);
      if (rbGallery == null) {
        break missingId;
      }

      id = R.id.rg_choose_action;
      RadioGroup rgChooseAction = ViewBindings.findChildViewById(rootView, id);
      if (rgChooseAction == null) {
        break missingId;
      }

      return new AlertDialogLayoutChooseBinding((LinearLayout) rootView, rbCapturePhoto, rbGallery,
          rgChooseAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
