/*
 * Holds typed references to the views of the fragment_user_profile layout so callers can reach
 * them without repeated lookups. A caller gets an instance either through inflate, which builds
 * the view tree from the layout and hands its root to bind, or by calling bind directly on a tree
 * it already has. bind resolves each expected child by id in a fixed order and constructs the
 * object only once all of them are found. Otherwise it throws, naming the first id that failed.
 * All fields are final, so after construction the object only exposes the views, with getRoot
 * returning the outermost RelativeLayout.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Outermost view of the tree. bind casts the view it receives to RelativeLayout, so a root of
   * any other class fails with ClassCastException before this is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityHomeBtnSettings;

  @NonNull
  public final ImageView activityHomeButton;

  @NonNull
  public final ImageView activityHomeNavDrawerOpen;

  @NonNull
  public final FloatingActionButton btnEditProfilePic;

  @NonNull
  public final AppCompatCheckBox cbSubscribe;

  @NonNull
  public final LinearLayout currentPasswordRoot;

  @NonNull
  public final LinearLayout emailRootLayout;

  @NonNull
  public final AppCompatEditText etCurrentPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFName;

  @NonNull
  public final AppCompatEditText etLName;

  @NonNull
  public final AppCompatEditText etNewConfirmPassword;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowCurrentPass;

  @NonNull
  public final ImageView ivShowNewConfirmPass;

  @NonNull
  public final ImageView ivShowNewPass;

  @NonNull
  public final LinearLayout newPasswordConfirmPasswordLayout;

  @NonNull
  public final NoDataFoundView noDataFoundView;

  @NonNull
  public final RelativeLayout profileHeader;

  @NonNull
  public final CircleImageView profileIv;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so it can never cause the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout saveRoot;

  @NonNull
  public final SwitchCompat swChangeEmail;

  @NonNull
  public final SwitchCompat swChangePassword;

  @NonNull
  public final TextView tvCurrentPassLabel;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvNewConfirmPassLabel;

  @NonNull
  public final TextView tvNewPassLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUserProfileLabel;

  @NonNull
  public final ScrollView userProfileSv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself does no checks and just stores each reference.
   */
  private FragmentUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityHomeBtnSettings, @NonNull ImageView activityHomeButton,
      @NonNull ImageView activityHomeNavDrawerOpen, @NonNull FloatingActionButton btnEditProfilePic,
      @NonNull AppCompatCheckBox cbSubscribe, @NonNull LinearLayout currentPasswordRoot,
      @NonNull LinearLayout emailRootLayout, @NonNull AppCompatEditText etCurrentPassword,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFName,
      @NonNull AppCompatEditText etLName, @NonNull AppCompatEditText etNewConfirmPassword,
      @NonNull AppCompatEditText etNewPassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivShowCurrentPass, @NonNull ImageView ivShowNewConfirmPass,
      @NonNull ImageView ivShowNewPass, @NonNull LinearLayout newPasswordConfirmPasswordLayout,
      @NonNull NoDataFoundView noDataFoundView, @NonNull RelativeLayout profileHeader,
      @NonNull CircleImageView profileIv, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout saveRoot, @NonNull SwitchCompat swChangeEmail,
      @NonNull SwitchCompat swChangePassword, @NonNull TextView tvCurrentPassLabel,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvFirstNameLabel,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvNewConfirmPassLabel,
      @NonNull TextView tvNewPassLabel, @NonNull TextView tvSave,
      @NonNull TextView tvUserProfileLabel, @NonNull ScrollView userProfileSv) {
    this.rootView = rootView;
    this.activityHomeBtnSettings = activityHomeBtnSettings;
    this.activityHomeButton = activityHomeButton;
    this.activityHomeNavDrawerOpen = activityHomeNavDrawerOpen;
    this.btnEditProfilePic = btnEditProfilePic;
    this.cbSubscribe = cbSubscribe;
    this.currentPasswordRoot = currentPasswordRoot;
    this.emailRootLayout = emailRootLayout;
    this.etCurrentPassword = etCurrentPassword;
    this.etEmail = etEmail;
    this.etFName = etFName;
    this.etLName = etLName;
    this.etNewConfirmPassword = etNewConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.ivBack = ivBack;
    this.ivShowCurrentPass = ivShowCurrentPass;
    this.ivShowNewConfirmPass = ivShowNewConfirmPass;
    this.ivShowNewPass = ivShowNewPass;
    this.newPasswordConfirmPasswordLayout = newPasswordConfirmPasswordLayout;
    this.noDataFoundView = noDataFoundView;
    this.profileHeader = profileHeader;
    this.profileIv = profileIv;
    this.rootLayout = rootLayout;
    this.saveRoot = saveRoot;
    this.swChangeEmail = swChangeEmail;
    this.swChangePassword = swChangePassword;
    this.tvCurrentPassLabel = tvCurrentPassLabel;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvNewConfirmPassLabel = tvNewConfirmPassLabel;
    this.tvNewPassLabel = tvNewPassLabel;
    this.tvSave = tvSave;
    this.tvUserProfileLabel = tvUserProfileLabel;
    this.userProfileSv = userProfileSv;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind, which is the inflated
   * layout root when the object was created through inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * for any container and the root is not attached anywhere. The caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout parameters suited to
    // parent's class without attaching yet. Attaching is done below by hand, so one code path
    // serves both cases.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because the next line dereferences it.
    // The binding is built after attaching, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the expected ids in a fixed order and returns a binding only when every lookup succeeds.
   * The view hierarchy is only read, never changed.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed, which the error message below needs.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw. Control
    // cannot reach the end of the block normally, because the block ends in a return.
    missingId: {
      // Each step writes id before doing the lookup. Reversing that order would make the error
      // name the previous id instead of the absent one.
      id = R.id.activity_home_btn_settings;
      // findChildViewById is generic, so the result is cast to the declared type here. A view that
      // has this id but a different class raises ClassCastException, not the missing-view error.
      ImageView activityHomeBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeBtnSettings == null) {
        break missingId;
      }

      id = R.id.activity_home_button;
      ImageView activityHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeButton == null) {
        break missingId;
      }

      id = R.id.activity_home_nav_drawer_open;
      ImageView activityHomeNavDrawerOpen = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeNavDrawerOpen == null) {
        break missingId;
      }

      id = R.id.btnEditProfilePic;
      FloatingActionButton btnEditProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePic == null) {
        break missingId;
      }

      id = R.id.cbSubscribe;
      AppCompatCheckBox cbSubscribe = ViewBindings.findChildViewById(rootView, id);
      // Stopping at the first null means later ids are not searched, so only one absent view is
      // reported per call. Example: if the layout lacks cbSubscribe, the first four lookups
      // succeed, id is set to cbSubscribe's id, this check breaks out, and the message names that
      // id.
      if (cbSubscribe == null) {
        break missingId;
      }

      id = R.id.currentPasswordRoot;
      LinearLayout currentPasswordRoot = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordRoot == null) {
        break missingId;
      }

      id = R.id.emailRootLayout;
      LinearLayout emailRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailRootLayout == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      AppCompatEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFName;
      AppCompatEditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.etLName;
      AppCompatEditText etLName = ViewBindings.findChildViewById(rootView, id);
      if (etLName == null) {
        break missingId;
      }

      id = R.id.etNewConfirmPassword;
      AppCompatEditText etNewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShowCurrentPass;
      ImageView ivShowCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowCurrentPass == null) {
        break missingId;
      }

      id = R.id.ivShowNewConfirmPass;
      ImageView ivShowNewConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNewConfirmPass == null) {
        break missingId;
      }

      id = R.id.ivShowNewPass;
      ImageView ivShowNewPass = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNewPass == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmPasswordLayout;
      LinearLayout newPasswordConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.noDataFoundView;
      NoDataFoundView noDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundView == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      RelativeLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profileIv;
      CircleImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      // This is not an id lookup, because the root itself fills the field, so no null check
      // follows. At this point id still holds the profileIv value, which is harmless because
      // nothing reads it before the next assignment.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.saveRoot;
      LinearLayout saveRoot = ViewBindings.findChildViewById(rootView, id);
      if (saveRoot == null) {
        break missingId;
      }

      id = R.id.swChangeEmail;
      SwitchCompat swChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (swChangeEmail == null) {
        break missingId;
      }

      id = R.id.swChangePassword;
      SwitchCompat swChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (swChangePassword == null) {
        break missingId;
      }

      id = R.id.tvCurrentPassLabel;
      TextView tvCurrentPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPassLabel == null) {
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

      id = R.id.tvNewConfirmPassLabel;
      TextView tvNewConfirmPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConfirmPassLabel == null) {
        break missingId;
      }

      id = R.id.tvNewPassLabel;
      TextView tvNewPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassLabel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUserProfileLabel;
      TextView tvUserProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileLabel == null) {
        break missingId;
      }

      id = R.id.userProfileSv;
      ScrollView userProfileSv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what allows every public
      // field to be marked @NonNull.
      return new FragmentUserProfileBinding((RelativeLayout) rootView, activityHomeBtnSettings,
          activityHomeButton, activityHomeNavDrawerOpen, btnEditProfilePic, cbSubscribe,
          currentPasswordRoot, emailRootLayout, etCurrentPassword, etEmail, etFName, etLName,
          etNewConfirmPassword, etNewPassword, ivBack, ivShowCurrentPass, ivShowNewConfirmPass,
          ivShowNewPass, newPasswordConfirmPasswordLayout, noDataFoundView, profileHeader, profileIv,
          rootLayout, saveRoot, swChangeEmail, swChangePassword, tvCurrentPassLabel, tvEmailLabel,
          tvFirstNameLabel, tvLastNameLabel, tvNewConfirmPassLabel, tvNewPassLabel, tvSave,
          tvUserProfileLabel, userProfileSv);
    }
    // getResourceName turns the numeric id into its resource name in package:type/entry form, so
    // the message points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull contract of bind. A caller that must
    // tolerate an incomplete layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
