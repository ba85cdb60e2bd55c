/*
 * Gives the review screen typed references to its views. inflate builds the fragment_review layout
 * and hands the root to bind. bind finds each required child by id in field order and throws on
 * the first one absent. When all are present it wraps them together with the root in a new
 * instance.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final NestedScrollView mNoDataLayout;

  @NonNull
  public final RecyclerView rvReviews;

  private FragmentReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull NoDataFoundView mNoDataFoundView, @NonNull NestedScrollView mNoDataLayout,
      @NonNull RecyclerView rvReviews) {
    this.rootView = rootView;
    this.mNoDataFoundView = mNoDataFoundView;
    this.mNoDataLayout = mNoDataLayout;
    this.rvReviews = rvReviews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflating with attach set to false keeps
   * the returned view as the layout root for bind, and addView then attaches it by hand.
   */
  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup in progress, and the first null breaks out with id unchanged.
    // Example: if mNoDataFoundView is found but mNoDataLayout is not, the message names
    // mNoDataLayout and rvReviews is never looked up.
    missingId: {
      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      id = R.id.mNoDataLayout;
      NestedScrollView mNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataLayout == null) {
        break missingId;
      }

      id = R.id.rvReviews;
      RecyclerView rvReviews = ViewBindings.findChildViewById(rootView, id);
      if (rvReviews == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the layout root is not a RelativeLayout.
      return new FragmentReviewBinding((RelativeLayout) rootView, mNoDataFoundView, mNoDataLayout,
          rvReviews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
