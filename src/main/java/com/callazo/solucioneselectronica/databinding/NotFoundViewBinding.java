/*
 * Binds the not-found layout: a root LinearLayout holding another LinearLayout, an ImageView and
 * three TextViews. The inflate overloads inflate it detached, optionally add it to a parent, and
 * hand it to bind. bind resolves the five children in order and throws, naming the first absent
 * id. The root is stored twice, as rootView and as noDataViewRootLayout, and both fields point to
 * the same object.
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

public final class NotFoundViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind sets this to the root view itself rather than finding it by id, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout noDataViewRootLayout;

  @NonNull
  public final LinearLayout notFoundBtn;

  @NonNull
  public final TextView notFoundBtnLbl;

  @NonNull
  public final ImageView notFoundImage;

  @NonNull
  public final TextView notFoundPrimaryMessage;

  @NonNull
  public final TextView notFoundSecondaryMessage;

  private NotFoundViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noDataViewRootLayout, @NonNull LinearLayout notFoundBtn,
      @NonNull TextView notFoundBtnLbl, @NonNull ImageView notFoundImage,
      @NonNull TextView notFoundPrimaryMessage, @NonNull TextView notFoundSecondaryMessage) {
    this.rootView = rootView;
    this.noDataViewRootLayout = noDataViewRootLayout;
    this.notFoundBtn = notFoundBtn;
    this.notFoundBtnLbl = notFoundBtnLbl;
    this.notFoundImage = notFoundImage;
    this.notFoundPrimaryMessage = notFoundPrimaryMessage;
    this.notFoundSecondaryMessage = notFoundSecondaryMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotFoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container; attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotFoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.not_found_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotFoundViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    LinearLayout noDataViewRootLayout = (LinearLayout) rootView;
    int id;
    // The root has already been cast above, so a root that is not a LinearLayout fails with a
    // ClassCastException before any child lookup. Inside this block each null result breaks out
    // with id naming the missing view, e.g. R.id.not_found_image, if the image is absent.
    missingId: {
      id = R.id.not_found_btn;
      LinearLayout notFoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (notFoundBtn == null) {
        break missingId;
      }

      id = R.id.not_found_btn_lbl;
      TextView notFoundBtnLbl = ViewBindings.findChildViewById(rootView, id);
      if (notFoundBtnLbl == null) {
        break missingId;
      }

      id = R.id.not_found_image;
      ImageView notFoundImage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundImage == null) {
        break missingId;
      }

      id = R.id.not_found_primary_message;
      TextView notFoundPrimaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundPrimaryMessage == null) {
        break missingId;
      }

      id = R.id.not_found_secondary_message;
      TextView notFoundSecondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundSecondaryMessage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as noDataViewRootLayout, so
      // both fields always refer to the same view.
      return new NotFoundViewBinding((LinearLayout) rootView, noDataViewRootLayout, notFoundBtn,
          notFoundBtnLbl, notFoundImage, notFoundPrimaryMessage, notFoundSecondaryMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
