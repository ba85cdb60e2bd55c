/*
 * Drives the sign-in screen: email and password login, Google and Facebook login, skipping,
 * registration and password recovery, with work handed to a LoginContract presenter set in init.
 * Input is checked locally and passed to presenter calls, and the activity implements the
 * LoginView callbacks that show or hide a mask overlay, open an inline Google details form, store
 * session data or move to the next screen. Registration, Google sign-in, the app settings screen
 * and Facebook all return through myOnActivityResult, told apart by request codes 0, 1, 456 and
 * any other code. The fields emailId, password and imageUrl carry values from validation or the
 * Google form to later callbacks.
 */
package com.callazo.solucioneselectronica.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityLoginBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelLogin;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.forgotpassword.ForgotPasswordActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.registration.RegistrationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AppController;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.GoogleAnalyticsHandler;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;
import com.wnafee.vector.compat.ResourcesCompat;

import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class LoginActivity extends BaseActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView, FacebookCallback<LoginResult> {

    GoogleSignInOptions mGoogleSignInOptions;
    ActivityLoginBinding binding;
    private Activity mActivity;
    /**
     * emailId and password are set only by isValidUserInput and imageUrl only by openGoogleView or
     * the cancel button; all start empty, and leaveLoginScreen stores whatever password holds at
     * that moment.
     */
    private String emailId = "", password = "", imageUrl = "";
    /**
     * Receives Facebook results passed on from the default branch of myOnActivityResult and
     * dispatches them to onSuccess, onCancel or onError.
     */
    private CallbackManager mFbCallbackManager;
    /**
     * Built in initGoogleApiClient; onLoginButtonClick and performGoogleLogin use it, so they
     * depend on init having passed the exit check.
     */
    private GoogleSignInClient googleSignInClient;

    @Override
    protected View getResourceView() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter must be set before registerDevice and before any listener that calls
        // getPresenter.
        setPresenter(new LoginPresenter());
        mActivity = LoginActivity.this;
        manageTheme();
        GoogleAnalyticsHandler.setScreenName(getString(R.string.activity_login));
        initFacebook();
        // The skipped flag and any Facebook session are cleared before the exit check, so even an
        // exit launch leaves neither behind.
        getPreference().setSkipped(false);
        logoutFacebook();

        // An exit extra finishes the screen at once, without registering the device or building
        // the views and listeners.
        if (getIntent().hasExtra("exit")) {
            finish();
            return;
        }
        getPresenter().registerDevice();
        initGoogleApiClient();
        initViews();
        initListeners();

        // Runs after the listeners are attached, so the email watcher sees any prefilled text and
        // shows the eye icon.
        fillDetailsForDemo();
    }

    private void initListeners() {
        binding.etEmailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivShowPass.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });

        binding.ivShowPass.setOnClickListener(v -> togglePasswordClick());

        binding.btnLogin.setOnClickListener(v -> onLoginButtonClick());

        binding.tvForgotPassword.setOnClickListener(v -> onForgotPasswordClick());

        // The visible Facebook row passes its click to the SDK login button, whose callback was
        // registered in initFacebook.
        binding.fbRoot.setOnClickListener(v -> binding.fbLoginButton.performClick());

        binding.gmailRoot.setOnClickListener(v -> onGmailLoginClick());

        binding.tvSignUp.setOnClickListener(v -> onRegistrationClick());

        binding.skipLayout.setOnClickListener(v -> onSkipClick());

        //Google Layout Listeners
        binding.googleLayout.btnSignIn.setOnClickListener(v -> onGoogleSignInAfterGettingDetails());
        // Cancelling clears the inline Google form and the stored photo URL so a later
        // openGoogleView starts from a blank state.
        binding.googleLayout.btnCancel.setOnClickListener(v -> {
            Utils.hideKeyboard(mActivity);
            binding.googleLayout.getRoot().setVisibility(View.GONE);
            imageUrl = "";
            binding.googleLayout.etGFirstName.setText("");
            binding.googleLayout.etGLastName.setText("");
            binding.googleLayout.etGEmail.setText("");
        });
    }

    /**
     * Completes a Google login from the inline form filled by openGoogleView: first and last name
     * must be non-blank after trimming, the email comes from the disabled field and imageUrl from
     * the field set there. When both names pass, the form hides and the presenter gets social type
     * "g".
     */
    private void onGoogleSignInAfterGettingDetails() {
        String fName = Objects.requireNonNull(binding.googleLayout.etGFirstName.getText()).toString().trim();
        String lName = Objects.requireNonNull(binding.googleLayout.etGLastName.getText()).toString().trim();
        // This local email shadows the field, so the values saved by isValidUserInput are left
        // untouched.
        String emailId = Objects.requireNonNull(binding.googleLayout.etGEmail.getText()).toString().trim();
        if (fName.trim().isEmpty() || fName.length() <= 0) {
            binding.googleLayout.etGFirstName.setError(getString(R.string.required_first_name));
            binding.googleLayout.etGFirstName.requestFocus();
        } else if (lName.trim().isEmpty() || lName.length() <= 0) {
            binding.googleLayout.etGLastName.setError(getString(R.string.required_last_name));
            binding.googleLayout.etGLastName.requestFocus();
        } else {
            binding.googleLayout.getRoot().setVisibility(View.GONE);
            DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.authenticating));
            getPresenter().performSocialLogin(emailId, fName, lName, imageUrl, "g");
        }
    }

    /**
     * Marks the user as a guest; when the screen was opened with login_required it only finishes,
     * returning to the caller without a result, otherwise it opens HomeActivity first.
     */
    private void onSkipClick() {
        getPreference().setLoggedIn(false);
        getPreference().setSkipped(true);
        if (!getIntent().hasExtra("login_required")) {
            startActivity(new Intent(mActivity, HomeActivity.class));
        }
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        finish();
    }

    /**
     * Opens registration with request code 0, passing on login_required and productId; an OK
     * result comes back through myOnActivityResult and ends in switchToTargetActivity.
     */
    private void onRegistrationClick() {
        Utils.hideKeyboard(mActivity);
        Intent intent = getIntent();
        Intent intentReg = new Intent(mActivity, RegistrationActivity.class);
        if (intent.hasExtra("login_required")) {
            intentReg.putExtra("login_required", true);
            if (intent.hasExtra("productId")) {
                intentReg.putExtra("productId", getIntent().getStringExtra("productId"));
            }
        }
        myStartActivityForResult(intentReg, 0);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    /**
     * Google login needs GET_ACCOUNTS: if granted the sign-in flow starts, if denied for good a
     * settings prompt is shown with request code 456, which myOnActivityResult checks again on
     * return; a plain denial does nothing.
     */
    private void onGmailLoginClick() {
        PermissionManager.Builder()
                .permission(PermissionEnum.GET_ACCOUNTS)
                .askAgain(true)
                .askAgainCallback(response -> DialogUtils.showAskAgainPermissionDialog(mActivity, "", getString(R.string.get_act_permission_msg), Color.parseColor(getPreference().getSecondaryColor()), response))
                .callback((granted, denied, deniedForever, asked) -> {
                    if (granted.size() > 0) {
                        performGoogleLogin();
                    } else if (deniedForever.size() > 0) {
                        Utils.showSettingSneakBar(mActivity, binding.getRoot(), 456);
                    }
                })
                .ask(mActivity);
    }

    private void onForgotPasswordClick() {
        Utils.hideKeyboard(mActivity);
        startActivity(new Intent(mActivity, ForgotPasswordActivity.class));
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    private void onLoginButtonClick() {
        if (isValidUserInput()) {
            googleSignInClient.signOut();
            Functions.hideKeyboard(mActivity);
            DialogUtils.showProgressDialog(mActivity, getString(R.string.authenticating));
            getPresenter().performLogin(emailId, password);

            //for analytics event
            Bundle bundle = new Bundle();
            bundle.putString("login_user_email", emailId);
            bundle.putString("login_type", "email");
            bundle.putString("login_device_type", "android");
            AppController.getClassInstance().trackEvent("login_user", bundle);
        }
    }

    /**
     * The tag holds true while the password is masked; initViews sets it to true first, and a tag
     * never set would fail when unboxed. Each click flips the masking, the tag and the eye icon
     * together.
     */
    private void togglePasswordClick() {
        if ((boolean) binding.ivShowPass.getTag()) {
            binding.etPassword.setTransformationMethod(null);
            binding.ivShowPass.setTag(false);
            binding.ivShowPass.setImageDrawable(ResourcesCompat.getDrawable(mActivity, R.drawable.ic_eye_open));
        } else {
            binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
            binding.ivShowPass.setTag(true);
            binding.ivShowPass.setImageDrawable(ResourcesCompat.getDrawable(mActivity, R.drawable.ic_close_eye));
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // any entered text.
        if (binding.etPassword.getText() != null && binding.etPassword.getText().toString().length() > 0) {
            binding.etPassword.setSelection(binding.etPassword.getText().length());
        }
    }

    /**
     * When the package name contains a fixed marker the fields are always filled: from saved
     * preferences if remember-me is on, otherwise with fixed sample credentials. Other packages
     * fill them only when remember-me is on.
     */
    private void fillDetailsForDemo() {
        if (getPackageName().contains("magemobcart")) {
            if (getPreference().isRememberMe()) {
                binding.etEmailId.setText(getPreference().getEmailId());
                binding.etPassword.setText(getPreference().getPassword());
            } else {
                binding.etEmailId.setText("roni_cost@example.com");
                binding.etPassword.setText("roni_cost3@example.com");
            }
        } else {
            if (getPreference().isRememberMe()) {
                binding.etEmailId.setText(getPreference().getEmailId());
                binding.etPassword.setText(getPreference().getPassword());
            }
        }
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(binding.tvWelcomeText);
        ThemeUtils.setTextColor(binding.tvSkip);
        ThemeUtils.setTextColor(binding.tvSignUp);
        ThemeUtils.manageCheckboxTheme(binding.cbRememberMe);
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnLogin);
        ThemeUtils.setButtonTextViewColor(binding.tvLoginButtonText);
        ThemeUtils.setImageDrawableColor(binding.ivSkip, 0);
        ThemeUtils.setPrimaryLayoutDrawable(binding.googleLayout.btnSignIn);
        binding.googleLayout.btnCancel.setTextColor(Color.parseColor(getPreference().getThemeColor()));
    }

    /**
     * Facebook asks for email and public_profile; this must run before any click on fbRoot, since
     * the callback is attached here.
     */
    private void initFacebook() {
        mFbCallbackManager = CallbackManager.Factory.create();
        binding.fbLoginButton.setPermissions("email", "public_profile");
        binding.fbLoginButton.registerCallback(mFbCallbackManager, this);
    }

    /**
     * Asks for the profile scope, email and profile so handleSignInResult can read given name,
     * family name, email and photo URL.
     */
    private void initGoogleApiClient() {
        mGoogleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("profile"))
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(mActivity, mGoogleSignInOptions);
    }

    private void initViews() {
        binding.cbRememberMe.setChecked(getPreference().isRememberMe());
        binding.tvSignUp.setPaintFlags(binding.tvSignUp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Starts the eye toggle in the masked state, matching the tag rule in togglePasswordClick.
        binding.ivShowPass.setTag(true);
        // Each label gets the restriction string appended after its own text.
        binding.tvEmailLabel.setText(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
        binding.tvPassLabel.setText(String.format("%s%s", getString(R.string.password_text), getString(R.string.restriction)));
        binding.googleLayout.tvGFirstNameLabel.setText(String.format("%s%s", getString(R.string.first_name), getString(R.string.restriction)));
        binding.googleLayout.tvGLastNameLabel.setText(String.format("%s%s", getString(R.string.last_name), getString(R.string.restriction)));
        binding.googleLayout.tvGEmailLabel.setText(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
        // The Google form email cannot be edited; it keeps the address taken from the Google
        // account.
        binding.googleLayout.etGEmail.setEnabled(false);
    }

    /**
     * Checks in order: email present, email format, password present, password at least 8
     * characters; the first failure sets an error on that field, focuses it and returns false.
     * Only when all pass are emailId and password copied into the fields. The first test reads as
     * (text not null and blank) or length zero, so three spaces count as missing.
     */
    private boolean isValidUserInput() {
        if (binding.etEmailId.getText() != null && binding.etEmailId.getText().toString().trim().isEmpty() || binding.etEmailId.length() <= 0) {
            binding.etEmailId.setError(getString(R.string.required_email));
            binding.etEmailId.requestFocus();
            return false;
        }
        if (!EmailValidator.isValidEmail(binding.etEmailId.getText().toString())) {
            binding.etEmailId.setError(getString(R.string.required_valid_email));
            binding.etEmailId.requestFocus();
            return false;
        }
        if (binding.etPassword.getText() != null && binding.etPassword.getText().toString().trim().isEmpty()) {
            binding.etPassword.setError(getString(R.string.required_password));
            binding.etPassword.requestFocus();
            return false;
        }
        // Length counts untrimmed characters: "abc12345" (8) passes, "abc1234" (7) fails.
        if (binding.etPassword.length() < 8) {
            binding.etPassword.setError(getString(R.string.required_8_char_password));
            binding.etPassword.requestFocus();
            return false;
        }

        emailId = binding.etEmailId.getText().toString();
        password = binding.etPassword.getText().toString();
        return true;
    }

    /**
     * Shows the mask, signs the client out so the account picker is offered again, then launches
     * Google sign-in with request code 1.
     */
    private void performGoogleLogin() {
        showMaskLayout();
        googleSignInClient.signOut();
        myStartActivityForResult(googleSignInClient.getSignInIntent(), 1);
    }

    @Override
    public void showMaskLayout() {
        binding.shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMaskLayout() {
        binding.shadow.setVisibility(View.GONE);
    }

    @Override
    public void switchToTargetActivity() {
        hideLoadingDialog();
        hideMaskLayout();
        Intent intent = getIntent();
        if (intent.hasExtra("login_required")) {
            Intent intentData = new Intent();
            if (intent.hasExtra("productId")) {
                intentData.putExtra("productId", getIntent().getStringExtra("productId"));
                if (intent.hasExtra("index")) {
                    intentData.putExtra("index", getIntent().getIntExtra("index", 0));
                }
            } else if (intent.hasExtra("cart_item")) {
                intentData.putExtra("cart_item", getIntent().getSerializableExtra("cart_item"));
            } else if (intent.hasExtra("BYI Url")) {
                intentData.putExtra("BYI Url", getIntent().getStringExtra("BYI Url"));
            } else if (intent.hasExtra("productData")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productData", getIntent().getSerializableExtra("productData"));
                intentData.putExtras(bundle);
            } else if (intent.hasExtra("addToCartProduct") && intent.hasExtra("addToCartProductList")) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("addToCartProduct", getIntent().getSerializableExtra("addToCartProduct"));
                bundle.putSerializable("addToCartProductList", getIntent().getSerializableExtra("addToCartProductList"));
                intentData.putExtras(bundle);
            }
            setResult(Activity.RESULT_OK, intentData);
        } else if (intent.hasExtra("notify_order_id")) {
            Intent orderIntent = new Intent(mActivity, HomeActivity.class);
            String orderId = getIntent().getStringExtra("notify_order_id");
            orderIntent.putExtra("notification", true);
            orderIntent.putExtra("notify_order_id", orderId);
            orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(orderIntent);
        } else {
            Intent intentOrder = new Intent(mActivity, HomeActivity.class);
            intentOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentOrder);
        }
        finish();
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void logoutFacebook() {
        // Facebook logout errors are printed and swallowed so init carries on.
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onSocialLoginFailed(final String fName, final String lName) {
        DialogUtils.showTwoCallBackAlertDialog(mActivity,
                getString(R.string.alert),
                getString(R.string.unable_to_fetch_email_address),
                Color.parseColor(getPreference().getSecondaryColor()),
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intentFb = getIntent();
                        Intent intent = new Intent(mActivity, RegistrationActivity.class);
                        intent.putExtra("fName", fName);
                        intent.putExtra("lName", lName);
                        if (intentFb.hasExtra("login_required")) {
                            intent.putExtra("login_required", true);
                            if (intentFb.hasExtra("productId")) {
                                intent.putExtra("productId", getIntent().getStringExtra("productId"));
                            }
                        }
                        startActivity(intent);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    }

                    @Override
                    public void onNegativeClick() {
                        hideMaskLayout();
                    }
                });
    }

    @Override
    public void openGoogleView(String emailId, String fName, String lName, String imageUrl, String socialIdentification) {
        this.imageUrl = imageUrl;
        binding.googleLayout.getRoot().setVisibility(View.VISIBLE);
        binding.googleLayout.etGFirstName.setText(fName);
        binding.googleLayout.etGLastName.setText(lName);
        binding.googleLayout.etGEmail.setText(emailId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result to PermissionManager is what fires the callback set up in
        // onGmailLoginClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * Reads the Google account and starts a social login with type "g" when email and given name
     * are non-empty, whatever the family name; a missing photo becomes an empty URL. An
     * ApiException hides the mask and logs its status code.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                String fName = account.getGivenName();
                String lName = account.getFamilyName();
                String emailId = account.getEmail();
                String imageUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                if (!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(fName) && !TextUtils.isEmpty(lName)) {
                    hideMaskLayout();
                    DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.authenticating));
                    getPresenter().performSocialLogin(emailId, fName, lName, imageUrl, "g");
                } else if (!TextUtils.isEmpty(emailId) && !TextUtils.isEmpty(fName) && TextUtils.isEmpty(lName)) {
                    hideMaskLayout();
                    DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.authenticating));
                    getPresenter().performSocialLogin(emailId, fName, lName, imageUrl, "g");
                }
            }
        } catch (ApiException e) {
            hideMaskLayout();
            this.showLog("Google login failed!");
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            this.showLog("signInResult:failed code=" + e.getStatusCode());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Hides the mask each time the screen stops so it is not left covering the form on return.
        hideMaskLayout();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, with no result set.
        finish();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (AccessToken.getCurrentAccessToken() != null) {
            //Proceed with login only if a current token exists.
            AccessToken accessToken = loginResult.getAccessToken();
            getPreference().setFbAccessToken(accessToken.getToken());
            getPresenter().requestLoginData(accessToken);
        }
    }

    @Override
    public void onCancel() {
        Log.d("R-", "onCancel");
    }

    @Override
    public void onError(FacebookException e) {
        Log.d("R-", e.toString());
    }

    @Override
    public void leaveLoginScreen(ModelLogin login, String emailId, boolean isSocial) {
        hideMaskLayout();
        if (login.isStatus()) {
            getPreference().setLoggedIn(true);
            getPreference().setSkipped(true);
            getPreference().setRememberMe(binding.cbRememberMe.isChecked());
            getPreference().setSocialAccount(isSocial);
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
            getPreference().setPassword(password);
            getPresenter().getAllAddress();
            new DBController(mActivity).clearDb();
        } else {
            getPreference().setProfileImage("");
            if (login.getMessage().contains("<a href")) {
                hideLoadingDialog();
                CustomAlertDialog.showHtmlContentDialog(mActivity, login.getMessage());
            } else {
                DialogUtils.showImageDialog(mActivity, getString(R.string.authentication_failed), login.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
            }
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == 456) { //For GET_ACCOUNT perm
            if (getPresenter().hasAccountPermission()) {
                performGoogleLogin();
            }
            return;
        }
        showMaskLayout();
        if (resultCode != Activity.RESULT_OK) {
            hideMaskLayout();
            return;
        }
        switch (requestCode) {
            case 0:
                switchToTargetActivity();
                break;
            case 1:
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
                break;
            default:
                mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }
}
