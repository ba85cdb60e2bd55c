/*
 * Gives typed access to the views of the forgot-password layout. inflate creates the view tree and
 * passes it to bind. bind looks up each required child by id, wraps the toolbar subtree in a
 * nested binding, and only then calls the private constructor. A null lookup makes bind stop at
 * that view and throw, so a caller gets either every reference filled or an exception.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ScrollView, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnSubmit;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final LinearLayout forgotPasswordLayout;

  /**
   * Holds a nested binding rather than a view, built in bind from the child found under
   * R.id.toolbar.
   */
  @NonNull
  public final ActionBarLatestBinding toolbar;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvForgetPassDesc1;

  @NonNull
  public final TextView tvForgetPassDesc2;

  @NonNull
  public final TextView tvForgotSubmit;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnSubmit,
      @NonNull AppCompatEditText etEmail, @NonNull LinearLayout forgotPasswordLayout,
      @NonNull ActionBarLatestBinding toolbar, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvForgetPassDesc1, @NonNull TextView tvForgetPassDesc2,
      @NonNull TextView tvForgotSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.toolbar = toolbar;
    this.tvEmailLabel = tvEmailLabel;
    this.tvForgetPassDesc1 = tvForgetPassDesc1;
    this.tvForgetPassDesc2 = tvForgetPassDesc2;
    this.tvForgotSubmit = tvForgotSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a null parent with attachToParent set to true throws at parent.addView.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies layout
    // parameters, and attaching happens separately below so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any break leaves this block with id still naming the view that was not found; the return at
    // its end is the only way out without a break.
    missingId: {
      id = R.id.btnSubmit;
      LinearLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_layout;
      LinearLayout forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its subtree is used; the typed children come from
      // the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ActionBarLatestBinding toolbarBinding = ActionBarLatestBinding.bind(toolbar);

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvForgetPassDesc1;
      TextView tvForgetPassDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassDesc1 == null) {
        break missingId;
      }

      id = R.id.tvForgetPassDesc2;
      TextView tvForgetPassDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassDesc2 == null) {
        break missingId;
      }

      id = R.id.tvForgotSubmit;
      TextView tvForgotSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotSubmit == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnSubmit, etEmail,
          forgotPasswordLayout, toolbarBinding, tvEmailLabel, tvForgetPassDesc1,
          tvForgetPassDesc2, tvForgotSubmit);
    }
    // Reached only after a break, and lookups run in field order, so only the first missing view
    // is reported. Example: if etEmail is absent, id equals R.id.etEmail, the message ends with
    // its resource name in the form package:id/etEmail, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
