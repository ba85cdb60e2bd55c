/*
 * Holds direct references to the views of the contact layout: header and help-detail groups, four
 * text inputs, a submit control and its labels. Callers get an instance from inflate, which builds
 * the layout and passes it to bind, or from bind alone when the tree already exists. bind looks up
 * every required child in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentContactUsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; it is the same object bind
   * received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The submit control is a LinearLayout, not a Button, so click handling must be attached to this
   * container.
   */
  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final RelativeLayout contactUsHeader;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etTelephone;

  @NonNull
  public final LinearLayout helpDetailsAddressLayout;

  @NonNull
  public final LinearLayout helpDetailsContactNoLayout;

  @NonNull
  public final LinearLayout helpDetailsEmailLayout;

  @NonNull
  public final LinearLayout helpDetailsLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvContactUsAddress;

  @NonNull
  public final TextView tvContactUsContactNo;

  @NonNull
  public final TextView tvContactUsEmail;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView weAreAtTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores the references.
   */
  private FragmentContactUsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnSubmit,
      @NonNull RelativeLayout contactUsHeader, @NonNull LinearLayout contactUsLayout,
      @NonNull EditText etComment, @NonNull EditText etEmailId, @NonNull EditText etFullName,
      @NonNull EditText etTelephone, @NonNull LinearLayout helpDetailsAddressLayout,
      @NonNull LinearLayout helpDetailsContactNoLayout, @NonNull LinearLayout helpDetailsEmailLayout,
      @NonNull LinearLayout helpDetailsLayout, @NonNull ImageView ivBack,
      @NonNull TextView tvContactUs, @NonNull TextView tvContactUsAddress,
      @NonNull TextView tvContactUsContactNo, @NonNull TextView tvContactUsEmail,
      @NonNull TextView tvSubmit, @NonNull TextView weAreAtTv) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contactUsHeader = contactUsHeader;
    this.contactUsLayout = contactUsLayout;
    this.etComment = etComment;
    this.etEmailId = etEmailId;
    this.etFullName = etFullName;
    this.etTelephone = etTelephone;
    this.helpDetailsAddressLayout = helpDetailsAddressLayout;
    this.helpDetailsContactNoLayout = helpDetailsContactNoLayout;
    this.helpDetailsEmailLayout = helpDetailsEmailLayout;
    this.helpDetailsLayout = helpDetailsLayout;
    this.ivBack = ivBack;
    this.tvContactUs = tvContactUs;
    this.tvContactUsAddress = tvContactUsAddress;
    this.tvContactUsContactNo = tvContactUsContactNo;
    this.tvContactUsEmail = tvContactUsEmail;
    this.tvSubmit = tvSubmit;
    this.weAreAtTv = weAreAtTv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into layout parameters; use
   * the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, while
    // attachToRoot stays false and attaching happens below; attachToParent may only be true with a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: any missing view breaks out of it, skipping
    // the constructor and reaching the error path.
    missingId: {
      // Example: if etComment were absent, btnSubmit, contactUsHeader and contactUsLayout are
      // found, then the break leaves id equal to R.id.etComment and no later view is searched.
      id = R.id.btnSubmit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.contactUsHeader;
      RelativeLayout contactUsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeader == null) {
        break missingId;
      }

      id = R.id.contactUsLayout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etEmailId;
      EditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etTelephone;
      EditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.helpDetailsAddressLayout;
      LinearLayout helpDetailsAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsAddressLayout == null) {
        break missingId;
      }

      id = R.id.helpDetailsContactNoLayout;
      LinearLayout helpDetailsContactNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsContactNoLayout == null) {
        break missingId;
      }

      id = R.id.helpDetailsEmailLayout;
      LinearLayout helpDetailsEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsEmailLayout == null) {
        break missingId;
      }

      id = R.id.helpDetailsLayout;
      LinearLayout helpDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvContactUsAddress;
      TextView tvContactUsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsAddress == null) {
        break missingId;
      }

      id = R.id.tvContactUsContactNo;
      TextView tvContactUsContactNo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsContactNo == null) {
        break missingId;
      }

      id = R.id.tvContactUsEmail;
      TextView tvContactUsEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUsEmail == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.weAreAtTv;
      TextView weAreAtTv = ViewBindings.findChildViewById(rootView, id);
      if (weAreAtTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new FragmentContactUsBinding((RelativeLayout) rootView, btnSubmit, contactUsHeader,
          contactUsLayout, etComment, etEmailId, etFullName, etTelephone, helpDetailsAddressLayout,
          helpDetailsContactNoLayout, helpDetailsEmailLayout, helpDetailsLayout, ivBack,
          tvContactUs, tvContactUsAddress, tvContactUsContactNo, tvContactUsEmail, tvSubmit,
          weAreAtTv);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:id/name form, so in the example the message ends in id/etComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
