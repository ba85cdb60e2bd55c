/*
 * Holds typed references to the views of the fragment_byi layout: a header row, a back icon, a
 * NoDataFoundView, a RecyclerView and a label. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by id and builds an instance only when all
 * five are found. getRoot hands back the same root view that bind received.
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

public final class FragmentByiBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout frgByiHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDesignLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentByiBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout frgByiHeader,
      @NonNull ImageView ivBack, @NonNull NoDataFoundView mNoDataFoundView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDesignLabel) {
    this.rootView = rootView;
    this.frgByiHeader = frgByiHeader;
    this.ivBack = ivBack;
    this.mNoDataFoundView = mNoDataFoundView;
    this.mRecyclerView = mRecyclerView;
    this.tvDesignLabel = tvDesignLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentByiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied, and false keeps the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentByiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the parent's layout params
    // while bind still receives the layout's own root. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_byi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentByiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still naming
    // that lookup. For example, if ivBack is absent, id equals R.id.ivBack on exit.
    missingId: {
      id = R.id.frgByiHeader;
      LinearLayout frgByiHeader = ViewBindings.findChildViewById(rootView, id);
      if (frgByiHeader == null) {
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

      id = R.id.tvDesignLabel;
      TextView tvDesignLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentByiBinding((RelativeLayout) rootView, frgByiHeader, ivBack,
          mNoDataFoundView, mRecyclerView, tvDesignLabel);
    }
    // getResourceName turns the integer id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
