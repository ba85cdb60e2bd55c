/*
 * Binds the custom_button_layout tree: an image view and a text view found by ID, plus the root
 * LinearLayout, which also appears as customButtonLayout. inflate builds and optionally attaches
 * the tree before calling bind. bind throws naming the first child it cannot find.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code custom_button_layout.xml} layout file.
 */
public final class CustomButtonLayoutBinding implements ViewBinding {
  /**
   * Same object as customButtonLayout, since both are taken from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customBtnImage;

  @NonNull
  public final TextView customBtnText;

  @NonNull
  public final LinearLayout customButtonLayout;

  private CustomButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customBtnImage, @NonNull TextView customBtnText,
      @NonNull LinearLayout customButtonLayout) {
    this.rootView = rootView;
    this.customBtnImage = customBtnImage;
    this.customBtnText = customBtnText;
    this.customButtonLayout = customButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is attached below, and only if
    // asked.
    View root = inflater.inflate(R.layout.custom_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error message.
    int id;
    // If the image or text is missing, control breaks to the exception. The root cast further down
    // is reached only after both are found.
    missingId: {
      id = R.id.custom_btn_image;
      ImageView customBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (customBtnImage == null) {
        break missingId;
      }

      id = R.id.custom_btn_text;
      TextView customBtnText = ViewBindings.findChildViewById(rootView, id);
      if (customBtnText == null) {
        break missingId;
      }

      // No lookup here: the root is reused, so its cast can fail only with a ClassCastException.
      LinearLayout customButtonLayout = (LinearLayout) rootView;

      return new CustomButtonLayoutBinding((LinearLayout) rootView, customBtnImage, customBtnText,
          customButtonLayout);
    }
    // Names the first missing child, for example
    // com.callazo.solucioneselectronica:id/custom_btn_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
