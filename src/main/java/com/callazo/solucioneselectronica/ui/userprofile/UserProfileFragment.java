/*
 * Shows and edits the signed-in user's profile: first and last name, newsletter subscription,
 * optionally a new email and/or password, and a profile picture. On setup the fields are filled
 * from stored preferences, and two switches decide which extra inputs appear and which validation
 * branch the save button runs. A picture picked with the image picker or taken with the camera
 * arrives in myOnActivityResult and is kept in file and bitmap. saveCompressedPhoto stores it
 * locally just before the presenter's changeProfile call. When no user is logged in, a placeholder
 * view offers a login button whose successful result reruns the whole setup.
 */
package com.callazo.solucioneselectronica.ui.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentUserProfileBinding;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.FileUtils;
import com.callazo.solucioneselectronica.utility.ListSingleDialog;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class UserProfileFragment extends BaseFragment<UserProfileContract.UserProfilePresenter>
    implements UserProfileContract.UserProfileView {
  /**
   * Last image picked or captured. It stays null until a result arrives, and saveCompressedPhoto
   * does nothing while it is null.
   */
  File file = null;
  /**
   * Decoded form of that image; on save it is encoded to Base64 and stored in preferences.
   */
  Bitmap bitmap = null;
  private AppCompatActivity mActivity;
  /**
   * Read from preferences in setupDetails and sent with every save request.
   */
  private String customerID;
  private String stringBitmap = "";
  /**
   * Flags that mirror the two switches, 1 when on and 0 when off. They choose the visible inputs,
   * the change type sent to the presenter and the validation branch.
   */
  private int changeEmail = 0, changePassword = 0;
  private ActivityResultLauncher<Intent> resultHandler = null;
  /**
   * Request code for the login screen opened from the placeholder view; a RESULT_OK under it
   * reruns init().
   */
  public static final int RC_USERPROFILE = 56;
  FragmentUserProfileBinding binding;

  /**
   * Order matters here: manageLabels sets the password-eye tags that the listeners attached last
   * read as Boolean. manageTheme sets the subscribe box, and setupDetails then sets it again from
   * the same preference.
   */
  private void init() {
    binding.rootLayout.setOnClickListener(null);

    manageLabels();

    initNoDataFoundView();

    manageTheme();

    setupDetails();

    setupProfilePic();

    manageScrollForScrollView();

    intiListeners();
  }

  /**
   * Each of the three text watchers shows its eye icon only while the field holds text, so an
   * empty field never offers a reveal toggle.
   */
  private void intiListeners() {
    binding.etCurrentPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        binding.ivShowCurrentPass.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }
    });

    binding.etNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        binding.ivShowNewPass.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }
    });

    binding.etNewConfirmPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        binding.ivShowNewConfirmPass.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
      }
    });

    binding.ivBack.setOnClickListener(view -> {
      Utils.hideKeyboard(mActivity);
      mActivity.onBackPressed();
    });

    // Starts the picker with its crop step and a compress limit of 1024; the result comes back to
    // myOnActivityResult under request code 506.
    binding.btnEditProfilePic.setOnClickListener(view -> ImagePicker.with(mActivity)
        .crop()
        .compress(1024)
        .start(506));

    // A tag of true means the text is masked, as set in manageLabels. Tapping a masked field
    // removes the transformation to show plain text and shows the open-eye icon; tapping again
    // masks it and shows the closed eye.
    binding.ivShowCurrentPass.setOnClickListener(view -> {
      if ((Boolean) binding.ivShowCurrentPass.getTag()) {
        binding.etCurrentPassword.setTransformationMethod(null);
        binding.ivShowCurrentPass.setTag(false);
        binding.ivShowCurrentPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
      } else {
        binding.etCurrentPassword.setTransformationMethod(new PasswordTransformationMethod());
        binding.ivShowCurrentPass.setTag(true);
        binding.ivShowCurrentPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_eye));
      }

      // Puts the cursor back at the end of the text after the transformation changes, only when
      // there is text to place it after.
      if (binding.etCurrentPassword.getText().toString().length() > 0) {
        binding.etCurrentPassword.setSelection(binding.etCurrentPassword.getText().length());
      }
    });

    // Same reveal toggle as above, for the new-password field.
    binding.ivShowNewPass.setOnClickListener(view -> {
      if ((Boolean) binding.ivShowNewPass.getTag()) {
        binding.etNewPassword.setTransformationMethod(null);
        binding.ivShowNewPass.setTag(false);
        binding.ivShowNewPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
      } else {
        binding.etNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        binding.ivShowNewPass.setTag(true);
        binding.ivShowNewPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_eye));
      }

      if (binding.etNewPassword.getText().toString().length() > 0) {
        binding.etNewPassword.setSelection(binding.etNewPassword.getText().length());
      }
    });

    // Same reveal toggle, for the confirm-password field.
    binding.ivShowNewConfirmPass.setOnClickListener(view -> {
      if ((Boolean) binding.ivShowNewConfirmPass.getTag()) {
        binding.etNewConfirmPassword.setTransformationMethod(null);
        binding.ivShowNewConfirmPass.setTag(false);
        binding.ivShowNewConfirmPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_open));
      } else {
        binding.etNewConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        binding.ivShowNewConfirmPass.setTag(true);
        binding.ivShowNewConfirmPass.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_eye));
      }

      if (binding.etNewConfirmPassword.getText().toString().length() > 0) {
        binding.etNewConfirmPassword.setSelection(binding.etNewConfirmPassword.getText().length());
      }
    });

    // Tints thumb and track with the secondary theme color when on and grey when off. A null
    // drawable or null color string only logs the exception, so the flag and the visibility below
    // still update.
    binding.swChangeEmail.setOnCheckedChangeListener((button, changeEmailValue) -> {
      try {
        binding.swChangeEmail.getThumbDrawable().setColorFilter(changeEmailValue ? Color.parseColor(getPreference().getSecondaryColor()) : Color.GRAY, PorterDuff.Mode.MULTIPLY);
        binding.swChangeEmail.getTrackDrawable().setColorFilter(changeEmailValue ? Color.parseColor(getPreference().getSecondaryColor()) : Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
      } catch (NullPointerException e) {
        e.printStackTrace();
      }

      changeEmail = changeEmailValue ? 1 : 0;
      // The email row follows this switch directly. The current-password row is needed for either
      // change, so it shows whenever either switch is on, while the new and confirm rows show only
      // while the password switch is on. Example: email on and password off leaves current
      // password visible and new/confirm hidden.
      binding.emailRootLayout.setVisibility(changeEmailValue ? View.VISIBLE : View.GONE);

      if (changeEmailValue) {
        if (changePassword == 0) {
          binding.currentPasswordRoot.setVisibility(View.VISIBLE);
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.GONE);
        } else {
          binding.currentPasswordRoot.setVisibility(View.VISIBLE);
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.VISIBLE);
        }
      } else {
        if (changePassword == 0) {
          binding.currentPasswordRoot.setVisibility(View.GONE);
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.GONE);
        } else {
          binding.currentPasswordRoot.setVisibility(View.VISIBLE);
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.VISIBLE);
        }
      }
    });

    binding.swChangePassword.setOnCheckedChangeListener((button, changePasswordValue) -> {
      try {
        binding.swChangePassword.getThumbDrawable().setColorFilter(changePasswordValue ? Color.parseColor(getPreference().getSecondaryColor()) : Color.GRAY, PorterDuff.Mode.MULTIPLY);
        binding.swChangePassword.getTrackDrawable().setColorFilter(changePasswordValue ? Color.parseColor(getPreference().getSecondaryColor()) : Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
      } catch (NullPointerException e) {
        e.printStackTrace();
      }

      // Turning the password switch off keeps the current-password row only if the email switch
      // still needs it.
      changePassword = changePasswordValue ? 1 : 0;

      if (changePasswordValue) {
        binding.newPasswordConfirmPasswordLayout.setVisibility(View.VISIBLE);
        binding.currentPasswordRoot.setVisibility(View.VISIBLE);
      } else {
        if (changeEmail == 1) {
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.GONE);
          binding.currentPasswordRoot.setVisibility(View.VISIBLE);
        } else {
          binding.newPasswordConfirmPasswordLayout.setVisibility(View.GONE);
          binding.currentPasswordRoot.setVisibility(View.GONE);
        }
      }
    });

    binding.saveRoot.setOnClickListener(view -> {
      // Maps the two flags to the change type: 1/1 gives "all", 1/0 "change_email", 0/1
      // "change_password", and 0/0 an empty string, which leaves only names, subscription and
      // picture as changes.
      String changeType = changeEmail == 1 && changePassword == 1 ? "all" :  // ALL
          changeEmail == 1 && changePassword == 0 ? "change_email" :  // CHANGE EMAIL ONLY
              changePassword == 1 && changeEmail == 0 ? "change_password" : ""; // CHANGE PASSWORD ONLY

      // The photo is written locally before the request is made, so the stored image and the
      // host's picture update whatever the request's outcome. The values sent are trimmed, while
      // validation compares the untrimmed current password.
      if (validateAllFields()) {
        showProgressDialog(getString(R.string.processing), false);
        saveCompressedPhoto();
        getPresenter().changeProfile(customerID, binding.etFName.getText().toString().trim(),
                binding.etLName.getText().toString().trim(),
                changeType,
                binding.etEmail.getText().toString().trim(),
                stringBitmap,
                binding.cbSubscribe.isChecked(),
                binding.etCurrentPassword.getText().toString().trim(),
                binding.etNewPassword.getText().toString().trim(),
                binding.etNewConfirmPassword.getText().toString().trim());
      }
    });
  }

  /**
   * Appends the restriction string to each label. It also sets the three eye tags to true
   * (masked); the toggle listeners cast these tags to Boolean, so this has to run before any tap.
   */
  private void manageLabels() {
    binding.tvEmailLabel.setText(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
    binding.tvFirstNameLabel.setText(String.format("%s%s", getString(R.string.first_name), getString(R.string.restriction)));
    binding.tvLastNameLabel.setText(String.format("%s%s", getString(R.string.last_name), getString(R.string.restriction)));
    binding.tvCurrentPassLabel.setText(String.format("%s%s", getString(R.string.old_password_text), getString(R.string.restriction)));
    binding.tvNewPassLabel.setText(String.format("%s%s", getString(R.string.new_password_text), getString(R.string.restriction)));
    binding.tvNewConfirmPassLabel.setText(String.format("%s%s", getString(R.string.confirm_new_password), getString(R.string.restriction)));

    binding.ivShowCurrentPass.setTag(true);
    binding.ivShowNewPass.setTag(true);
    binding.ivShowNewConfirmPass.setTag(true);
  }

  /**
   * Any scroll clears the error markers on all six inputs, so messages from the last validation
   * disappear once the user scrolls.
   */
  private void manageScrollForScrollView() {
    binding.userProfileSv.getViewTreeObserver().addOnScrollChangedListener(() -> {
      binding.etFName.setError(null);
      binding.etLName.setError(null);
      binding.etEmail.setError(null);
      binding.etCurrentPassword.setError(null);
      binding.etNewPassword.setError(null);
      binding.etNewConfirmPassword.setError(null);
    });
  }

  /**
   * Both switches start with the grey off tint; their listeners recolor them only when the checked
   * state changes.
   */
  private void manageTheme() {
    ThemeUtils.manageCheckboxTheme(binding.cbSubscribe);
    binding.btnEditProfilePic.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(getPreference().getSecondaryColor())));
    ThemeUtils.setSecondaryLayoutDrawable(binding.saveRoot);
    ThemeUtils.setButtonTextViewColor(binding.tvSave);
    ThemeUtils.setTextColor(binding.tvUserProfileLabel);
    ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
    binding.cbSubscribe.setChecked(getPreference().isSubscribed());
    ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.profileHeader);

    binding.swChangeEmail.getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    binding.swChangeEmail.getTrackDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);

    binding.swChangePassword.getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    binding.swChangePassword.getTrackDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
  }

  /**
   * The placeholder shows only when preferences report no login. Its button opens the login screen
   * with login_required set and waits for RC_USERPROFILE. Glide loads the raw resource into the
   * placeholder image without disk caching.
   */
  private void initNoDataFoundView() {
    binding.noDataFoundView.setVisibility(getPreference().isLoggedIn() ? View.GONE : View.VISIBLE);
    binding.noDataFoundView.getButton().setOnClickListener(view -> {

      Intent intent = new Intent(mActivity, LoginActivity.class);
      intent.putExtra("login_required", true);
      myStartActivityForResult(intent, RC_USERPROFILE);
      ActivityUtils.activitySlideOutRightAnimation(mActivity);
    });

    Glide.with(mActivity)
        .load(R.raw.userprofile)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(binding.noDataFoundView.getImageView());
  }

  /**
   * Besides filling the inputs, it caches the customer id that the save button sends. It is part
   * of the view contract, so it can also be called from outside this class.
   */
  @Override
  public void setupDetails() {
    customerID = getPreference().getCustomerId();

    binding.etEmail.setText(getPreference().getEmailId());
    binding.cbSubscribe.setChecked(getPreference().isSubscribed());
    binding.etFName.setText(getPreference().getFirstName());
    binding.etLName.setText(getPreference().getLastName());
  }

  /**
   * Checks run top to bottom and stop at the first failure, which gets the error text and focus.
   * Names are always required. Email-only checks the email and that the current password equals
   * the stored one. Password-only checks the current password, then the new one for emptiness,
   * length, pattern, difference from the current one, and the confirmation. With both switches off
   * only the names are checked, because neither inner branch matches.
   */
  private boolean validateAllFields() {

    String fname = Objects.requireNonNull(binding.etFName.getText()).toString();
    String lname = Objects.requireNonNull(binding.etLName.getText()).toString();
    // Either test is true for an empty field; the trimmed test also catches whitespace only, such
    // as "   ".
    boolean isCurrentPasswordEmpty = Objects.requireNonNull(binding.etCurrentPassword.getText()).toString().trim().isEmpty() || Objects.requireNonNull(binding.etCurrentPassword.getText()).toString().isEmpty();
    String currentPassword = Objects.requireNonNull(binding.etCurrentPassword.getText()).toString();

    if (fname.trim().isEmpty() || fname.length() <= 0) {
      binding.etFName.setError(getString(R.string.required_first_name));
      binding.etFName.requestFocus();
      return false;
    }

    if (lname.trim().isEmpty() || lname.length() <= 0) {
      binding.etLName.setError(getString(R.string.required_last_name));
      binding.etLName.requestFocus();
      return false;
    }

    if (changeEmail == 1 && changePassword == 0) {
      if (Objects.requireNonNull(binding.etEmail.getText()).toString().trim().isEmpty()) {
        binding.etEmail.setError(getString(R.string.required_email));
        binding.etEmail.requestFocus();
        return false;
      }

      if (!EmailValidator.isValidEmail(binding.etEmail.getText().toString())) {
        binding.etEmail.setError(getString(R.string.required_valid_email));
        binding.etEmail.requestFocus();
        return false;
      }

      if (isCurrentPasswordEmpty) {
        binding.etCurrentPassword.setError(getString(R.string.required_old_password));
        binding.etCurrentPassword.requestFocus();
        return false;
      }

      // The typed current password is compared untrimmed with the stored one, so an extra trailing
      // space makes this check fail.
      if (!currentPassword.equals(getPreference().getPassword())) {
        binding.etCurrentPassword.setError(getString(R.string.invalid_old_password));
        binding.etCurrentPassword.requestFocus();
        return false;
      }

    } else {
      boolean isNewPasswordEmpty = Objects.requireNonNull(binding.etNewPassword.getText()).toString().trim().isEmpty() || Objects.requireNonNull(binding.etNewPassword.getText()).toString().isEmpty();
      String newPassword = Objects.requireNonNull(binding.etNewPassword.getText()).toString();
      boolean isConfirmPasswordEmpty = Objects.requireNonNull(binding.etNewConfirmPassword.getText()).toString().trim().isEmpty() || Objects.requireNonNull(binding.etNewConfirmPassword.getText()).toString().isEmpty();
      String confirmPassword = Objects.requireNonNull(binding.etNewConfirmPassword.getText()).toString();

      if (changeEmail == 0 && changePassword == 1) { // CHANGE PASSWORD ONLY

        if (isCurrentPasswordEmpty) {
          binding.etCurrentPassword.setError(getString(R.string.required_old_password));
          binding.etCurrentPassword.requestFocus();
          return false;
        }

        if (!currentPassword.equals(getPreference().getPassword())) {
          binding.etCurrentPassword.setError(getString(R.string.invalid_old_password));
          binding.etCurrentPassword.requestFocus();
          return false;
        }

        if (isNewPasswordEmpty) {
          binding.etNewPassword.setError(getString(R.string.required_new_password));
          binding.etNewPassword.requestFocus();
          return false;
        }

        // A length under 8 gets its own message before the pattern check, which also demands 8 or
        // more characters.
        if (newPassword.length() < 8) {
          binding.etNewPassword.setError(getString(R.string.required_8_char_password));
          binding.etNewPassword.requestFocus();
          return false;
        }

        // The lookaheads need at least one lowercase letter, one uppercase letter and one digit
        // anywhere. "Abcdefg1" passes; "abcdefg1" fails because it has no uppercase letter.
        if (!newPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$")) {
          binding.etNewPassword.setError(getString(R.string.pass_pattern));
          binding.etNewPassword.requestFocus();
          return false;
        }


        // Compared with the untrimmed current password, so the new one must differ from it
        // exactly.
        if (currentPassword.equals(newPassword)) {
          binding.etNewPassword.setError(getString(R.string.old_and_new_pwd_can_not_be_same));
          binding.etNewPassword.requestFocus();
          return false;
        }

        if (isConfirmPasswordEmpty) {
          binding.etNewConfirmPassword.setError(getString(R.string.required_confirm_password));
          binding.etNewConfirmPassword.requestFocus();
          return false;
        }

        if (!newPassword.equals(confirmPassword)) {
          binding.etNewConfirmPassword.setError(getString(R.string.must_match_confirm_password));
          binding.etNewConfirmPassword.requestFocus();
          return false;
        }
      } else if (changeEmail == 1 && changePassword == 1) {  // CHANGE ALL

        // Both switches on: the email checks of the email-only branch, then the full password
        // checks of the password-only branch, in that order.
        if (Objects.requireNonNull(binding.etEmail.getText()).toString().trim().isEmpty()) {
          binding.etEmail.setError(getString(R.string.required_email));
          binding.etEmail.requestFocus();
          return false;
        }

        if (!EmailValidator.isValidEmail(binding.etEmail.getText().toString())) {
          binding.etEmail.setError(getString(R.string.required_valid_email));
          binding.etEmail.requestFocus();
          return false;
        }

        if (isCurrentPasswordEmpty) {
          binding.etCurrentPassword.setError(getString(R.string.required_old_password));
          binding.etCurrentPassword.requestFocus();
          return false;
        }

        if (!currentPassword.equals(getPreference().getPassword())) {
          binding.etCurrentPassword.setError(getString(R.string.invalid_old_password));
          binding.etCurrentPassword.requestFocus();
          return false;
        }

        if (isNewPasswordEmpty) {
          binding.etNewPassword.setError(getString(R.string.required_new_password));
          binding.etNewPassword.requestFocus();
          return false;
        }

        if (newPassword.length() < 8) {
          binding.etNewPassword.setError(getString(R.string.required_8_char_password));
          binding.etNewPassword.requestFocus();
          return false;
        }

        if (!newPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$")) {
          binding.etNewPassword.setError(getString(R.string.pass_pattern));
          binding.etNewPassword.requestFocus();
          return false;
        }

        if (currentPassword.equals(newPassword)) {
          binding.etNewPassword.setError(getString(R.string.old_and_new_pwd_can_not_be_same));
          binding.etNewPassword.requestFocus();
          return false;
        }

        if (isConfirmPasswordEmpty) {
          binding.etNewConfirmPassword.setError(getString(R.string.required_confirm_password));
          binding.etNewConfirmPassword.requestFocus();
          return false;
        }

        if (!newPassword.equals(confirmPassword)) {
          binding.etNewConfirmPassword.setError(getString(R.string.must_match_confirm_password));
          binding.etNewConfirmPassword.requestFocus();
          return false;
        }
      }
    }

    // Reached only when every check of the chosen branch passed.
    return true;
  }

  /**
   * The flags clear the task, so the login screen becomes its only activity and back cannot return
   * here.
   */
  @Override
  public void startLoginActivity() {
    Intent intent = new Intent(mActivity, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    ActivityUtils.activitySlideOutRightAnimation(mActivity);
  }

  /**
   * init() and every listener use this binding, so it must already be assigned when they run.
   */
  @Override
  protected View getResourceView() {
    binding = FragmentUserProfileBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  /**
   * The host is cast to AppCompatActivity here and to HomeActivity in onResume and
   * saveCompressedPhoto, so this fragment must be hosted by a HomeActivity.
   */
  @Override
  protected void init(Bundle savedInstanceState, View view) {
    setPresenter(new UserProfilePresenter());
    mActivity = (AppCompatActivity) getActivity();
    init();
  }

  /**
   * A stored value containing "http" is loaded by Glide with a half-size thumbnail first. A
   * non-empty value without "http" gets the default icon. With no value, the stored Base64 bitmap
   * is decoded, and a decode failure or a missing bitmap also falls back to the icon. Example: an
   * empty URL plus a saved Base64 string shows the decoded bitmap. In every case the border takes
   * the theme color.
   */
  private void setupProfilePic() {
    if (getPreference().getProfileImage().isEmpty()) {
      if (!getPreference().getBitmapProfileImage().isEmpty()) {
        try {
          binding.profileIv.setImageBitmap(FileUtils.bitmapImageDecodeBase64(getPreference().getBitmapProfileImage()));
        } catch (Exception e) {
          ThemeUtils.setImageDrawableColor(binding.profileIv, R.drawable.ic_vector_user_profile);
          e.printStackTrace();
        }
      } else {
        ThemeUtils.setImageDrawableColor(binding.profileIv, R.drawable.ic_vector_user_profile);
      }
    } else {
      binding.profileIv.setColorFilter(null);
      if (!getPreference().getProfileImage().contains("http")) {
        ThemeUtils.setImageDrawableColor(binding.profileIv, R.drawable.ic_vector_user_profile);
      } else {
        Glide.with(mActivity)
            .load(getPreference().getProfileImage())
            .thumbnail(0.5f)
            .into(binding.profileIv);
      }
    }
    binding.profileIv.setBorderColor(Color.parseColor(getPreference().getThemeColor()));
  }

  /**
   * The action label is colored with the theme color through an HTML font tag, and tapping it
   * opens the app settings page.
   */
  public void showDialogDeniedForever() {
    String textColor = "<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.open) + "</font>";
    Snackbar snackbar = Snackbar.make(binding.rootLayout, mActivity.getString(R.string.open_settings), Snackbar.LENGTH_LONG)
        .setAction(Html.fromHtml(textColor), view -> openSettings());
    snackbar.addCallback(new Snackbar.Callback() {
      @Override
      public void onDismissed(Snackbar transientBottomBar, int event) {
      }
    });
    snackbar.show();
  }

  /**
   * Hands the permission library's response object to the dialog, so the user's answer there
   * decides whether the library asks again.
   */
  public void showCameraPermissionDialog(final AskAgainCallback.UserResponse response) {
    DialogUtils.showAskAgainPermissionDialog(mActivity,
        getString(R.string.camera_per_required),
        getString(R.string.app_name) + getString(R.string.camera_per_message),
        Color.parseColor(getPreference().getSecondaryColor()),
        response);
  }

  /**
   * Opens this app's system details page; when the user returns, request code 112 shows
   * ListSingleDialog whatever the result code.
   */
  private void openSettings() {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
    intent.setData(uri);
    myStartActivityForResult(intent, 112);
  }

  /**
   * The camera writes the full photo to Pictures/Profile.jpg through a FileProvider URI whose
   * authority is the package name plus ".fileprovider". Request 612 and saveCompressedPhoto use
   * the same path, so all three must change together.
   */
  private void startCameraIntent() {
    Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    File sdCard = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    picture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, mActivity.getApplicationContext().getPackageName() + ".fileprovider", new File(sdCard.getPath() + File.separator + "Profile.jpg")));
    picture.putExtra(MediaStore.EXTRA_SIZE_LIMIT, "1");
    myStartActivityForResult(picture, 612);
  }

  /**
   * If the permission is already granted, the camera starts at once. Otherwise the callback asks
   * again while the library reports ask-again entries, starts the camera when it is granted, and
   * shows the settings snackbar when it was denied for good.
   */
  public void askForCameraPermission() {
    if (PermissionUtils.isGranted(getActivity(), PermissionEnum.CAMERA)) {
      startCameraIntent();
    } else {
      PermissionManager
          .Builder()
          .permission(PermissionEnum.CAMERA)
          .callback((grantedList, askAgainList, deniedForeverList, unknownList) -> {
            if (askAgainList.size() > 0) {
              askForCameraPermission();
            } else {
              if (grantedList.size() > 0) {
                startCameraIntent();
              }
            }
            if (deniedForeverList.size() > 0) {
              showDialogDeniedForever();
            }
          })
          .askAgain(true)
          .askAgainCallback(this::showCameraPermissionDialog)
          .ask(mActivity);
    }
  }

  /**
   * Runs only when file is non-null. It stores the Base64 bitmap and copies the file's bytes into
   * app-private profile_compressed.jpg, which MODE_PRIVATE overwrites on each save. It then asks
   * HomeActivity to redisplay its picture and removes the camera's Pictures/Profile.jpg.
   */
  private void saveCompressedPhoto() {
    if (file != null) {
      if (bitmap != null) {
        getPreference().setBitmapProfileImage(FileUtils.bitmapImageEncodeTobase64(bitmap));
      }
      File compressedImageFile = null;
      try {
        compressedImageFile = new File(file.getAbsolutePath());
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Read the picked image into a byte array and store it in app-private storage
      int size = (int) compressedImageFile.length();
      // The buffer is sized from the file length, so a zero-length file gives an empty array and
      // an empty copy.
      byte[] bytes = new byte[size];
      try {
        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(compressedImageFile));
        buf.read(bytes, 0, bytes.length);
        buf.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        FileOutputStream fos = mActivity.openFileOutput("profile_compressed.jpg", Context.MODE_PRIVATE);
        fos.write(bytes);
        fos.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
      ((HomeActivity) mActivity).setupProfilePic();

      // Deletes the camera file if present; after a picker result there may be none, and the
      // exists check skips the delete.
      File sdCard = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
      File f = new File(sdCard.getPath() + File.separator + "Profile.jpg");
      if (f.exists()) {
        f.delete();
      }
    }
  }

  /**
   * When the bottom navigation has a "profile" item, the group is made checkable and exclusive,
   * that item is checked, and the bar and its shadow are shown. Otherwise the group is made
   * non-checkable so no item looks selected, and the bar is hidden. The toolbar and its shadow are
   * hidden in both cases.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (Utils.isAvailableInBottomNavigation(mActivity, "profile")) {
      ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
      ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "profile")).setChecked(true);
      ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
      ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
      ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
      ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.VISIBLE);
    } else {
      ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
      ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
      ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
      ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
      ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
    }
  }

  /**
   * Dispatches on request code. The file and bitmap set here stay until the next result and are
   * only stored when the save button runs.
   */
  @Override
  public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
    super.myOnActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case RC_USERPROFILE:
        if (resultCode == Activity.RESULT_OK) {
          // A successful login reruns the whole setup, so the placeholder hides and the fields
          // fill from the new preferences.
          init();
        }
        break;
      case 112:
        FragmentManager fragmentManager = getFragmentManager();
        ListSingleDialog singleSelectionDialog = new ListSingleDialog(mActivity);
        singleSelectionDialog.show(Objects.requireNonNull(fragmentManager), "SingleSelectionDialog");
        break;
      case 101:

        // Same handling as request 506 below, with a loading dialog around the bitmap load.
        if (resultCode == Activity.RESULT_OK && data != null) {
          DialogUtils.showProgressDialog(mActivity, getString(R.string.loading));
          Uri uri = data.getData();
          // A File built from the URI's path, which saveCompressedPhoto later reads and copies.
          file = new File(uri.getPath());
          try {
            bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), uri);
            binding.profileIv.setImageBitmap(bitmap);
            binding.profileIv.setColorFilter(null);
          } catch (IOException e) {
            ThemeUtils.setImageDrawableColor(binding.profileIv, R.drawable.ic_vector_user_profile);
            showToast(mActivity.getString(R.string.error_text));
            e.printStackTrace();
          }
          DialogUtils.hideProgressDialog();
        }
        break;
      case 612:
        if (resultCode == Activity.RESULT_OK) {
          // file is set to the uncompressed camera photo, which saveCompressedPhoto later copies.
          // The Compressor output is used only to build bitmap, which is displayed now and stored
          // as Base64 on save.
          File sdCard = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
          file = new File(sdCard.getPath() + File.separator + "Profile.jpg");
          if (file.exists()) {
            hideLoadingDialog();
            try {
              File compressedImageFile = new Compressor(mActivity).compressToFile(file);
              bitmap = BitmapFactory.decodeFile(FileUtils.getPath(mActivity, Uri.fromFile(compressedImageFile)));
              Glide.with(mActivity)
                  .asBitmap()
                  .load(bitmap)
                  .thumbnail(0.5f)
                  .error(R.drawable.ic_vector_user_profile)
                  .into(binding.profileIv);
              binding.profileIv.setColorFilter(null);
            } catch (IOException e) {
              e.printStackTrace();
            }
            DialogUtils.hideProgressDialog();
          }
        }
        break;
      // Results from the picker started by the edit button. An error result shows the library's
      // message as a toast; any other result code besides OK does nothing.
      case 506:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            Uri uri = data.getData();
            file = new File(uri.getPath());
            try {
              bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), uri);
              binding.profileIv.setImageBitmap(bitmap);
              binding.profileIv.setColorFilter(null);
            } catch (IOException e) {
              ThemeUtils.setImageDrawableColor(binding.profileIv, R.drawable.ic_vector_user_profile);
              showToast(mActivity.getString(R.string.error_text));
              e.printStackTrace();
            }
          }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
          Toast.makeText(mActivity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  /**
   * Always true for this screen, which starts the login, settings and camera screens through
   * myStartActivityForResult.
   */
  @Override
  public boolean shouldRegisterForActivityResult() {
    return true;
  }
}
