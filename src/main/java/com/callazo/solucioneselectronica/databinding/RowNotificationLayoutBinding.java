/*
 * Binds the row_notification_layout view tree, whose root is a SwipeLayout, to named fields. The
 * inflate overloads create the tree and pass its root to bind. bind finds nine child views by id
 * in a fixed order and stops at the first one absent. The root is taken by cast and stored twice,
 * as rootView behind getRoot and as the public swipeLayout field, so both name the same object.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.callazo.solucioneselectronica.R;

public final class RowNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CardView contentSwipe;

  @NonNull
  public final CardView deleteSwipe;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSwipeDelete;

  @NonNull
  public final LinearLayout swipeDeleteLayout;

  /**
   * Same object as rootView, offered as a public field so callers can reach the swipe container by
   * name.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private RowNotificationLayoutBinding(@NonNull SwipeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull CardView contentSwipe,
      @NonNull CardView deleteSwipe, @NonNull ImageView imageView, @NonNull ImageView ivSwipeDelete,
      @NonNull LinearLayout swipeDeleteLayout, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentSwipe = contentSwipe;
    this.deleteSwipe = deleteSwipe;
    this.imageView = imageView;
    this.ivSwipeDelete = ivSwipeDelete;
    this.swipeDeleteLayout = swipeDeleteLayout;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters that fit
    // parent; attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing id in id for the
    // message after the block; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentSwipe;
      CardView contentSwipe = ViewBindings.findChildViewById(rootView, id);
      if (contentSwipe == null) {
        break missingId;
      }

      id = R.id.deleteSwipe;
      CardView deleteSwipe = ViewBindings.findChildViewById(rootView, id);
      if (deleteSwipe == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSwipeDelete;
      ImageView ivSwipeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeDelete == null) {
        break missingId;
      }

      id = R.id.swipeDeleteLayout;
      LinearLayout swipeDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeDeleteLayout == null) {
        break missingId;
      }

      // The swipe container is the root itself, and findChildViewById searches the root's children
      // and their descendants but not the root, so it is cast instead of looked up; this cast,
      // like the one in the return, throws ClassCastException when the root is not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new RowNotificationLayoutBinding((SwipeLayout) rootView, contentLayout, contentSwipe,
          deleteSwipe, imageView, ivSwipeDelete, swipeDeleteLayout, swipeLayout, tvDate, tvMessage,
          tvTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the
    // NullPointerException names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
