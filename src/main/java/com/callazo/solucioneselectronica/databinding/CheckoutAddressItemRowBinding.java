/*
 * Binds the checkout_address_item_row layout, whose root is a CardView, and exposes fourteen child
 * views: eight TextViews, three ImageViews, two AppCompatCheckBoxes and a LinearLayout. inflate
 * creates the view tree and passes the root to bind. bind looks up the fourteen IDs in a fixed
 * order and constructs the binding only when every one is present. Because getRoot returns a
 * CardView, the root passed to bind must be one.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * Fields are public final and set once in the constructor. A binding therefore holds the views
 * found at bind time and never queries the tree again.
 */
public final class CheckoutAddressItemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView betweenStreetTv;

  /**
   * billingCb and shippingCb are AppCompatCheckBox fields. bind only checks that they exist and
   * leaves their checked state untouched.
   */
  @NonNull
  public final AppCompatCheckBox billingCb;

  @NonNull
  public final TextView cityPostcodeTv;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final TextView fName;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgPhone;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final TextView municipalityTv;

  @NonNull
  public final TextView regionCountryTv;

  @NonNull
  public final AppCompatCheckBox shippingCb;

  /**
   * A LinearLayout resolved separately from shippingCb. Both must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout shippingCbLayout;

  @NonNull
  public final TextView street;

  private CheckoutAddressItemRowBinding(@NonNull CardView rootView,
      @NonNull TextView betweenStreetTv, @NonNull AppCompatCheckBox billingCb,
      @NonNull TextView cityPostcodeTv, @NonNull TextView emailId, @NonNull TextView fName,
      @NonNull ImageView imgEmail, @NonNull ImageView imgLocation, @NonNull ImageView imgPhone,
      @NonNull TextView mobileNo, @NonNull TextView municipalityTv,
      @NonNull TextView regionCountryTv, @NonNull AppCompatCheckBox shippingCb,
      @NonNull LinearLayout shippingCbLayout, @NonNull TextView street) {
    this.rootView = rootView;
    this.betweenStreetTv = betweenStreetTv;
    this.billingCb = billingCb;
    this.cityPostcodeTv = cityPostcodeTv;
    this.emailId = emailId;
    this.fName = fName;
    this.imgEmail = imgEmail;
    this.imgLocation = imgLocation;
    this.imgPhone = imgPhone;
    this.mobileNo = mobileNo;
    this.municipalityTv = municipalityTv;
    this.regionCountryTv = regionCountryTv;
    this.shippingCb = shippingCb;
    this.shippingCbLayout = shippingCbLayout;
    this.street = street;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAddressItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutAddressItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters during inflation, while attaching is left to the flag
    // below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_address_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAddressItemRowBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id, so a failed check leaves the ID of the missing view
    // there. Example: if betweenStreetTv through fName are found but imgEmail is absent, the block
    // is exited with id equal to R.id.imgEmail. The exception then names that resource, and the
    // eight later IDs are not searched.
    int id;
    missingId: {
      id = R.id.betweenStreetTv;
      TextView betweenStreetTv = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetTv == null) {
        break missingId;
      }

      id = R.id.billingCb;
      AppCompatCheckBox billingCb = ViewBindings.findChildViewById(rootView, id);
      if (billingCb == null) {
        break missingId;
      }

      id = R.id.cityPostcodeTv;
      TextView cityPostcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (cityPostcodeTv == null) {
        break missingId;
      }

      id = R.id.emailId;
      TextView emailId = ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.fName;
      TextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.imgEmail;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.municipalityTv;
      TextView municipalityTv = ViewBindings.findChildViewById(rootView, id);
      if (municipalityTv == null) {
        break missingId;
      }

      id = R.id.regionCountryTv;
      TextView regionCountryTv = ViewBindings.findChildViewById(rootView, id);
      if (regionCountryTv == null) {
        break missingId;
      }

      id = R.id.shippingCb;
      AppCompatCheckBox shippingCb = ViewBindings.findChildViewById(rootView, id);
      if (shippingCb == null) {
        break missingId;
      }

      id = R.id.shippingCbLayout;
      LinearLayout shippingCbLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingCbLayout == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. The cast to CardView then
      // requires the root itself to be a CardView.
      return new CheckoutAddressItemRowBinding((CardView) rootView, betweenStreetTv, billingCb,
          cityPostcodeTv, emailId, fName, imgEmail, imgLocation, imgPhone, mobileNo, municipalityTv,
          regionCountryTv, shippingCb, shippingCbLayout, street);
    }
    // getResourceName yields the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
