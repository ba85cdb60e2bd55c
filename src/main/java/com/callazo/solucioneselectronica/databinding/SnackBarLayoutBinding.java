/*
 * Binds the snack_bar_layout layout: a LinearLayout root with three TextViews for action, dismiss
 * and content. Either inflate overload builds the tree and passes it to bind, which finds the
 * three views in that order and throws with the name of the first missing id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class SnackBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snackBarActionTv;

  @NonNull
  public final TextView snackBarDismissTv;

  /**
   * The field keeps the snack_bat spelling of its id; renaming the id in the layout changes this
   * field name too.
   */
  @NonNull
  public final TextView snackBatContentTv;

  /**
   * Private, so instances exist only after bind has found all three TextViews.
   */
  private SnackBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView snackBarActionTv,
      @NonNull TextView snackBarDismissTv, @NonNull TextView snackBatContentTv) {
    this.rootView = rootView;
    this.snackBarActionTv = snackBarActionTv;
    this.snackBarDismissTv = snackBarDismissTv;
    this.snackBatContentTv = snackBatContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation, and addView attaches afterwards, so bind receives this
    // layout's root rather than the parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.snack_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If snack_bar_action_tv exists but snack_bar_dismiss_tv does not, the loop exits holding the
    // dismiss id, and content is never looked up.
    missingId: {
      id = R.id.snack_bar_action_tv;
      TextView snackBarActionTv = ViewBindings.findChildViewById(rootView, id);
      if (snackBarActionTv == null) {
        break missingId;
      }

      id = R.id.snack_bar_dismiss_tv;
      TextView snackBarDismissTv = ViewBindings.findChildViewById(rootView, id);
      if (snackBarDismissTv == null) {
        break missingId;
      }

      id = R.id.snack_bat_content_tv;
      TextView snackBatContentTv = ViewBindings.findChildViewById(rootView, id);
      if (snackBatContentTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SnackBarLayoutBinding((LinearLayout) rootView, snackBarActionTv,
          snackBarDismissTv, snackBatContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
