/*
 * Binds the notification fragment layout to typed view references. inflate builds the tree from
 * R.layout.fragment_notification, and bind looks up eight child views by id, throwing on the first
 * one absent. The root itself must be a LinearLayout. It fills both the private rootView and the
 * public rootLayout, so the two always refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout notificationHeader;

  @NonNull
  public final LinearLayout notificationHeaderClearBtn;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvNotificationTitleAndCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances and every field has passed its null check before it
   * gets here.
   */
  private FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearAll,
      @NonNull ImageView ivBack, @NonNull NoDataFoundView mNoDataFoundView,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout notificationHeader,
      @NonNull LinearLayout notificationHeaderClearBtn, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvNotificationTitleAndCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.ivBack = ivBack;
    this.mNoDataFoundView = mNoDataFoundView;
    this.mRecyclerView = mRecyclerView;
    this.notificationHeader = notificationHeader;
    this.notificationHeaderClearBtn = notificationHeaderClearBtn;
    this.rootLayout = rootLayout;
    this.tvNotificationTitleAndCount = tvNotificationTitleAndCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's own root; with attachToParent true the
    // parent must be non-null, because it is used directly for addView.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first view not found. For
    // example, if btnClearAll exists but ivBack does not, id holds R.id.ivBack.
    missingId: {
      id = R.id.btnClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationHeader;
      RelativeLayout notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notificationHeaderClearBtn;
      LinearLayout notificationHeaderClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderClearBtn == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it needs no lookup and cannot trigger a break. If
      // the root is not a LinearLayout, the cast throws ClassCastException here, before the last
      // two ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvNotificationTitleAndCount;
      TextView tvNotificationTitleAndCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitleAndCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the root is passed twice, as rootView and
      // as rootLayout.
      return new FragmentNotificationBinding((LinearLayout) rootView, btnClearAll, ivBack,
          mNoDataFoundView, mRecyclerView, notificationHeader, notificationHeaderClearBtn,
          rootLayout, tvNotificationTitleAndCount, tvTitle);
    }
    // Resolves the id to its "package:id/name" resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
