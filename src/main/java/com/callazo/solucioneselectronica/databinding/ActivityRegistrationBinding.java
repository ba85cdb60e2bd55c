/*
 * Binds the views of the activity_registration layout, whose root must be a ScrollView, to typed
 * final fields. inflate builds the layout and passes its root to bind, and bind can also be called
 * on an existing root. bind looks up each required child by ID in a fixed order and stops at the
 * first one missing. Two children are included layouts: they are found as plain views and wrapped
 * in their own binding types, so callers reach their inner views through privacyDialog and toolbar
 * rather than through fields here.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final CheckBox cbSubscribe;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivShowConfirmPass;

  @NonNull
  public final ImageView ivShowPass;

  /**
   * Holds a nested binding, not a view; its root is the view found under R.id.privacyDialog.
   */
  @NonNull
  public final PrivacyWebviewDialogBinding privacyDialog;

  /**
   * The root ScrollView itself, obtained by a cast in bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ScrollView registerHeader;

  /**
   * A nested binding built from the view under R.id.toolbar, not the view itself.
   */
  @NonNull
  public final ActionBarLatestBinding toolbar;

  @NonNull
  public final TextView tvConfirmPassLabel;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvPassLabel;

  @NonNull
  public final TextView tvRegister;

  /**
   * Only bind calls this, after every lookup and both nested bindings have succeeded.
   */
  private ActivityRegistrationBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnSubmit,
      @NonNull CheckBox cbSubscribe, @NonNull CheckBox cbTerms,
      @NonNull AppCompatEditText etConfirmPassword, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etFirstName, @NonNull AppCompatEditText etLastName,
      @NonNull AppCompatEditText etPassword, @NonNull ImageView ivShowConfirmPass,
      @NonNull ImageView ivShowPass, @NonNull PrivacyWebviewDialogBinding privacyDialog,
      @NonNull ScrollView registerHeader, @NonNull ActionBarLatestBinding toolbar,
      @NonNull TextView tvConfirmPassLabel, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvLastNameLabel,
      @NonNull TextView tvLink, @NonNull TextView tvPassLabel, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbSubscribe = cbSubscribe;
    this.cbTerms = cbTerms;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.ivShowConfirmPass = ivShowConfirmPass;
    this.ivShowPass = ivShowPass;
    this.privacyDialog = privacyDialog;
    this.registerHeader = registerHeader;
    this.toolbar = toolbar;
    this.tvConfirmPassLabel = tvConfirmPassLabel;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvLink = tvLink;
    this.tvPassLabel = tvPassLabel;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root, which bind expects;
    // attaching follows separately when asked.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the ID that failed, and
    // the throw below reports it.
    missingId: {
      id = R.id.btnSubmit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      CheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivShowConfirmPass;
      ImageView ivShowConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowConfirmPass == null) {
        break missingId;
      }

      id = R.id.ivShowPass;
      ImageView ivShowPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPass == null) {
        break missingId;
      }

      id = R.id.privacyDialog;
      // Looked up as a plain View, since only its presence is checked here and its children are
      // resolved by the nested binding.
      View privacyDialog = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialog == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the later lookups, and whatever it raises comes
      // straight from this call instead of going through the missing-ID message below.
      PrivacyWebviewDialogBinding binding_privacyDialog = PrivacyWebviewDialogBinding.bind(privacyDialog);

      // A cast, not a lookup, because findChildViewById does not match the root itself; a root of
      // another class throws ClassCastException here.
      ScrollView registerHeader = (ScrollView) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as privacyDialog: the included layout's own binding resolves the views inside
      // it.
      ActionBarLatestBinding binding_toolbar = ActionBarLatestBinding.bind(toolbar);

      id = R.id.tvConfirmPassLabel;
      TextView tvConfirmPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabel;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvPassLabel;
      TextView tvPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPassLabel == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as registerHeader.
      return new ActivityRegistrationBinding((ScrollView) rootView, btnSubmit, cbSubscribe, cbTerms,
          etConfirmPassword, etEmail, etFirstName, etLastName, etPassword, ivShowConfirmPass,
          ivShowPass, binding_privacyDialog, registerHeader, binding_toolbar, tvConfirmPassLabel,
          tvEmailLabel, tvFirstNameLabel, tvLastNameLabel, tvLink, tvPassLabel, tvRegister);
    }
    // Converts the remembered ID into a name such as <package>:id/cbTerms, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
