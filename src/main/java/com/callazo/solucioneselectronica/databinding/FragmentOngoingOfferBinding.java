/*
 * Binds the ongoing-offer fragment layout to typed view references. inflate builds
 * R.layout.fragment_ongoing_offer, and bind looks up six child views by id. The root
 * RelativeLayout is stored twice, as the private rootView and as the public ongoingOfferRoot, so
 * both always name the same object. Any absent child makes bind throw, naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentOngoingOfferBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as ongoingOfferRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoDataFoundView noDataFoundView;

  @NonNull
  public final RelativeLayout ongoingOfferHeader;

  @NonNull
  public final RelativeLayout ongoingOfferRoot;

  @NonNull
  public final RecyclerView rvOngoingOffer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvOngoingOfferTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentOngoingOfferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull NoDataFoundView noDataFoundView, @NonNull RelativeLayout ongoingOfferHeader,
      @NonNull RelativeLayout ongoingOfferRoot, @NonNull RecyclerView rvOngoingOffer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvOngoingOfferTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.noDataFoundView = noDataFoundView;
    this.ongoingOfferHeader = ongoingOfferHeader;
    this.ongoingOfferRoot = ongoingOfferRoot;
    this.rvOngoingOffer = rvOngoingOffer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvOngoingOfferTitle = tvOngoingOfferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOngoingOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOngoingOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's root rather than the parent; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ongoing_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOngoingOfferBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, so breaking out of this block leaves id naming the view that was
    // not found; lookup order decides which id is reported first.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.noDataFoundView;
      NoDataFoundView noDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundView == null) {
        break missingId;
      }

      id = R.id.ongoingOfferHeader;
      RelativeLayout ongoingOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (ongoingOfferHeader == null) {
        break missingId;
      }

      // The root itself, taken without a lookup so it cannot cause a break. A root that is not a
      // RelativeLayout throws ClassCastException here, after only three ids have been checked.
      RelativeLayout ongoingOfferRoot = (RelativeLayout) rootView;

      id = R.id.rvOngoingOffer;
      RecyclerView rvOngoingOffer = ViewBindings.findChildViewById(rootView, id);
      if (rvOngoingOffer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvOngoingOfferTitle;
      TextView tvOngoingOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingOfferTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed both as rootView and as
      // ongoingOfferRoot.
      return new FragmentOngoingOfferBinding((RelativeLayout) rootView, ivBack, noDataFoundView,
          ongoingOfferHeader, ongoingOfferRoot, rvOngoingOffer, swipeRefreshLayout,
          tvOngoingOfferTitle);
    }
    // Converts the failing id to its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
