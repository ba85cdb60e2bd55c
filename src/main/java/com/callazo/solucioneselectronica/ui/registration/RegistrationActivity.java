/*
 * Collects a new customer's names, e-mail and password, checks them, and asks
 * RegistrationPresenter to create the account. init sets the presenter, themes the views, fills
 * labels and any names passed in the intent, then wires the listeners. A submit only reaches the
 * presenter after isValidUserInput has passed and stored emailId and password.
 * leaveRegistrationScreen later writes those two fields into the preferences along with the
 * server's answer. A privacy page overlay is opened by the link and closed by its close icon or by
 * Back.
 */
package com.callazo.solucioneselectronica.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityRegistrationBinding;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;

import java.util.Objects;

/**
 * Sign-up screen started from LoginActivity. A created account is logged in as LoginActivity does
 * it, and the screen returns RESULT_OK so LoginActivity (request 0) moves on to its target.
 */
public class RegistrationActivity extends BaseActivity<RegistrationContract.RegistrationPresenter> implements RegistrationContract.RegistrationView {
    /**
     * Set to this in init; used as the context for dialogs, drawables and intents.
     */
    private Activity mActivity;
    private ActivityRegistrationBinding binding;
    /**
     * Written only at the end of a fully passing isValidUserInput, and read back by
     * leaveRegistrationScreen, so they hold the values of the last submit that reached the server.
     */
    private String emailId = "", password = "";

    @Override
    protected View getResourceView() {
        // Every other method works through binding, so they rely on this inflation having run
        // first.
        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set before initListeners, so the submit listener can reach
        // getPresenter.
        setPresenter(new RegistrationPresenter());
        mActivity = this;
        manageTheme();
        initViews();
        initListeners();
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(binding.toolbar.tvActivityName);
        ThemeUtils.setImageDrawableColor(binding.toolbar.ivBack, 0);
        ThemeUtils.manageCheckboxTheme(binding.cbSubscribe);
        ThemeUtils.manageCheckboxTheme(binding.cbTerms);
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnSubmit);
        ThemeUtils.setButtonTextViewColor(binding.tvRegister);
        // The layout gives the link its text; it must not be empty.
        Utils.setupLink(binding.tvLink, binding.tvLink.getText().toString());
    }

    private void initViews() {
        binding.toolbar.tvActivityName.setText(getString(R.string.title_activity_registration));
        // Each required field's label is its name followed by the restriction text.
        binding.tvFirstNameLabel.setText(String.format("%s%s", getString(R.string.first_name), getString(R.string.restriction)));
        binding.tvLastNameLabel.setText(String.format("%s%s", getString(R.string.last_name), getString(R.string.restriction)));
        binding.tvEmailLabel.setText(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
        binding.tvPassLabel.setText(String.format("%s%s", getString(R.string.password_text), getString(R.string.restriction)));
        binding.tvConfirmPassLabel.setText(String.format("%s%s", getString(R.string.confirm_password), getString(R.string.restriction)));
        // A true tag means the text is hidden, so the first tap on either eye icon reveals its
        // field.
        binding.ivShowPass.setTag(true);
        binding.ivShowConfirmPass.setTag(true);
        // The privacy overlay starts hidden; showPrivacyDialog is the only place that shows it.
        binding.privacyDialog.getRoot().setVisibility(View.GONE);
        // After a social login without an e-mail address, the names it did give are filled in.
        if (getIntent().hasExtra("fName")) {
            binding.etFirstName.setText(getIntent().getStringExtra("fName"));
        }
        if (getIntent().hasExtra("lName")) {
            binding.etLastName.setText(getIntent().getStringExtra("lName"));
        }
    }

    private void initListeners() {
        // The back icon goes through onBackPressed, so an open privacy overlay closes first
        // instead of leaving the screen.
        binding.toolbar.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivShowPass.setOnClickListener(v -> togglePassword(binding.etPassword, binding.ivShowPass));
        binding.ivShowConfirmPass.setOnClickListener(v -> togglePassword(binding.etConfirmPassword, binding.ivShowConfirmPass));
        binding.tvLink.setOnClickListener(v -> showPrivacyDialog());
        binding.privacyDialog.ivClose.setOnClickListener(v -> binding.privacyDialog.getRoot().setVisibility(View.GONE));
        // Nothing is sent unless validation passes. The progress dialog shown here is dismissed by
        // the presenter's hideLoadingDialog call when an answer or an error arrives.
        binding.btnSubmit.setOnClickListener(v -> {
            if (isValidUserInput()) {
                Functions.hideKeyboard(mActivity);
                DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
                // Names are trimmed here. The e-mail and password come from the fields that
                // validation just set, and the password is sent untrimmed.
                getPresenter().createAccount(binding.etFirstName.getText().toString().trim(),
                        binding.etLastName.getText().toString().trim(), emailId, password, binding.cbSubscribe.isChecked());
            }
        });
    }

    /**
     * The tag holds whether the text is hidden, as on the login screen.
     */
    private void togglePassword(AppCompatEditText editText, ImageView ivToggle) {
        // A null transformation shows the plain text; the else branch restores masking and sets
        // the tag back to hidden.
        if ((boolean) ivToggle.getTag()) {
            editText.setTransformationMethod(null);
            ivToggle.setTag(false);
            ivToggle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_eye_open));
        } else {
            editText.setTransformationMethod(new PasswordTransformationMethod());
            ivToggle.setTag(true);
            ivToggle.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_close_eye));
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Shows the store's privacy page, or the bundled one when the store gives none.
     */
    private void showPrivacyDialog() {
        Utils.hideKeyboard(mActivity);
        String privacyUrl = getPreference().getPrivacyUrl();
        // The store sends its page's markup under this name, as the policy screen loads it.
        if (privacyUrl.isEmpty()) {
            binding.privacyDialog.wvPrivacy.loadUrl("file:///android_asset/privacy_policy.html");
        } else {
            // The markup is loaded as UTF-8 HTML with no base URL.
            binding.privacyDialog.wvPrivacy.loadDataWithBaseURL(null, privacyUrl, "text/html", "utf-8", null);
        }
        binding.privacyDialog.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, flagging and focusing only
     * that field. For example, with an empty last name and a malformed e-mail, only the last name
     * is flagged.
     */
    private boolean isValidUserInput() {
        if (Objects.requireNonNull(binding.etFirstName.getText()).toString().trim().isEmpty()) {
            binding.etFirstName.setError(getString(R.string.required_first_name));
            binding.etFirstName.requestFocus();
            return false;
        }
        if (Objects.requireNonNull(binding.etLastName.getText()).toString().trim().isEmpty()) {
            binding.etLastName.setError(getString(R.string.required_last_name));
            binding.etLastName.requestFocus();
            return false;
        }
        if (Objects.requireNonNull(binding.etEmail.getText()).toString().trim().isEmpty()) {
            binding.etEmail.setError(getString(R.string.required_email));
            binding.etEmail.requestFocus();
            return false;
        }
        if (!EmailValidator.isValidEmail(binding.etEmail.getText().toString().trim())) {
            binding.etEmail.setError(getString(R.string.required_valid_email));
            binding.etEmail.requestFocus();
            return false;
        }
        // The password is read untrimmed. A value of only spaces fails the empty check through
        // trim, but spaces around real characters are kept and counted.
        String newPassword = Objects.requireNonNull(binding.etPassword.getText()).toString();
        if (newPassword.trim().isEmpty()) {
            binding.etPassword.setError(getString(R.string.required_password));
            binding.etPassword.requestFocus();
            return false;
        }
        // Comes before the pattern so short input gets the length message. "Abc1" (4 chars) stops
        // here; "abcdefgh" passes here and fails the pattern for lacking an upper case letter and
        // a digit.
        if (newPassword.length() < 8) {
            binding.etPassword.setError(getString(R.string.required_8_char_password));
            binding.etPassword.requestFocus();
            return false;
        }
        // The same rule as a new password on the profile screen: lower case, upper case and a digit.
        if (!newPassword.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$")) {
            binding.etPassword.setError(getString(R.string.pass_pattern));
            binding.etPassword.requestFocus();
            return false;
        }
        String confirmPassword = Objects.requireNonNull(binding.etConfirmPassword.getText()).toString();
        // Not trimmed, so only a truly empty confirmation gets this message; anything else goes on
        // to the exact comparison.
        if (confirmPassword.isEmpty()) {
            binding.etConfirmPassword.setError(getString(R.string.required_confirm_password));
            binding.etConfirmPassword.requestFocus();
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            binding.etConfirmPassword.setError(getString(R.string.must_match_confirm_password));
            binding.etConfirmPassword.requestFocus();
            return false;
        }
        // The terms box fails with a toast rather than a field error. The subscribe box is
        // optional and only sent along as a flag.
        if (!binding.cbTerms.isChecked()) {
            showToast(getString(R.string.accept_terms_and_conditions));
            return false;
        }

        // Stored only once every check has passed.
        emailId = binding.etEmail.getText().toString().trim();
        password = newPassword;
        return true;
    }

    @Override
    public void leaveRegistrationScreen(ModelLogin login) {
        // A false status leaves the screen open and shows the server's message instead.
        if (login.isStatus()) {
            // The same preferences LoginActivity.leaveLoginScreen stores for an e-mail login. A
            // new account has no saved addresses, so there are no billing or shipping defaults to
            // fetch.
            getPreference().setLoggedIn(true);
            getPreference().setSkipped(true);
            getPreference().setSocialAccount(false);
            // An empty cart count from the server is stored as "0".
            getPreference().setCartCount(login.getCartCount().isEmpty() ? "0" : login.getCartCount());
            getPreference().setCustomerId(login.getCustomerId());
            getPreference().setSessionId(login.getSessionId());
            getPreference().setSubscribed(login.isSubscribed());
            getPreference().setFirstName(login.getFirstName());
            getPreference().setLastName(login.getLastName());
            getPreference().setSocialType(login.getSocialType());
            getPreference().setWelcomeText(login.getWelcomeText());
            getPreference().setEmailId(emailId);
            getPreference().setUserProfileInfo(login.getFirstName(), login.getLastName(), "");
            // This is the validated password kept from the submit, not a value from the server.
            getPreference().setPassword(password);
            new DBController(mActivity).clearDb();

            // The result is set before finish so it reaches a caller that asked for one.
            setResult(Activity.RESULT_OK);
            // Started without a result request (after a failed social login), nobody moves on for
            // this screen, so it opens Home as LoginActivity would.
            if (getCallingActivity() == null) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // NEW_TASK with CLEAR_TOP starts Home on top of a cleared stack above any existing
                // Home instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        } else if (login.getMessage().contains("<a href")) {
            CustomAlertDialog.showHtmlContentDialog(mActivity, login.getMessage());
        } else {
            DialogUtils.showSimpleDialog(mActivity, getString(R.string.alert), login.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
        }
    }

    @Override
    public void onBackPressed() {
        // With the privacy overlay open, Back only closes it and stays on this screen.
        if (binding.privacyDialog.getRoot().getVisibility() == View.VISIBLE) {
            binding.privacyDialog.getRoot().setVisibility(View.GONE);
            return;
        }
        // After the default back handling, the keyboard is hidden and the slide-out animation is
        // applied.
        super.onBackPressed();
        Utils.hideKeyboard(mActivity);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }
}
