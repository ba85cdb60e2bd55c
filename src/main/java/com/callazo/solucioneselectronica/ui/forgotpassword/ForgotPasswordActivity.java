/*
 * Shows the forgot-password screen: one email field and a submit button that, once the input
 * passes validation, hides the keyboard and asks ForgotPasswordPresenter to request a reset. Both
 * the toolbar back arrow and system back go through onBackPressed, which also hides the keyboard
 * and plays a slide-out animation.
 */
package com.callazo.solucioneselectronica.ui.forgotpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityForgotPasswordBinding;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.Objects;

public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordContarct.ForgotPasswordPresenter> implements ForgotPasswordContarct.ForgotPasswordView {
    private Activity mActivity;
    private String emailId;
    private ActivityForgotPasswordBinding binding;

    @Override
    protected View getResourceView() {
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter must be set before the listeners, because the submit handler calls
        // getPresenter().
        setPresenter(new ForgotPasswordPresenter());
        // init() sets mActivity, which the submit and back handlers use.
        init();
        manageTheme();
        initListeners();
    }

    private void initListeners() {
        binding.btnSubmit.setOnClickListener(v -> {
            if (isValidUserInput()) {
                Functions.hideKeyboard(mActivity);
                getPresenter().requestForPasswordReset(emailId);
            }
        });

        binding.toolbar.ivBack.setOnClickListener(v -> onBackPressed());
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(binding.toolbar.tvActivityName);
        ThemeUtils.setImageDrawableColor(binding.toolbar.ivBack, 0);
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnSubmit);
        ThemeUtils.setButtonTextViewColor(binding.tvForgotSubmit);
    }

    private boolean isValidUserInput() {
        // Whitespace-only text counts as empty; requireNonNull throws if the field has no text
        // object.
        if (Objects.requireNonNull(binding.etEmail.getText()).toString().trim().isEmpty() || binding.etEmail.length() == 0) {
            binding.etEmail.setError(getString(R.string.registered_email_address));
            binding.etEmail.requestFocus();
            return false;
        } else if (!EmailValidator.isValidEmail(binding.etEmail.getText().toString())) {
            binding.etEmail.setError(getString(R.string.correct_email_address));
            binding.etEmail.requestFocus();
            return false;
        } else {
            // The untrimmed text is stored, and only when both checks pass.
            emailId = binding.etEmail.getText().toString();
        }

        return true;
    }

    private void init() {
        mActivity = this;

        binding.toolbar.tvActivityName.setText(getString(R.string.title_activity_forgot_password));
        binding.tvEmailLabel.setText(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden and the slide-out animation applied after the superclass handles
        // back.
        super.onBackPressed();
        Utils.hideKeyboard(mActivity);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }
}
