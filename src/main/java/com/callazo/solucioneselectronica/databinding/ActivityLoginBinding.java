/*
 * Holds typed references to every view of the login screen's layout, so callers reach them as
 * fields instead of repeating id lookups. A caller either inflates the layout through one of the
 * two inflate methods, both of which end in bind, or passes an already inflated view to bind
 * directly. bind looks up each required child by id in a fixed order and stops at the first one
 * that is absent, raising a NullPointerException that names that id. Only when all of them are
 * present does it call the private constructor, so an instance never holds a missing view. The
 * Google sign-in area is kept as a nested binding rather than a plain view.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.callazo.solucioneselectronica.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. It is private and exposed only through getRoot, which returns
   * the RelativeLayout type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final AppCompatEditText etEmailId;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final RelativeLayout fbRoot;

  @NonNull
  public final RelativeLayout gmailRoot;

  /**
   * Unlike the other fields, this is not the view found under googleLayout but the binding that
   * LayoutGoogleSigninBinding.bind built from it, so that area's own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutGoogleSigninBinding googleLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShowPass;

  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final View shadow;

  @NonNull
  public final LinearLayout signupLayout;

  @NonNull
  public final RelativeLayout signupSkipOptionRoot;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFBLoginText;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvGoogleLoginText;

  @NonNull
  public final TextView tvLoginButtonText;

  @NonNull
  public final TextView tvPassLabel;

  @NonNull
  public final TextView tvSignInText;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignUpLabel;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvWelcomeText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. The constructor itself only stores the references.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLogin,
      @NonNull CheckBox cbRememberMe, @NonNull AppCompatEditText etEmailId,
      @NonNull AppCompatEditText etPassword, @NonNull LoginButton fbLoginButton,
      @NonNull RelativeLayout fbRoot, @NonNull RelativeLayout gmailRoot,
      @NonNull LayoutGoogleSigninBinding googleLayout, @NonNull ImageView ivLogo,
      @NonNull ImageView ivShowPass, @NonNull ImageView ivSkip, @NonNull View shadow,
      @NonNull LinearLayout signupLayout, @NonNull RelativeLayout signupSkipOptionRoot,
      @NonNull LinearLayout skipLayout, @NonNull TextView tvEmailLabel,
      @NonNull TextView tvFBLoginText, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvGoogleLoginText, @NonNull TextView tvLoginButtonText,
      @NonNull TextView tvPassLabel, @NonNull TextView tvSignInText, @NonNull TextView tvSignUp,
      @NonNull TextView tvSignUpLabel, @NonNull TextView tvSkip, @NonNull TextView tvWelcomeText) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRememberMe = cbRememberMe;
    this.etEmailId = etEmailId;
    this.etPassword = etPassword;
    this.fbLoginButton = fbLoginButton;
    this.fbRoot = fbRoot;
    this.gmailRoot = gmailRoot;
    this.googleLayout = googleLayout;
    this.ivLogo = ivLogo;
    this.ivShowPass = ivShowPass;
    this.ivSkip = ivSkip;
    this.shadow = shadow;
    this.signupLayout = signupLayout;
    this.signupSkipOptionRoot = signupSkipOptionRoot;
    this.skipLayout = skipLayout;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFBLoginText = tvFBLoginText;
    this.tvForgotPassword = tvForgotPassword;
    this.tvGoogleLoginText = tvGoogleLoginText;
    this.tvLoginButtonText = tvLoginButtonText;
    this.tvPassLabel = tvPassLabel;
    this.tvSignInText = tvSignInText;
    this.tvSignUp = tvSignUp;
    this.tvSignUpLabel = tvSignUpLabel;
    this.tvSkip = tvSkip;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the returned root
   * has no parent and the caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to it. attachToRoot
    // is false so the inflater returns the layout's own root rather than the parent, and attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. With a null parent this line throws, so callers
      // that ask to attach must supply one.
      parent.addView(root);
    }
    // The same bind path is used whether or not the view was attached, so freshly inflated and
    // already existing layouts are checked identically.
    return bind(root);
  }

  /**
   * Builds the binding from a view that must be the RelativeLayout root of this layout. The cast
   * at the end throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the error code with id still set to the view that was not found. For example, if
    // etPassword is absent, id holds R.id.etPassword when control leaves the block.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById returns null when no descendant of rootView carries the id. The typed
      // assignment casts the result, so a view of the wrong class with the right id fails with
      // ClassCastException rather than at the null check.
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first in this
      // sequence is named in the error.
      id = R.id.cbRememberMe;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.etEmailId;
      AppCompatEditText etEmailId = ViewBindings.findChildViewById(rootView, id);
      if (etEmailId == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fbLoginButton;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.fbRoot;
      RelativeLayout fbRoot = ViewBindings.findChildViewById(rootView, id);
      if (fbRoot == null) {
        break missingId;
      }

      id = R.id.gmailRoot;
      RelativeLayout gmailRoot = ViewBindings.findChildViewById(rootView, id);
      if (gmailRoot == null) {
        break missingId;
      }

      id = R.id.googleLayout;
      // Fetched as a plain View because only its presence is checked here; the next step wraps it.
      View googleLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so the nested bind is never handed a null
      // view.
      LayoutGoogleSigninBinding binding_googleLayout = LayoutGoogleSigninBinding.bind(googleLayout);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShowPass;
      ImageView ivShowPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPass == null) {
        break missingId;
      }

      id = R.id.ivSkip;
      ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.signupLayout;
      LinearLayout signupLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupLayout == null) {
        break missingId;
      }

      id = R.id.signupSkipOptionRoot;
      RelativeLayout signupSkipOptionRoot = ViewBindings.findChildViewById(rootView, id);
      if (signupSkipOptionRoot == null) {
        break missingId;
      }

      id = R.id.skipLayout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvFBLoginText;
      TextView tvFBLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvFBLoginText == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvGoogleLoginText;
      TextView tvGoogleLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLoginText == null) {
        break missingId;
      }

      id = R.id.tvLoginButtonText;
      TextView tvLoginButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginButtonText == null) {
        break missingId;
      }

      id = R.id.tvPassLabel;
      TextView tvPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPassLabel == null) {
        break missingId;
      }

      id = R.id.tvSignInText;
      TextView tvSignInText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInText == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvSignUpLabel;
      TextView tvSignUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpLabel == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvWelcomeText;
      TextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The root itself is cast to RelativeLayout, and
      // the found views are passed in constructor order.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, cbRememberMe, etEmailId,
          etPassword, fbLoginButton, fbRoot, gmailRoot, binding_googleLayout, ivLogo, ivShowPass,
          ivSkip, shadow, signupLayout, signupSkipOptionRoot, skipLayout, tvEmailLabel,
          tvFBLoginText, tvForgotPassword, tvGoogleLoginText, tvLoginButtonText, tvPassLabel,
          tvSignInText, tvSignUp, tvSignUpLabel, tvSkip, tvWelcomeText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of producing null, which keeps the @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
