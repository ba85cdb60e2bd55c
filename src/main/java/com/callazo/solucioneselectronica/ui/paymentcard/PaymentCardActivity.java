/*
 * Collects card details on a form, checks them, and hands them back to the caller as the activity
 * result. The payment method arrives as a serialized extra and decides whether the CVV field is
 * shown, and that visibility later decides whether validation checks the CVV. On submit,
 * validation runs first. The entered values are then copied into a card details object, passed to
 * the presenter for a JSON body, and returned under "cardData" with RESULT_OK. Cancel returns
 * RESULT_CANCELED with no data.
 */
package com.callazo.solucioneselectronica.ui.paymentcard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.LayoutPaymentCardBinding;
import com.callazo.solucioneselectronica.pojo.ModelCardDetails;
import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

import java.util.Calendar;

import mx.openpay.android.validation.CardValidator;

public class PaymentCardActivity extends BaseActivity<PaymentCardContract.PaymentCardPresenter> implements PaymentCardContract.PaymentCardView {

    /**
     * Filled by getResourceView; init and every listener read views through it, so inflation has
     * to happen before init runs.
     */
    LayoutPaymentCardBinding binding;
    private AppCompatActivity mActivity;

    private ModelPaymentMethod mSelectedPaymentMethod;

    private int currentYear;
    private int currentMonth;
    /**
     * Spinner labels for months; position p holds month p+1, zero-padded.
     */
    String[] month = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Eleven expiry years, filled in initViews starting at the current year.
     */
    String[] year = new String[11];

    @Override
    protected View getResourceView() {
        binding = LayoutPaymentCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The presenter is set before listeners are attached, since the submit handler calls
        // getPresenter.
        setPresenter(new PaymentCardPresenter());

        ThemeUtils.setPrimaryLayoutDrawable(binding.btnSubmit);
        binding.btnCancel.setTextColor(Color.parseColor(getPreference().getThemeColor()));

        mActivity = this;

        initListeners();

        // The method has to be read before initViews, which reads its CVV flag.
        if (getIntent().hasExtra("payment_data"))
            mSelectedPaymentMethod = (ModelPaymentMethod) getIntent().getSerializableExtra("payment_data");

        initViews();
    }

    private void initListeners() {
        binding.btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Nothing is built or returned unless every check passes; a failed check leaves the
            // form open with a toast.
            if (validateCardDetails()) {
                ModelCardDetails cardDetails = new ModelCardDetails();
                cardDetails.setCardHolderName(binding.etCardName.getText().toString().trim());
                cardDetails.setCardNumber(binding.etCardNum.getText().toString().trim());
                cardDetails.setCvv(binding.etCardCcn.getText().toString().trim());
                cardDetails.setSaveCard(binding.cbSaveCard.isChecked());
                cardDetails.setCardType(getCardType(binding.etCardNum.getText().toString().trim()));
                // Spinner text "01".."12" parses to 1..12, and the year spinner text parses to the
                // full year.
                cardDetails.setMonth(Integer.parseInt(binding.cardMonthSpinner.getSelectedItem().toString()));
                cardDetails.setYear(Integer.parseInt(binding.cardYearSpinner.getSelectedItem().toString()));

                // Month is sent as position plus one without padding, so the first entry "01" goes
                // out as "1"; the final 0 is used by the presenter as a position in the method's
                // card list.
                getPresenter().createJSONForSavePaymentMethod(mSelectedPaymentMethod,String.valueOf(binding.cardMonthSpinner.getSelectedItemPosition() + 1),
                                        binding.cardYearSpinner.getSelectedItem().toString().trim(),
                                        binding.etCardNum.getText().toString().trim(),
                                        binding.etCardName.getText().toString().trim(),
                                        binding.etCardCcn.getText().toString().trim(),
                                        0);

                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardData", cardDetails);
                returnIntent.putExtras(bundle);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }


    /**
     * Classifies by prefix and length only, with no checksum. A 13- or 16-digit number starting
     * with 4 gives VI. 16 digits starting 51-55 or in 2221-2720 give MC. 15 digits starting 34 or
     * 37 give AE. Anything else, including numbers with spaces or dashes, gives OT.
     */
    private String getCardType(String CardNo) {
        //Visa
        if (CardNo.matches("^4[0-9]{12}([0-9]{3})?$")) {
            return "VI";
        }
        //MasterCard
        else if (CardNo.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")) {
            return "MC";
        }
        //American Express
        else if (CardNo.matches("^3[47][0-9]{13}$")) {
            return "AE";
        }
        //Others
        else {
            return "OT";
        }
    }

    private void initViews() {

        // A CVV flag of "1" shows the CVN label and field; any other value hides both, which also
        // switches off the CVV checks in validateCardDetails.
        if (mSelectedPaymentMethod.getCvv().equals("1")) {
            binding.tvCVN.setVisibility(View.VISIBLE);
            binding.etCardCcn.setVisibility(View.VISIBLE);
        } else {
            binding.tvCVN.setVisibility(View.GONE);
            binding.etCardCcn.setVisibility(View.GONE);
        }

        final Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);


        // For current year Y the entries run Y, Y+1, ..., Y+10, so the first item is the current
        // year.
        for (int i = 0; i < 11; i++) {
            year[i] = String.valueOf((currentYear + i));
        }

        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, month);
        binding.cardMonthSpinner.setAdapter(monthAdapter);

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, year);
        binding.cardYearSpinner.setAdapter(yearAdapter);

    }

    /**
     * Checks run in a fixed order and only the first failing one sets the message, so the user
     * sees one error at a time; returns true when no check failed.
     */
    private boolean validateCardDetails() {

        String error = "";

        if (!CardValidator.validateHolderName(binding.etCardName.getText().toString().trim())) {
            error = getString(R.string.required_card_name);
        } else if (binding.etCardNum.getText().toString().trim().isEmpty()) {
            error = getString(R.string.required_card_number);
        } else if (!CardValidator.validateNumber(binding.etCardNum.getText().toString().trim())) {
            error = getString(R.string.card_number_not_valid);
        } else if (!CardValidator.validateExpiryDate(Integer.parseInt(binding.cardMonthSpinner.getSelectedItem().toString()), Integer.parseInt(binding.cardYearSpinner.getSelectedItem().toString()))) {
            error = getString(R.string.validate_expiry_date);
        } else if (binding.etCardCcn.getVisibility() == View.VISIBLE && binding.etCardCcn.getText().toString().trim().isEmpty()) {
            error = getString(R.string.required_card_verification_number);
        } else if (binding.etCardCcn.getVisibility() == View.VISIBLE && !CardValidator.validateCVV(binding.etCardCcn.getText().toString().trim(), binding.etCardNum.getText().toString().trim())) {
            error = getString(R.string.validate_cvv);
        }

        if (error.isEmpty())
            return true;
        else
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

        return false;
    }
}
