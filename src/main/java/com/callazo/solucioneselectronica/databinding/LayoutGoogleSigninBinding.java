/*
 * Gives typed access to the Google sign-in form: a LinearLayout root holding three
 * AppCompatEditText fields, their three TextView labels and two buttons. Both inflate overloads
 * end in bind, and callers can also call bind directly on a tree that is already inflated. bind
 * looks up every child by id and throws if any is absent, so a returned object always has all
 * eight fields set. Fields are final and never change after construction.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class LayoutGoogleSigninBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is what callers attach to a window or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final AppCompatEditText etGEmail;

  @NonNull
  public final AppCompatEditText etGFirstName;

  @NonNull
  public final AppCompatEditText etGLastName;

  @NonNull
  public final TextView tvGEmailLabel;

  @NonNull
  public final TextView tvGFirstNameLabel;

  @NonNull
  public final TextView tvGLastNameLabel;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private LayoutGoogleSigninBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSignIn, @NonNull AppCompatEditText etGEmail,
      @NonNull AppCompatEditText etGFirstName, @NonNull AppCompatEditText etGLastName,
      @NonNull TextView tvGEmailLabel, @NonNull TextView tvGFirstNameLabel,
      @NonNull TextView tvGLastNameLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignIn = btnSignIn;
    this.etGEmail = etGEmail;
    this.etGFirstName = etGFirstName;
    this.etGLastName = etGLastName;
    this.tvGEmailLabel = tvGEmailLabel;
    this.tvGFirstNameLabel = tvGFirstNameLabel;
    this.tvGLastNameLabel = tvGLastNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind received, narrowed from View to LinearLayout by the cast in bind.
    return rootView;
  }

  @NonNull
  public static LayoutGoogleSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding it; the caller's flag decides the add below.
    View root = inflater.inflate(R.layout.layout_google_signin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleSigninBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, so if btnCancel and btnSignIn are both absent, only btnCancel is
    // named in the message.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etGEmail;
      AppCompatEditText etGEmail = ViewBindings.findChildViewById(rootView, id);
      if (etGEmail == null) {
        break missingId;
      }

      id = R.id.etGFirstName;
      AppCompatEditText etGFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etGFirstName == null) {
        break missingId;
      }

      id = R.id.etGLastName;
      AppCompatEditText etGLastName = ViewBindings.findChildViewById(rootView, id);
      if (etGLastName == null) {
        break missingId;
      }

      id = R.id.tvGEmailLabel;
      TextView tvGEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvGFirstNameLabel;
      TextView tvGFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvGLastNameLabel;
      TextView tvGLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGLastNameLabel == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutGoogleSigninBinding((LinearLayout) rootView, btnCancel, btnSignIn, etGEmail,
          etGFirstName, etGLastName, tvGEmailLabel, tvGFirstNameLabel, tvGLastNameLabel);
    }
    // Converts the numeric id to its full resource name, so the message names the view instead of
    // giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
