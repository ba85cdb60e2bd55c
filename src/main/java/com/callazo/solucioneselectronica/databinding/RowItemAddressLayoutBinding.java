/*
 * Gives typed access to every view in one address card layout: the name, address lines, city and
 * region, phone and email texts, the location and phone icons, and the edit and delete image and
 * text controls. Inflating through either overload, or calling bind on an existing card view, runs
 * the same lookup of seventeen children, which stops at the first missing ID with an exception
 * that names it. No listeners or text are set here; callers fill and wire the views through the
 * public fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowItemAddressLayoutBinding implements ViewBinding {
  /**
   * Outer card, returned by getRoot. It is distinct from cvBtnContainer, a second CardView found
   * inside it, and from rootLayout, which despite its name is a LinearLayout found inside the
   * card, not the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView betweenStreetTv;

  @NonNull
  public final CardView cvBtnContainer;

  @NonNull
  public final ImageView drawableLocation;

  @NonNull
  public final ImageView drawablePhone;

  /**
   * ivDelete and ivEdit are image views, while tvBtnEdit and tvBtnRemove are separate text views;
   * this class attaches no click handling to any of them.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView municipalityTv;

  /**
   * Found like every other child, so a layout without newFieldsLayout, betweenStreetTv or
   * municipalityTv cannot be bound at all.
   */
  @NonNull
  public final LinearLayout newFieldsLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAddFirstLine;

  @NonNull
  public final TextView tvBtnEdit;

  @NonNull
  public final TextView tvBtnRemove;

  @NonNull
  public final TextView tvCityPinCode;

  @NonNull
  public final TextView tvCountryRegion;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Called only from bind, with all seventeen children already resolved; it stores them unchanged.
   */
  private RowItemAddressLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView betweenStreetTv, @NonNull CardView cvBtnContainer,
      @NonNull ImageView drawableLocation, @NonNull ImageView drawablePhone,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull TextView municipalityTv,
      @NonNull LinearLayout newFieldsLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvAddFirstLine, @NonNull TextView tvBtnEdit, @NonNull TextView tvBtnRemove,
      @NonNull TextView tvCityPinCode, @NonNull TextView tvCountryRegion,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.betweenStreetTv = betweenStreetTv;
    this.cvBtnContainer = cvBtnContainer;
    this.drawableLocation = drawableLocation;
    this.drawablePhone = drawablePhone;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.municipalityTv = municipalityTv;
    this.newFieldsLayout = newFieldsLayout;
    this.rootLayout = rootLayout;
    this.tvAddFirstLine = tvAddFirstLine;
    this.tvBtnEdit = tvBtnEdit;
    this.tvBtnRemove = tvBtnRemove;
    this.tvCityPinCode = tvCityPinCode;
    this.tvCountryRegion = tvCountryRegion;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes do not become layout params; the
   * caller must add getRoot() to a container.
   */
  @NonNull
  public static RowItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater returns the card itself, and the addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemAddressLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so that, after a break out of the labeled block, the message code
    // knows which view was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, so when several views are missing the
      // first in that order is reported; for example, a layout lacking both tvEmail and
      // betweenStreetTv reports betweenStreetTv.
      id = R.id.betweenStreetTv;
      TextView betweenStreetTv = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetTv == null) {
        break missingId;
      }

      id = R.id.cvBtnContainer;
      // findChildViewById is generic, so a view of another type under this ID fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      CardView cvBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvBtnContainer == null) {
        break missingId;
      }

      id = R.id.drawableLocation;
      ImageView drawableLocation = ViewBindings.findChildViewById(rootView, id);
      if (drawableLocation == null) {
        break missingId;
      }

      id = R.id.drawablePhone;
      ImageView drawablePhone = ViewBindings.findChildViewById(rootView, id);
      if (drawablePhone == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.municipalityTv;
      TextView municipalityTv = ViewBindings.findChildViewById(rootView, id);
      if (municipalityTv == null) {
        break missingId;
      }

      id = R.id.newFieldsLayout;
      LinearLayout newFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFieldsLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvAddFirstLine;
      TextView tvAddFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFirstLine == null) {
        break missingId;
      }

      id = R.id.tvBtnEdit;
      TextView tvBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnEdit == null) {
        break missingId;
      }

      id = R.id.tvBtnRemove;
      TextView tvBtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRemove == null) {
        break missingId;
      }

      id = R.id.tvCityPinCode;
      TextView tvCityPinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCityPinCode == null) {
        break missingId;
      }

      id = R.id.tvCountryRegion;
      TextView tvCountryRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryRegion == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; any other type throws
      // ClassCastException here even when all the children were found.
      return new RowItemAddressLayoutBinding((CardView) rootView, betweenStreetTv, cvBtnContainer,
          drawableLocation, drawablePhone, ivDelete, ivEdit, municipalityTv, newFieldsLayout,
          rootLayout, tvAddFirstLine, tvBtnEdit, tvBtnRemove, tvCityPinCode, tvCountryRegion,
          tvEmail, tvName, tvPhone);
    }
    // Reached only through a break; the message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
