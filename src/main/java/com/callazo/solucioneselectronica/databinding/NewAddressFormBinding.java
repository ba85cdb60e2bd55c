/*
 * Wraps the address-entry form layout so that callers reach its root RelativeLayout and seventeen
 * child views through final fields instead of repeated id lookups. Both inflate overloads inflate
 * the layout and end in bind, and a caller that already holds an inflated view can call bind
 * directly. bind resolves each child by id in a fixed order. It stops at the first child that is
 * absent and throws, naming that id's resource. Only when all seventeen are found does it call the
 * private constructor, so every instance holds each view non-null.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class NewAddressFormBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which fulfils the ViewBinding contract; it is the
   * same view that was handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView addAddressScrollView;

  @NonNull
  public final AppCompatEditText betweenStreetEt;

  @NonNull
  public final AppCompatEditText cityEt;

  @NonNull
  public final AppCompatEditText companyEt;

  @NonNull
  public final AppCompatEditText countryEt;

  @NonNull
  public final AppCompatEditText fNameEt;

  @NonNull
  public final AppCompatEditText faxEt;

  /**
   * bind looks this up by the snake-case id frg_address_btn_map; the other fields here use the
   * same spelling as their ids.
   */
  @NonNull
  public final LinearLayout frgAddressBtnMap;

  @NonNull
  public final AppCompatEditText lNameEt;

  @NonNull
  public final TextView labelTelephoneAddress;

  @NonNull
  public final AppCompatEditText municipalityEt;

  @NonNull
  public final LinearLayout newAddressFormLayout;

  @NonNull
  public final AppCompatEditText postcodeEt;

  @NonNull
  public final AppCompatEditText regionEt;

  /**
   * bind assigns this lookup to a Button, so the view under saveAddressLayout must be a Button or
   * a subclass, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final Button saveAddressLayout;

  @NonNull
  public final AppCompatEditText streetEt;

  @NonNull
  public final AppCompatEditText telephoneEt;

  /**
   * Private, so instances come only from bind, which passes each child only after its null check;
   * the constructor stores the references with no further checks.
   */
  private NewAddressFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView addAddressScrollView, @NonNull AppCompatEditText betweenStreetEt,
      @NonNull AppCompatEditText cityEt, @NonNull AppCompatEditText companyEt,
      @NonNull AppCompatEditText countryEt, @NonNull AppCompatEditText fNameEt,
      @NonNull AppCompatEditText faxEt, @NonNull LinearLayout frgAddressBtnMap,
      @NonNull AppCompatEditText lNameEt, @NonNull TextView labelTelephoneAddress,
      @NonNull AppCompatEditText municipalityEt, @NonNull LinearLayout newAddressFormLayout,
      @NonNull AppCompatEditText postcodeEt, @NonNull AppCompatEditText regionEt,
      @NonNull Button saveAddressLayout, @NonNull AppCompatEditText streetEt,
      @NonNull AppCompatEditText telephoneEt) {
    this.rootView = rootView;
    this.addAddressScrollView = addAddressScrollView;
    this.betweenStreetEt = betweenStreetEt;
    this.cityEt = cityEt;
    this.companyEt = companyEt;
    this.countryEt = countryEt;
    this.fNameEt = fNameEt;
    this.faxEt = faxEt;
    this.frgAddressBtnMap = frgAddressBtnMap;
    this.lNameEt = lNameEt;
    this.labelTelephoneAddress = labelTelephoneAddress;
    this.municipalityEt = municipalityEt;
    this.newAddressFormLayout = newAddressFormLayout;
    this.postcodeEt = postcodeEt;
    this.regionEt = regionEt;
    this.saveAddressLayout = saveAddressLayout;
    this.streetEt = streetEt;
    this.telephoneEt = telephoneEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs. A non-null parent still supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.new_address_form, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddressFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor, and falls through
    // to the throw with id still holding the failing view's id. For example, if cityEt is absent,
    // id is R.id.cityEt and none of the later fields are looked up.
    missingId: {
      id = R.id.addAddressScrollView;
      ScrollView addAddressScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressScrollView == null) {
        break missingId;
      }

      id = R.id.betweenStreetEt;
      AppCompatEditText betweenStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetEt == null) {
        break missingId;
      }

      id = R.id.cityEt;
      AppCompatEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.companyEt;
      AppCompatEditText companyEt = ViewBindings.findChildViewById(rootView, id);
      if (companyEt == null) {
        break missingId;
      }

      id = R.id.countryEt;
      AppCompatEditText countryEt = ViewBindings.findChildViewById(rootView, id);
      if (countryEt == null) {
        break missingId;
      }

      id = R.id.fNameEt;
      AppCompatEditText fNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fNameEt == null) {
        break missingId;
      }

      id = R.id.faxEt;
      AppCompatEditText faxEt = ViewBindings.findChildViewById(rootView, id);
      if (faxEt == null) {
        break missingId;
      }

      id = R.id.frg_address_btn_map;
      LinearLayout frgAddressBtnMap = ViewBindings.findChildViewById(rootView, id);
      if (frgAddressBtnMap == null) {
        break missingId;
      }

      id = R.id.lNameEt;
      AppCompatEditText lNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lNameEt == null) {
        break missingId;
      }

      id = R.id.labelTelephoneAddress;
      TextView labelTelephoneAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelTelephoneAddress == null) {
        break missingId;
      }

      id = R.id.municipalityEt;
      AppCompatEditText municipalityEt = ViewBindings.findChildViewById(rootView, id);
      if (municipalityEt == null) {
        break missingId;
      }

      id = R.id.newAddressFormLayout;
      LinearLayout newAddressFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAddressFormLayout == null) {
        break missingId;
      }

      id = R.id.postcodeEt;
      AppCompatEditText postcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEt == null) {
        break missingId;
      }

      id = R.id.regionEt;
      AppCompatEditText regionEt = ViewBindings.findChildViewById(rootView, id);
      if (regionEt == null) {
        break missingId;
      }

      id = R.id.saveAddressLayout;
      Button saveAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressLayout == null) {
        break missingId;
      }

      id = R.id.streetEt;
      AppCompatEditText streetEt = ViewBindings.findChildViewById(rootView, id);
      if (streetEt == null) {
        break missingId;
      }

      id = R.id.telephoneEt;
      AppCompatEditText telephoneEt = ViewBindings.findChildViewById(rootView, id);
      if (telephoneEt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type fails here
      // with a ClassCastException.
      return new NewAddressFormBinding((RelativeLayout) rootView, addAddressScrollView,
          betweenStreetEt, cityEt, companyEt, countryEt, fNameEt, faxEt, frgAddressBtnMap, lNameEt,
          labelTelephoneAddress, municipalityEt, newAddressFormLayout, postcodeEt, regionEt,
          saveAddressLayout, streetEt, telephoneEt);
    }
    // Reached only through a break, so the message names only the first missing id in lookup
    // order, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
