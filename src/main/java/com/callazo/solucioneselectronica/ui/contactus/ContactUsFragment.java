/*
 * Contact screen. It shows the stored help address, email and phone, and a form for name, email,
 * telephone and comment. The help details come from UserPreferences, and any that are empty are
 * hidden. Submit hides the keyboard, then checks the fields in order and stops at the first
 * failure. Only when every check passes are the values copied into fields and sent through the
 * presenter's contactUs. The presenter then calls showSuccessDialog, whose OK button leaves the
 * screen.
 */
package com.callazo.solucioneselectronica.ui.contactus;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentContactUsBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

public class ContactUsFragment extends BaseFragment<ContactusContract.ContactusPresenter> implements ContactusContract.ContactusView {

    FragmentContactUsBinding binding;

    private AppCompatActivity mActivity;
    private String contactAddress;
    private String contactEmail;
    private String contactNumber;
    /**
     * Set only when a help phone number is stored; the dial listener reads it.
     */
    private SpannableString spannableTollNo;

    private String fullName;
    private String emailId;
    private String telephone;
    private String comment;
    UserPreferences userPreferences;

    /**
     * An optional leading "+", then 10 to 15 digits or hyphens, and nothing else. "+123-456-7890"
     * matches. "12345" and "123 456 7890" fail, the last because of its spaces.
     */
    public static final String PHONE_VALIDATOR = "^[+]?[0-9\\-]{10,15}$";

    public ContactUsFragment() {

    }

    @Override
    protected View getResourceView() {
        binding = FragmentContactUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new ContactusPresenter());

        mActivity = (AppCompatActivity) getActivity();
        userPreferences = new UserPreferences(mActivity);

        ThemeUtils.setSecondaryLayoutDrawable(binding.btnSubmit);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setTextColor(binding.tvContactUs);
        ThemeUtils.setButtonTextViewColor(binding.tvSubmit);
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.contactUsHeader);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.contactUsLayout);
        ThemeUtils.setTextColor(binding.weAreAtTv);

        // These values must not be null, because showContactUsDetails calls equals and isEmpty on
        // them.
        contactAddress = userPreferences.getHelpAdderess();
        contactEmail = userPreferences.getHelpEmail();
        contactNumber = userPreferences.getHelpToll();
        initViews();
        showContactUsDetails();
        initListeners();
    }

    private void initListeners() {
        // Builds a tel: URI from the number without spaces, so "800 123 4567" becomes
        // tel:8001234567. ACTION_DIAL only opens the dialer with the number filled in; it places
        // no call.
        binding.tvContactUsContactNo.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + spannableTollNo));
            startActivity(intent);
        });

        binding.ivBack.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            mActivity.onBackPressed();
        });
        binding.btnSubmit.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            if (isValidateData()) {
                // Only reached after isValidateData has filled the four fields.
                getPresenter().contactUs(fullName, emailId, telephone, comment);
            }
        });
    }

    private void initViews() {
        // Each hint is the field's label followed by the restriction text.
        binding.etFullName.setHint(String.format("%s%s", getString(R.string.full_name), getString(R.string.restriction)));
        binding.etEmailId.setHint(String.format("%s%s", getString(R.string.email), getString(R.string.restriction)));
        binding.etTelephone.setHint(String.format("%s%s", getString(R.string.telephone), getString(R.string.restriction)));
        binding.etComment.setHint(String.format("%s%s", getString(R.string.comment), getString(R.string.restriction)));
    }

    private void showContactUsDetails() {
        // The whole help block is hidden only when all three details are empty. The checks below
        // also hide each empty row on its own.
        if (contactNumber.equals("") && contactAddress.equals("") && contactEmail.equals("")) {
            binding.helpDetailsLayout.setVisibility(View.GONE);
        }
        if (contactAddress.equals("")) {
            binding.helpDetailsAddressLayout.setVisibility(View.GONE);
        }
        if (contactEmail.equals("")) {
            binding.helpDetailsEmailLayout.setVisibility(View.GONE);
        }
        if (contactNumber.equals("")) {
            binding.helpDetailsContactNoLayout.setVisibility(View.GONE);
        }
        binding.tvContactUsAddress.setText(contactAddress);
        binding.tvContactUsEmail.setText(contactEmail);
        if (!contactNumber.isEmpty()) {
            // The number is shown without spaces and underlined over its full length, so it reads
            // as a tappable link.
            String tollNo = contactNumber.replace(" ", "");
            spannableTollNo = new SpannableString(tollNo);
            spannableTollNo.setSpan(new UnderlineSpan(), 0, spannableTollNo.length(), 0);
            binding.tvContactUsContactNo.setText(spannableTollNo);
        }
    }

    /**
     * Checks run in order: name, email present, email format, telephone present, telephone format,
     * comment. The first failure shows an error on its field, focuses it and returns false. Fields
     * are assigned only when every check passes.
     */
    private boolean isValidateData() {

        if (binding.etFullName.getText().toString().trim().isEmpty() || binding.etFullName.length() <= 0) {
            binding.etFullName.setError(getString(R.string.required_full_name));
            binding.etFullName.requestFocus();
            return false;
        } else if (binding.etEmailId.getText().toString().trim().isEmpty() || binding.etEmailId.length() <= 0) {
            binding.etEmailId.setError(getString(R.string.required_email));
            binding.etEmailId.requestFocus();
            return false;
        } else if (!EmailValidator.isValidEmail(binding.etEmailId.getText().toString())) {
            binding.etEmailId.setError(getString(R.string.required_valid_email));
            binding.etEmailId.requestFocus();
            return false;
        } else if (binding.etTelephone.getText().toString().trim().isEmpty() || binding.etTelephone.length() <= 0) {
            binding.etTelephone.setError(getString(R.string.required_telephone_number));
            binding.etTelephone.requestFocus();
            return false;
        } else if (!binding.etTelephone.getText().toString().matches(PHONE_VALIDATOR)) {
            binding.etTelephone.setError(getString(R.string.proper_telephone_number));
            binding.etTelephone.requestFocus();
            return false;
        } else if (binding.etComment.getText().toString().trim().isEmpty() || binding.etComment.length() <= 0) {
            binding.etComment.setError(getString(R.string.required_comment));
            binding.etComment.requestFocus();
            return false;
        } else {
            // The stored values are not trimmed. The checks above only reject blank input.
            fullName = binding.etFullName.getText().toString();
            emailId = binding.etEmailId.getText().toString();
            telephone = binding.etTelephone.getText().toString();
            comment = binding.etComment.getText().toString();
            return true;
        }
    }

    @Override
    public void showSuccessDialog(String message) {
        // The dialog uses the theme's secondary colour. Only the positive button acts, and it
        // closes the screen.
        DialogUtils.showSingleCallBackAlertDialog(mActivity, getString(R.string.thank_you), message, Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                mActivity.onBackPressed();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // This screen does not take activity results.
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }

}
