/*
 * Drives the checkout address step: it shows the customer's saved addresses in a list, lets the
 * user open a form to add or edit one, and on proceed stores the chosen billing and shipping
 * addresses in preferences. Data comes from CheckoutBillingAddressPresenter, which is asked for
 * countries and addresses during init and answers through view callbacks such as setCountyAl,
 * setAddress, notifyAddressList and setRegion. Country and region are picked in one shared
 * searchable spinner, or filled from a MapActivity result; either path reads the country's zip and
 * region requirement flags and then asks the presenter for that country's regions. The form and
 * the list are two modes of one screen, switched by addNewAddress, toggleNewAddressVisibility and
 * the presenter callbacks, and several methods cast the host activity to CheckoutActivity.
 */
package com.callazo.solucioneselectronica.ui.checkoutbillingaddress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentCheckoutBillingAddressBinding;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.map.MapActivity;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class CheckoutBillingAddressFragment extends BaseFragment<CheckoutBillingAddressPresenter> implements CheckoutBillingAddressContract.CheckoutBillingAddressView {

    /**
     * Rebuilt in notifyAddressList for each new list, so it is reassigned rather than updated in
     * place.
     */
    public CustomerAddressAdapter adapter;
    public ArrayList<ModelAddress> alAddress;
    /**
     * Indexes into alAddress of the entries flagged as billing and shipping; -1 means none is
     * chosen, which blocks the proceed button. notifyAddressList sets them from the presenter,
     * getBillingShippingPos rescans them, and onDetach and onDestroy reset both to -1.
     */
    public int billingPos = -1, shippingPos = -1;
    /**
     * Selectors handed to the presenter's getAddressPos to find the billing or the shipping entry.
     */
    public static final int TYPE_BILLING = 0, TYPE_SHIPPING = 1;
    private AppCompatActivity mActivity;
    /**
     * One reused record that getAddressDetails fills from the form before each save;
     * setAddressData puts the edited address id in it and clearData empties that id, while fields
     * that getAddressDetails skips carry over from earlier saves.
     */
    private ModelAddress addressData;
    /**
     * isUpdate marks the form as editing an existing address rather than adding one. The two
     * Mandatory flags drive both the hints and the checks in validateAddressDetails;
     * notifyAddressList and a plain add set them back to true, and a chosen country sets them
     * otherwise. isRegionAvailable turns false after an empty region list, after which tapping the
     * region field with a country filled in requests nothing.
     */
    private boolean isUpdate = false, isZipCodeMandatory = true, isRegionMandatory = true, isRegionAvailable = true, isOnlyVirtual = false;
    /**
     * Created empty in initSearchableSpinnerLayout and replaced by setCountyAl; the region list is
     * instead cleared and refilled in place by setRegion, and cleared by addNewAddress.
     */
    private ArrayList<ModelCountry> countryAL;
    private ArrayList<ModelRegion> regionAL;
    /**
     * Filled from preferences only for a logged-in user, or later through setEmail; both are
     * passed to the presenter when the billing and shipping strings are built.
     */
    private String customerId, email;
    FragmentCheckoutBillingAddressBinding binding;

    private static final int RC_GET_ADDRESS = 1;
    /**
     * Request code for the MapActivity launch, matched by the single case in myOnActivityResult.
     */
    private static final int MAP_ADDRESS_REQUEST_CODE = 1;

    @Override
    protected View getResourceView() {
        // The binding is kept in a field because every other method, including the presenter
        // callbacks, reaches its views through it.
        binding = FragmentCheckoutBillingAddressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter is set first because the rest of init calls getPresenter, and mActivity
        // must be set before init() reads strings through it.
        setPresenter(new CheckoutBillingAddressPresenter());
        mActivity = (AppCompatActivity) getActivity();
        ThemeUtils.setTextColor(binding.tvLabel);
        ThemeUtils.setButtonTextViewColor(binding.tvProcess);
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnProceed);
        ThemeUtils.setSecondaryLayoutDrawable(binding.addressFormLayout.saveAddressLayout);
        ThemeUtils.setTextColor(binding.tvAddAddressTitle);
        ThemeUtils.setImageDrawableColor(binding.ivAddAddress, 0);
        // is_only_virtual_product falls back to false when absent or when no arguments were given;
        // the value is only handed to the address adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isOnlyVirtual = bundle.getBoolean("is_only_virtual_product", false);
        }
        // Order matters: init() creates alAddress before initRecyclerView hands it to the adapter,
        // and initSearchableSpinnerLayout creates the country and region lists before
        // getCountryList runs and before any listener reads them.
        init();
        initRecyclerView();
        initSearchableSpinnerLayout();
        initListeners();
        getPresenter().getCountryList(false);
        // For a guest both stay null unless setEmail later supplies an email.
        if (getPreference().isLoggedIn()) {
            email = getPreference().getEmailId();
            customerId = getPreference().getCustomerId();
        }
        // Requested last, once the adapter and the lists the callbacks use have been created.
        getPresenter().getAllAddresses();
    }

    private void initListeners() {
        // Opens the map picker; its result is handled in myOnActivityResult under
        // MAP_ADDRESS_REQUEST_CODE.
        binding.addressFormLayout.frgAddressBtnMap.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, MapActivity.class);
            myStartActivityForResult(intent, MAP_ADDRESS_REQUEST_CODE);
        });
        binding.ivBack.setOnClickListener(view -> onBackPress());

        binding.btnProceed.setOnClickListener(view -> {
            if (mActivity != null) {
                showLog("Before Billing POS : " + billingPos + "\tShipping POS : " + shippingPos);
                // Rescans alAddress for the "1" flags before checking them; an index keeps its
                // earlier value when no entry carries that flag.
                getBillingShippingPos();
                showLog("After Billing POS : " + billingPos + "\tShipping POS : " + shippingPos);
                if (billingPos == -1) {
                    showToast(getString(R.string.select_billing_address));
                } else if (shippingPos == -1) {
                    showToast(getString(R.string.select_shipping_address));
                } else {
                    // Each position is turned by the presenter into a string, together with the
                    // email and customer id, and stored in preferences; onBackPress later treats a
                    // non-empty stored billing address as leave to pop this fragment.
                    String bill = getPresenter().getBillingShippingDetails(billingPos, alAddress, email, customerId);
                    String ship = getPresenter().getBillingShippingDetails(shippingPos, alAddress, email, customerId);
                    getPreference().setBillingAddress(bill);
                    getPreference().setShippingAddress(ship);
                    // updateAddress runs only when the host is a CheckoutActivity; with any other
                    // host the two addresses are still stored.
                    if (getActivity() instanceof CheckoutActivity) {
                        ((CheckoutActivity) mActivity).updateAddress();
                    }
                }
            }
        });

        binding.btnAddNewAddress.setOnClickListener(view -> addNewAddress());

        // The click listener and the touch listener below do the same thing. The touch listener
        // runs it once, when the touch ends, and consumes the touch, so no click follows.
        binding.addressFormLayout.countryEt.setOnClickListener(view -> {
            Functions.hideKeyboard(getActivity());
            binding.addressFormLayout.countryEt.setError(null);
            // With no countries loaded yet, the list is requested and the user told to wait
            // instead of opening an empty spinner.
            if (!countryAL.isEmpty()) {
                showSearchableSpinner(false, true);
            } else {
                getPresenter().getCountryList(true);
                showToast(getString(R.string.loading_country_list));
            }
        });

        binding.addressFormLayout.saveAddressLayout.setOnClickListener(view -> {
            // The form is copied into addressData before validation, so a rejected attempt still
            // leaves its values there.
            getAddressDetails();
            if (isUpdate) {
                if (validateAddressDetails(false)) {
                    // isUpdate is cleared before the request, so the next save is an add unless
                    // setAddressData sets it again.
                    isUpdate = false;
                    getPresenter().addUpdateAddress(false, addressData);
                }
            } else {
                if (validateAddressDetails(true)) {
                    getPresenter().addUpdateAddress(true, addressData);
                }
            }
        });

        binding.addressFormLayout.regionEt.setOnClickListener(view -> {
            if (!regionAL.isEmpty()) {
                showSearchableSpinner(true, true);
            } else {
                // With no regions loaded, an empty country field sends the user to the country
                // list first; otherwise regions are requested for the country id held in the
                // country field's tag, unless the last lookup found none.
                if (binding.addressFormLayout.countryEt.length() == 0) {
                    getPresenter().getCountryList(true);
                } else {
                    if (isRegionAvailable) {
                        // String.valueOf turns a missing tag into the text "null" instead of
                        // throwing.
                        String countryId = String.valueOf(binding.addressFormLayout.countryEt.getTag());
                        getPresenter().getRegionList(countryId, "", false, true);
                    }
                }
            }
        });

        binding.addressFormLayout.countryEt.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP)
                return true;
            Functions.hideKeyboard(getActivity());
            binding.addressFormLayout.countryEt.setError(null);
            if (!countryAL.isEmpty()) {
                showSearchableSpinner(false, true);
            } else {
                getPresenter().getCountryList(true);
                showToast(getString(R.string.loading_country_list));
            }
            return true;
        });

        // Repeats the region click handling for focus changes; hasFocus is not read, so it runs
        // both when focus arrives and when it leaves.
        binding.addressFormLayout.regionEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (!regionAL.isEmpty()) {
                showSearchableSpinner(true, true);
            } else {
                if (binding.addressFormLayout.countryEt.length() == 0) {
                    getPresenter().getCountryList(true);
                } else {
                    if (isRegionAvailable) {
                        String countryId = String.valueOf(binding.addressFormLayout.countryEt.getTag());
                        getPresenter().getRegionList(countryId, "", false, true);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // Color.parseColor throws IllegalArgumentException if the stored background string is not
        // a colour it recognises.
        binding.rvAddressList.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        binding.rvAddressList.setLayoutManager(layoutManager);
        // The adapter first gets the empty list made in init(); notifyAddressList later swaps in a
        // new adapter.
        adapter = new CustomerAddressAdapter(alAddress, mActivity, this, isOnlyVirtual);
        binding.rvAddressList.setAdapter(adapter);
    }

    private void getBillingShippingPos() {
        // Later matches overwrite earlier ones, so with two entries flagged "1" the higher index
        // wins; flags at 0 and 2 give position 2.
        for (int i = 0; i < alAddress.size(); i++) {
            ModelAddress data = alAddress.get(i);
            if (data.isBilling.equals("1")) {
                billingPos = i;
            }
            if (data.isShipping.equals("1")) {
                shippingPos = i;
            }
        }
    }

    private void init() {
        // Fresh empty list and record; callbacks replace the list and getAddressDetails fills the
        // record.
        alAddress = new ArrayList<>();
        addressData = new ModelAddress();
        binding.loadingProgress.setVisibility(View.GONE);
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnProceed);
        ThemeUtils.setBgShapeColor(binding.checkOutAddressHeader);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.addressFormLayout.newAddressFormLayout);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        // Names are prefilled from the stored profile only while the fields are empty, so typed
        // text is kept.
        if (binding.addressFormLayout.fNameEt.length() == 0) {
            binding.addressFormLayout.fNameEt.setText(getPreference().getFirstName());
        }
        if (binding.addressFormLayout.lNameEt.length() == 0) {
            binding.addressFormLayout.lNameEt.setText(getPreference().getLastName());
        }
        // The required or optional label is chosen from each flag, both of which start as true.
        binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
        binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));
    }

    /**
     * Names, telephone and country are copied only when non-empty. The other fields are always
     * copied, so a field the user left empty is saved empty.
     */
    public void getAddressDetails() {
        if (!binding.addressFormLayout.fNameEt.getText().toString().equals("")) {
            addressData.setFirstName(binding.addressFormLayout.fNameEt.getText().toString());
        }
        if (!binding.addressFormLayout.lNameEt.getText().toString().equals("")) {
            addressData.setLastName(binding.addressFormLayout.lNameEt.getText().toString());
        }
        if (!binding.addressFormLayout.telephoneEt.getText().toString().equals("")) {
            addressData.setTelephone(binding.addressFormLayout.telephoneEt.getText().toString());
        }
        addressData.setStreet(binding.addressFormLayout.streetEt.getText().toString());
        addressData.setBetweenStreets(binding.addressFormLayout.betweenStreetEt.getText().toString());
        addressData.setMunicipality(binding.addressFormLayout.municipalityEt.getText().toString());
        addressData.setCity(binding.addressFormLayout.cityEt.getText().toString());
        addressData.setRegion(binding.addressFormLayout.regionEt.getText().toString());
        // The region id comes from the tag set by the spinner or the presenter, not from the typed
        // text. A missing tag clears the id.
        if (binding.addressFormLayout.regionEt.getTag() != null) {
            addressData.setRegionId(binding.addressFormLayout.regionEt.getTag().toString());
        } else {
            addressData.setRegionId("");
        }
        if (!binding.addressFormLayout.countryEt.getText().toString().equals("")) {
            addressData.setCountry(binding.addressFormLayout.countryEt.getText().toString());
            // The country id comes from the presenter's lookup of the displayed name in countryAL,
            // not from the field's tag.
            addressData.setCountryId(getPresenter().getCountryId(binding.addressFormLayout.countryEt.getText().toString(), countryAL));
        }
        addressData.setPostalCode(binding.addressFormLayout.postcodeEt.getText().toString());
    }

    public void clearData() {
        binding.addressFormLayout.fNameEt.setText("");
        binding.addressFormLayout.lNameEt.setText("");
        binding.addressFormLayout.companyEt.setText("");
        binding.addressFormLayout.telephoneEt.setText("");
        binding.addressFormLayout.faxEt.setText("");
        binding.addressFormLayout.cityEt.setText("");
        binding.addressFormLayout.postcodeEt.setText("");
        binding.addressFormLayout.regionEt.setText("");
        // The region tag becomes an empty string, not null, so a following getAddressDetails
        // stores an empty region id.
        binding.addressFormLayout.regionEt.setTag("");
        binding.addressFormLayout.countryEt.setText("");
        // Clearing the address id stops a record reused after an edit from carrying the old id.
        addressData.setAddressId("");
        binding.addressFormLayout.telephoneEt.setText("");
        binding.addressFormLayout.streetEt.setText("");
        binding.addressFormLayout.betweenStreetEt.setText("");
        binding.addressFormLayout.municipalityEt.setText("");
    }

    void addNewAddress() {
        // Acts as a toggle: the form opens when hidden and closes when shown. The fields and the
        // region list are reset first in both cases, so closing the form discards what was typed.
        clearData();
        regionAL.clear();
        if (binding.containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            if (binding.addressFormLayout.fNameEt.length() == 0) {
                binding.addressFormLayout.fNameEt.setText(getPreference().getFirstName());
                binding.addressFormLayout.fNameEt.requestFocus(binding.addressFormLayout.fNameEt.length());
            }
            if (binding.addressFormLayout.lNameEt.length() == 0) {
                binding.addressFormLayout.lNameEt.setText(getPreference().getLastName());
                binding.addressFormLayout.lNameEt.requestFocus(binding.addressFormLayout.lNameEt.length());
            }
            // With exactly one country on offer it is selected and locked; its tag carries the id
            // that the region handlers read.
            if (countryAL.size() == 1) {
                binding.addressFormLayout.countryEt.setTag(countryAL.get(0).getId());
                binding.addressFormLayout.countryEt.setText(countryAL.get(0).getName());
                binding.addressFormLayout.countryEt.setTextColor(getResources().getColor(R.color.black));
                binding.addressFormLayout.countryEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                showLog("Selected Country : " + countryAL.get(0).getName());
                binding.addressFormLayout.countryEt.setEnabled(false);
            }
            binding.containerAddNewAddressForm.setVisibility(View.VISIBLE);
            binding.rvAddressList.setVisibility(View.GONE);
            // setAddressData sets isUpdate just before calling this method; a plain add resets the
            // requirement flags and hints to their defaults.
            if (isUpdate) {
                binding.tvLabel.setText(getString(R.string.update_address));
            } else {
                binding.tvLabel.setText(getString(R.string.add_new_address));
                isZipCodeMandatory = true;
                isRegionMandatory = true;
                binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
                binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));
            }
            // The country list is requested again when it has not loaded yet.
            if (countryAL.isEmpty()) {
                getPresenter().getCountryList(false);
            }
        } else {
            // Closing the form restores the default flags and hints and ends any edit by clearing
            // isUpdate.
            isZipCodeMandatory = true;
            isRegionMandatory = true;
            binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
            binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));
            isUpdate = false;
            Utils.hideKeyboard(mActivity);
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.tvLabel.setText(getString(R.string.my_addresses));
        }
        ((CheckoutActivity) mActivity).binding.activityCheckoutActionBar.toolbarOtherLayout.setVisibility(View.GONE);
    }

    public void setAddressData(ArrayList<ModelAddress> alAddress, int position) {
        // Editing reuses the add flow: isUpdate is set before addNewAddress so the label takes the
        // update branch, then the fields are filled from the chosen entry.
        clearData();
        isUpdate = true;
        addNewAddress();
        binding.addressFormLayout.fNameEt.setText(alAddress.get(position).getFirstName());
        binding.addressFormLayout.lNameEt.setText(alAddress.get(position).getLastName());
        binding.addressFormLayout.companyEt.setText("");
        binding.addressFormLayout.telephoneEt.setText(alAddress.get(position).getTelephone());
        binding.addressFormLayout.cityEt.setText(alAddress.get(position).getCity());
        binding.addressFormLayout.postcodeEt.setText(alAddress.get(position).getPostalCode());
        binding.addressFormLayout.regionEt.setText(alAddress.get(position).getRegion());
        binding.addressFormLayout.regionEt.setTag(alAddress.get(position).getRegionId());
        binding.addressFormLayout.countryEt.setText(alAddress.get(position).getCountry());
        // The country tag is derived from the stored country name through the presenter rather
        // than read from the entry.
        binding.addressFormLayout.countryEt.setTag(getPresenter().getCountryId(alAddress.get(position).getCountry(), countryAL));
        // Keeps the edited address id in addressData, since getAddressDetails copies no id from
        // the form.
        addressData.setAddressId(alAddress.get(position).getAddressId());
        binding.addressFormLayout.streetEt.setText(alAddress.get(position).getStreet());
        binding.addressFormLayout.betweenStreetEt.setText(alAddress.get(position).getBetweenStreets());
        binding.addressFormLayout.municipalityEt.setText(alAddress.get(position).getMunicipality());
        // The form is hidden here only when addNewAddress closed it, which happens if it was
        // already open; it is then reopened with the add label.
        if (binding.containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            binding.containerAddNewAddressForm.setVisibility(View.VISIBLE);
            binding.rvAddressList.setVisibility(View.GONE);
            binding.tvLabel.setText(getString(R.string.add_new_address));
            binding.btnAddNewAddress.setVisibility(View.GONE);
        }
        if (countryAL.isEmpty()) {
            getPresenter().getCountryList(false);
        }
    }

    private boolean validateAddressDetails(boolean fromNewAddress) {
        // Checks run in a fixed order and stop at the first failure, which gets the error and the
        // focus; an empty first name and an empty city report only the first name.
        if (binding.addressFormLayout.fNameEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.fNameEt.setError(getString(R.string.required_first_name));
            binding.addressFormLayout.fNameEt.requestFocus();
            return false;
        } else if (binding.addressFormLayout.lNameEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.lNameEt.setError(getString(R.string.required_last_name));
            binding.addressFormLayout.lNameEt.requestFocus();
            return false;
        } else if (binding.addressFormLayout.telephoneEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.telephoneEt.setError(getString(R.string.required_telephone_number));
            binding.addressFormLayout.telephoneEt.requestFocus();
            return false;
        } else if (!EmailValidator.isValidNumber(binding.addressFormLayout.telephoneEt.getText().toString())) {
            binding.addressFormLayout.telephoneEt.setError(getString(R.string.proper_telephone_number));
            binding.addressFormLayout.telephoneEt.requestFocus();
            return false;
        } else if (binding.addressFormLayout.streetEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.streetEt.setError(getString(R.string.required_street));
            binding.addressFormLayout.streetEt.requestFocus();
            return false;
        } else if (binding.addressFormLayout.cityEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.cityEt.setError(getString(R.string.required_city));
            binding.addressFormLayout.cityEt.requestFocus();
            return false;
        } else if (isZipCodeMandatory && binding.addressFormLayout.postcodeEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.postcodeEt.setError(getString(R.string.required_postal_code));
            binding.addressFormLayout.postcodeEt.requestFocus();
            return false;
        } else if (binding.addressFormLayout.countryEt.getText().toString().trim().isEmpty()) {
            // The country error text is wrapped in a red font tag and rendered with Html.fromHtml.
            binding.addressFormLayout.countryEt.setError(Html.fromHtml("<font color='red'>" + getString(R.string.required_country) + "</font>"));
            binding.addressFormLayout.countryEt.requestFocus();
            return false;
        } else if (isRegionMandatory && binding.addressFormLayout.regionEt.getText().toString().trim().isEmpty()) {
            binding.addressFormLayout.regionEt.setError(getString(R.string.required_region));
            binding.addressFormLayout.regionEt.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void notifyAddressList(ArrayList<ModelAddress> alAddress) {
        // Each new list resets the requirement flags and hints to their defaults before the view
        // is rebuilt.
        isZipCodeMandatory = true;
        isRegionMandatory = true;
        binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
        binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));
        if (!alAddress.isEmpty()) {
            // The presenter picks both positions, and those entries are then flagged "1" so a
            // later scan of the same list by getBillingShippingPos finds them.
            billingPos = getPresenter().getAddressPos(TYPE_BILLING, alAddress);
            shippingPos = getPresenter().getAddressPos(TYPE_SHIPPING, alAddress);
            alAddress.get(billingPos).isBilling = "1";
            alAddress.get(shippingPos).isShipping = "1";
            // A new adapter is built on the list passed in, replacing the one from
            // initRecyclerView.
            adapter = new CustomerAddressAdapter(alAddress, mActivity, this, isOnlyVirtual);
            binding.rvAddressList.setAdapter(adapter);
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.tvLabel.setText(getString(R.string.my_addresses));
            binding.btnAddNewAddress.setVisibility(View.VISIBLE);
        } else {
            // An empty list clears both positions and opens the form directly, hiding the add
            // button since there is no list to return to.
            shippingPos = -1;
            billingPos = -1;
            binding.containerAddNewAddressForm.setVisibility(View.VISIBLE);
            binding.rvAddressList.setVisibility(View.GONE);
            binding.tvLabel.setText(getString(R.string.add_new_address));
            binding.btnAddNewAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateViewAfterAddUpdateCall() {
        // Returns the screen to list mode; the list contents are not refreshed by this method.
        binding.containerAddNewAddressForm.setVisibility(View.GONE);
        binding.tvLabel.setText(getString(R.string.my_addresses));
        binding.btnAddNewAddress.setVisibility(View.VISIBLE);
        if (binding.rvAddressList.getVisibility() != View.VISIBLE) {
            binding.rvAddressList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCountryTag(String id) {
        // The tag holds the country id while the text holds the name; the region handlers read
        // this tag to request regions.
        binding.addressFormLayout.countryEt.setTag(id);
    }

    @Override
    public void setRegionTag(String regionId) {
        // getAddressDetails saves this tag as the region id.
        binding.addressFormLayout.regionEt.setTag(regionId);
    }

    @Override
    public void setCountyAl(ArrayList<ModelCountry> countryAL) {
        // Replaces the list reference without copying; the spinner, addNewAddress, setAddressData
        // and the map handling read from it.
        this.countryAL = countryAL;
    }

    private void toggleNewAddressVisibility(boolean status) {
        // true shows the address list, false shows the form.
        if (status) {
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.tvLabel.setText(getString(R.string.my_addresses));
            binding.btnAddNewAddress.setVisibility(View.VISIBLE);
        } else {
            binding.containerAddNewAddressForm.setVisibility(View.VISIBLE);
            binding.rvAddressList.setVisibility(View.GONE);
            binding.btnAddNewAddress.setVisibility(View.GONE);
            binding.tvLabel.setText(getString(R.string.add_new_address));
        }
    }

    public void onBackPress() {
        // With the form open, back returns to the list when a billing address is stored or the
        // list has entries, and otherwise asks the host to confirm leaving. With the list showing,
        // back pops this fragment only once a billing address is stored.
        if (binding.containerAddNewAddressForm.getVisibility() == View.VISIBLE) {
            if (!getPreference().getBillingAddress().isEmpty()) {
                toggleNewAddressVisibility(true);
            } else {
                if (alAddress.size() > 0) {
                    toggleNewAddressVisibility(true);
                } else {
                    ((CheckoutActivity) mActivity).showConfirmDialog();
                }
            }
        } else {
            if (!getPreference().getBillingAddress().isEmpty()) {
                mActivity.getSupportFragmentManager().popBackStack();
                ((CheckoutActivity) mActivity).binding.activityCheckoutActionBar.toolbarOtherLayout.setVisibility(View.GONE);
            } else {
                ((CheckoutActivity) mActivity).showConfirmDialog();
            }
        }
    }

    private void initSearchableSpinnerLayout() {
        // The spinner starts hidden and is shown by showSearchableSpinner.
        binding.searchableSpinner.setVisibility(View.GONE);
        countryAL = new ArrayList<>();
        regionAL = new ArrayList<>();
    }

    @Override
    public void showSearchableSpinner(final boolean region, boolean status) {
        // A false status leaves the spinner untouched.
        if (!status) {
            return;
        }
        binding.searchableSpinner.setVisibility(View.VISIBLE);
        binding.searchableSpinner.setMultiSelection(false);
        // region chooses which list feeds the spinner and which field a pick writes back to.
        if (region) {
            binding.searchableSpinner.setSpinnerTitle(getString(R.string.search_by_region));
            ArrayList<ModelKeyValue> regionData = getPresenter().getRegionsForSpinner(regionAL);
            if (regionData.isEmpty()) {
                showToast("Oops, Region not available!");
                return;
            }
            binding.searchableSpinner.setSpinnerData(regionData);
        } else {
            binding.searchableSpinner.setSpinnerTitle(getString(R.string.search_by_country));
            ArrayList<ModelKeyValue> countryData = getPresenter().getCountriesForSpinner(countryAL);
            if (countryData.isEmpty()) {
                showToast("Oops, Country not available!");
                return;
            }
            binding.searchableSpinner.setSpinnerData(countryData);
        }
        // Multi-selection was switched off just above; the multi-selection callback is empty, so
        // picks are handled by the single-value one.
        if (binding.searchableSpinner.isMultiSelection()) {
            binding.searchableSpinner.getSelectedValues(selectedItems -> {

            });
        } else {
            binding.searchableSpinner.getSelectedValue(selectedItem -> {
                if (region) {
                    // A region pick stores the key as the tag, which becomes the saved region id,
                    // and the value as the text.
                    binding.addressFormLayout.regionEt.setTag(selectedItem.getKey());
                    binding.addressFormLayout.regionEt.setText(selectedItem.getValue());
                    showLog("Selected Region : " + selectedItem.getValue());
                } else {
                    binding.addressFormLayout.countryEt.setTag(selectedItem.getKey());
                    binding.addressFormLayout.countryEt.setText(selectedItem.getValue());
                    showLog("Selected Country : " + selectedItem.getValue());
                    // A country pick takes the requirement flags from that country's entry, or
                    // from a new ModelCountry when the key matches none, then requests its regions
                    // with an empty state code.
                    ModelCountry data = getZipCodeStatePreferenceFromCountry(selectedItem.getKey());
                    isZipCodeMandatory = data.isZipCodeRequired();
                    isRegionMandatory = data.isRegionRequired();
                    binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
                    binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));
                    getPresenter().getRegionList(selectedItem.getKey(), "", false, true);
                }
            });
        }
        binding.searchableSpinner.showSpinner();
    }

    private ModelCountry getZipCodeStatePreferenceFromCountry(String countryId) {
        // Linear search by id; when none matches a new ModelCountry is returned instead of null,
        // so callers read its flags without a null check.
        for (int i = 0; i < countryAL.size(); ++i) {
            if (countryAL.get(i).getId().equals(countryId)) {
                return countryAL.get(i);
            }
        }
        return new ModelCountry();
    }

    @Override
    public void setRegion(ArrayList<ModelRegion> regionList, String stateCode, boolean isUpdate) {
        // Any earlier regions are dropped before the new ones are added.
        regionAL.clear();
        regionAL.addAll(regionList);
        isRegionAvailable = !regionAL.isEmpty();
        if (isRegionAvailable) {
            // The tag is emptied whenever regions exist, so the id of a region from an earlier
            // country is not saved.
            binding.addressFormLayout.regionEt.setTag("");
            if (isUpdate) {
                // In update mode the supplied state code is shown as text and its id is only
                // logged; the tag keeps the empty string set above.
                binding.addressFormLayout.regionEt.setText(stateCode);
                showLog("Region Id : " + getPresenter().getRegionId(binding.addressFormLayout.regionEt.getText().toString(), regionAL));
            } else {
                binding.addressFormLayout.regionEt.setText("");
                // Otherwise the field is cleared and the region spinner opened straight away.
                showSearchableSpinner(true, true);
            }
        } else {
            // With no regions the text is cleared but the tag is left as it was.
            binding.addressFormLayout.regionEt.setText("");
        }
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setAddress(ArrayList<ModelAddress> alAddress) {
        // Replaces the list that the proceed and back handlers read; the adapter is not rebuilt
        // here.
        this.alAddress = alAddress;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as current and hides the activity's secondary toolbar layout each
        // time the fragment resumes.
        Functions.setCurrentFragmentName(this, R.string.fragment_checkout_select_address);
        ((CheckoutActivity) mActivity).binding.activityCheckoutActionBar.toolbarOtherLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both positions are reset so a reattached fragment starts with nothing chosen until they
        // are set again.
        billingPos = -1;
        shippingPos = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        billingPos = -1;
        shippingPos = -1;
        // The loading dialog is dismissed, and the activity's toolbar layout is shown again only
        // if the form is closed.
        hideLoadingDialog();
        if (binding.containerAddNewAddressForm.getVisibility() == View.GONE)
            ((CheckoutActivity) mActivity).binding.activityCheckoutActionBar.toolbarOtherLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the base class first; only the map request code is handled here.
        super.myOnActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case MAP_ADDRESS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result carrying a mapAddress extra fills the form.
                    if (data != null && data.hasExtra("mapAddress")) {
                        ModelMapAddress modelMapAddress = (ModelMapAddress) data.getSerializableExtra("mapAddress");
                        // Name and phone come from the stored profile only while empty; the
                        // address parts below overwrite the form with the map's values.
                        if (binding.addressFormLayout.fNameEt.length() == 0) {
                            binding.addressFormLayout.fNameEt.setText(getPreference().getFirstName());
                        }
                        if (binding.addressFormLayout.lNameEt.length() == 0) {
                            binding.addressFormLayout.lNameEt.setText(getPreference().getLastName());
                        }
                        if (binding.addressFormLayout.telephoneEt.length() == 0) {
                            binding.addressFormLayout.telephoneEt.setText(getPreference().getMobileNumber());
                        }
                        binding.addressFormLayout.streetEt.setText(modelMapAddress.getAddress());
                        binding.addressFormLayout.cityEt.setText(modelMapAddress.getCity());
                        binding.addressFormLayout.postcodeEt.setText(modelMapAddress.getPostalCode());
                        binding.addressFormLayout.regionEt.setText(modelMapAddress.getState());
                        binding.addressFormLayout.countryEt.setText(modelMapAddress.getCountry());
                        // The country id is found from the map's country name, and the requirement
                        // flags come from that entry, or from a new ModelCountry when the name
                        // matches none.
                        String selectedCountryId = getPresenter().getCountryId(modelMapAddress.getCountry(), countryAL);
                        ModelCountry countryData = getZipCodeStatePreferenceFromCountry(selectedCountryId);
                        isZipCodeMandatory = countryData.isZipCodeRequired();
                        isRegionMandatory = countryData.isRegionRequired();
                        binding.addressFormLayout.regionEt.setHint(isRegionMandatory ? mActivity.getString(R.string.region) : mActivity.getString(R.string.region_label));
                        binding.addressFormLayout.postcodeEt.setHint(isZipCodeMandatory ? mActivity.getString(R.string.postalcode) : mActivity.getString(R.string.postalcode_label));

                        showLog("Country Id : " + selectedCountryId);
                        // Regions are then requested with the map's state name, where the spinner
                        // path passes an empty state code.
                        getPresenter().getRegionList(selectedCountryId, modelMapAddress.getState(), true, true);
                    }
                }
                break;
        }
    }
}
