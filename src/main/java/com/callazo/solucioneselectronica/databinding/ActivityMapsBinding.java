/*
 * Gives typed access to the map screen's search field, its address submit button and two image
 * controls, using the same inflate-then-bind flow as the login binding. bind checks four child ids
 * in order and fails with a NullPointerException naming the first one that is absent. The root is
 * exposed twice, through getRoot and through the public rootLayout field, and both refer to the
 * same object.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callazo.solucioneselectronica.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabSubmitAddress;

  @NonNull
  public final ImageView ivCurrentLocation;

  @NonNull
  public final ImageView ivSearchButton;

  /**
   * Not filled by a child lookup: bind sets it to rootView itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityMapsBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabSubmitAddress, @NonNull ImageView ivCurrentLocation,
      @NonNull ImageView ivSearchButton, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fabSubmitAddress = fabSubmitAddress;
    this.ivCurrentLocation = ivCurrentLocation;
    this.ivSearchButton = ivSearchButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attaching, if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabSubmitAddress;
      FloatingActionButton fabSubmitAddress = ViewBindings.findChildViewById(rootView, id);
      if (fabSubmitAddress == null) {
        break missingId;
      }

      id = R.id.ivCurrentLocation;
      ImageView ivCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivSearchButton;
      ImageView ivSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchButton == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root was passed in. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityMapsBinding((RelativeLayout) rootView, etSearch, fabSubmitAddress,
          ivCurrentLocation, ivSearchButton, rootLayout);
    }
    // id still holds the lookup that failed, for example R.id.ivSearchButton when only that view
    // is missing, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
