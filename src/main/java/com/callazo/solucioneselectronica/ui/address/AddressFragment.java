/*
 * Shows the signed-in user's saved addresses in a list and an add or edit form, switching between
 * them by changing the visibility of the list and the form container. init sets the presenter
 * first; initDataView then builds the shared state and loads data, asking the presenter for all
 * addresses when online or parsing cached address data from the local database when offline. The
 * presenter reports back through the view callbacks (setAddressAl, notifyAddressList,
 * setCountryAl, setRegion, the tag setters, stopRefresh), which fill alAddress, countryAL and
 * regionAL. On save, getAddressDetails copies the form text and the country and region ids held in
 * the field tags into addressData, validateAddressDetails checks it, and isUpdate chooses add or
 * update. Map and login screens return through myOnActivityResult.
 */
package com.callazo.solucioneselectronica.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentMyAddressesBinding;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelAddressDetail;
import com.callazo.solucioneselectronica.pojo.ModelCountry;
import com.callazo.solucioneselectronica.pojo.ModelMapAddress;
import com.callazo.solucioneselectronica.pojo.ModelRegion;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.searchableSpinner.ModelKeyValue;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.map.MapActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.EmailValidator;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.util.ArrayList;

public class AddressFragment extends BaseFragment<AddressContract.AddressPresenter> implements AddressContract.AddressView {
    /**
     * Request code for the login screen opened from the no-data view; myOnActivityResult reloads
     * the whole screen when that screen returns RESULT_OK.
     */
    public static final int RC_ADDRESS_LOGIN = 907;
    /**
     * Request code for the map picker; its result fills the form in myOnActivityResult.
     */
    private static final int MAP_ADDRESS_REQUEST_CODE = 1;
    /**
     * Null until notifyAddressList gets a non-empty list, which creates a new adapter over that
     * list each time, so initRecyclerView first attaches whatever is here at that moment.
     */
    public AddressAdapter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Address being built for a save. getAddressDetails writes only non-empty fields into it, so
     * clearData and startRefresh replace it to keep old values from leaking into the next address.
     */
    ModelAddress addressData;
    /**
     * Current address rows, replaced wholesale by setAddressAl; each row's isActBtnOpen flag says
     * whether its swipe buttons are showing.
     */
    private ArrayList<ModelAddress> alAddress;
    /**
     * Loaded countries, replaced by setCountryAl. An empty list means not loaded yet, which makes
     * the country click handler fetch instead of opening the picker.
     */
    private ArrayList<ModelCountry> countryAL;
    /**
     * Regions of the chosen country. The same list object is kept and refilled by setRegion, and
     * addNewAddress empties it so the next region touch fetches again.
     */
    private ArrayList<ModelRegion> regionAL;
    AppCompatActivity mActivity;
    /**
     * Set by setRegion to whether the last region fetch returned any entries; while false, a
     * region touch with a country already chosen starts no new fetch.
     */
    boolean isRegionAvailable = true;
    /**
     * isUpdate is set by setAddressData and picks the update path on save; the two mandatory flags
     * come from the chosen country and drive both the hints and whether validation requires
     * postcode and region.
     */
    private boolean isUpdate = false, isZipCodeMandatory = true, isRegionMandatory = true;
    FragmentMyAddressesBinding binding;

    @Override
    protected View getResourceView() {
        // The binding is kept in a field because every other method reaches its views through it.
        binding = FragmentMyAddressesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle mBundle, View view) {
        // The presenter must exist before initDataView, which calls getPresenter right away.
        setPresenter(new AddressPresenter());
        // Kept as the host activity; onResume further casts it to HomeActivity, so the fragment
        // assumes that host.
        mActivity = (AppCompatActivity) getActivity();
        initDataView();
        initListeners();
    }


    private void initListeners() {
        // A finished touch forwards to performClick so that touching and clicking the country
        // field run the same handler. Returning true consumes the touch, so the handler runs once
        // per tap.
        binding.addAddressView.countryEt.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP)
                binding.addAddressView.countryEt.performClick();
            return true;
        });
        // Opens the country picker when countries are loaded; otherwise it requests them and shows
        // a loading toast, so the user must tap again once they arrive.
        binding.addAddressView.countryEt.setOnClickListener(v -> {
            Functions.hideKeyboard(mActivity);
            binding.addAddressView.countryEt.setError(null);
            if (!countryAL.isEmpty()) {
                showSearchableSpinner(false, true);
            } else {
                getPresenter().getCountryList(true);
                showToast(getString(R.string.loading_country_list));
            }

        });
        // On ACTION_DOWN, three cases consume the touch: regions loaded opens the region picker,
        // an empty country field fetches countries, and a country with regions still possible
        // fetches that country's regions. Any other event or case returns false so the touch goes
        // on to the field as usual.
        binding.addAddressView.regionEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!regionAL.isEmpty()) {
                    showSearchableSpinner(true, true);
                    return true;
                } else if (binding.addAddressView.countryEt.length() == 0) {
                    getPresenter().getCountryList(true);
                    return true;
                } else if (isRegionAvailable) {
                    // The country id comes from the tag set when a country was picked, prefilled
                    // from an edited address or set by setCountryTag.
                    String countryId = binding.addAddressView.countryEt.getTag() + "";
                    getPresenter().getRegionList(countryId, "", false, true);
                    return true;
                }
            }
            return false;
        });
        binding.layoutAddAddress.setOnClickListener(v -> addNewAddress());
        // The form is copied into addressData before validation. In the update path isUpdate is
        // cleared only when validation passes, so a failed check keeps the screen in edit mode;
        // the boolean passed to addUpdateAddress is true for a new address and false for an
        // update.
        binding.addAddressView.saveAddressLayout.setOnClickListener(v -> {
            Utils.hideKeyboard(mActivity);
            getAddressDetails();
            if (isUpdate) {
                if (validateAddressDetails()) {
                    isUpdate = false;
                    getPresenter().addUpdateAddress(false, addressData);
                }
            } else {
                if (validateAddressDetails()) {
                    getPresenter().addUpdateAddress(true, addressData);
                }
            }
        });
        // The picked map location comes back to myOnActivityResult under MAP_ADDRESS_REQUEST_CODE.
        binding.addAddressView.frgAddressBtnMap.setOnClickListener(view -> myStartActivityForResult(new Intent(mActivity, MapActivity.class), MAP_ADDRESS_REQUEST_CODE));

        // With the form open over a non-empty list, back closes the form and returns to the list;
        // in every other case the activity handles back.
        binding.ivBack.setOnClickListener(view -> {
            if (getPreference().isLoggedIn() && !alAddress.isEmpty() && binding.containerAddNewAddressForm.getVisibility() == View.VISIBLE) {
                onBackPress();
            } else {
                mActivity.onBackPressed();
            }
        });
    }

    /**
     * Order matters: init creates alAddress and addressData, and initSearchableSpinnerLayout
     * creates countryAL and regionAL before any listener or presenter callback reads them. The
     * country list is requested whether or not the network is up. This method runs again after a
     * successful login.
     */
    private void initDataView() {
        init();
        initSearchableSpinnerLayout();
        initDataNoView();
        initRecyclerView();
        onRefreshListener();
        getPresenter().getCountryList(false);
        DBController dbController = new DBController(getContext());

        if (Functions.isNetworkAvailable(mActivity)) {
            // Posting defers the call until the swipe layout is attached, so setRefreshing
            // actually shows the spinner; addresses are fetched only for a logged-in user.
            binding.swipeRefresh.post(() -> {
                if (getPreference().isLoggedIn()) {
                    binding.swipeRefresh.setRefreshing(true);
                    getPresenter().getAllAddresses();
                }
            });
        } else {
            //No Internet
            if (dbController.getMyAddress(555) != null && !dbController.getMyAddress(555).getOfflineData().isEmpty()) {
                // Offline, the cached response stored in record 555 goes through the same parser
                // as live data. Only a ModelAddressDetail result is used, and an empty address
                // list leaves the screen unchanged.
                Object object = new VolleyResponseParser(getContext()).parseAddresses(dbController.getMyAddress(555).getOfflineData());
                if (object instanceof ModelAddressDetail) {
                    showToast("It seems like you are offline.");
                    ArrayList<ModelAddress> alAddress = ((ModelAddressDetail) object).getAddresses();
                    if (!alAddress.isEmpty()) {
                        setAddressAl(alAddress);
                        notifyAddressList(alAddress);
                    }
                }
            } else {
                // With no network and no cached data, a connection error dialog is shown in the
                // theme's secondary color.
                String title = mActivity.getString(R.string.no_internet_connection);
                String desc = mActivity.getString(R.string.no_internet_long_content);
                DialogUtils.showConnectionErrorDialog(mActivity, title, desc, Color.parseColor(getPreference().getSecondaryColor()));
            }
        }
        Functions.hideKeyboard(mActivity);
    }

    /**
     * Logged-in users see the address area; everyone else sees the no-data view with a login
     * prompt.
     */
    private void initDataNoView() {
        binding.layoutAddressDataView.setVisibility(getPreference().isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.layoutAddressNoDataView.setVisibility(getPreference().isLoggedIn() ? View.GONE : View.VISIBLE);
        LinearLayout btn = binding.mNoDataFoundView.getButton();
        if (getPreference().isLoggedIn()) {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.empty_order));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
        } else {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_address));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
        }
        btn.setOnClickListener(v -> {
            // The button's action is chosen by comparing its label with the login text set just
            // above. A login label opens LoginActivity for a result under RC_ADDRESS_LOGIN; any
            // other label returns to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
            if (binding.mNoDataFoundView.getBtnLblView().getText().toString().equalsIgnoreCase(getString(R.string.login_text))) {
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                loginIntent.putExtra("login_required", true);
                myStartActivityForResult(loginIntent, RC_ADDRESS_LOGIN);
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            } else {
                Intent homeIntent = new Intent(mActivity, HomeActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
            }
        });
        // The empty-state image is loaded from a raw resource with the disk cache turned off.
        Glide.with(mActivity).load(R.raw.addresses).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.mNoDataFoundView.getImageView());
    }

    private void onRefreshListener() {
        // Pull-to-refresh runs startRefresh.
        binding.swipeRefresh.setOnRefreshListener(this::startRefresh);
    }

    private void initRecyclerView() {
        // The list background comes from the color string stored in preferences.
        binding.rvAddressList.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.rvAddressList.setLayoutManager(mLayoutManager);
        binding.rvAddressList.setAdapter(adapter);
        // Swiping a row opens its edit and delete buttons; a tap on a row closes them again.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Dragging is off (drag flags are 0), so moves are refused and only swipes reach
            // onSwiped.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read first; hideActionMenu's refresh then rebinds the row open.
                int position = viewHolder.getAdapterPosition();
                hideActionMenu();
                // The bounds check skips a position outside the list, such as -1 when the holder
                // is no longer bound.
                if (position >= 0 && position < alAddress.size())
                    alAddress.get(position).isActBtnOpen = true;
            }
        }).attachToRecyclerView(binding.rvAddressList);
    }


    /**
     * Shows the form and sets its hints with every asterisk stripped, so a label like "City*"
     * becomes the hint "City". First and last name are prefilled from preferences only when empty,
     * so text the user already typed or loaded for an edit is kept.
     */
    private void showAddAddressForm() {
        binding.containerAddNewAddressForm.setVisibility(View.VISIBLE);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        binding.addAddressView.labelTelephoneAddress.setText(mActivity.getString(R.string.telephone) + mActivity.getString(R.string.restriction));
        binding.addAddressView.streetEt.setHint(getString(R.string.street).replaceAll("\\*", ""));
        binding.addAddressView.cityEt.setHint(getString(R.string.city).replaceAll("\\*", ""));
        binding.addAddressView.postcodeEt.setHint(getString(R.string.postalcode).replaceAll("\\*", ""));
        binding.addAddressView.regionEt.setHint(getString(R.string.region).replaceAll("\\*", ""));
        binding.addAddressView.countryEt.setHint(getString(R.string.country).replaceAll("\\*", ""));
        if (binding.addAddressView.fNameEt.length() == 0)
            binding.addAddressView.fNameEt.setText(getPreference().getFirstName());
        if (binding.addAddressView.lNameEt.length() == 0)
            binding.addAddressView.lNameEt.setText(getPreference().getLastName());

        // With exactly one country on offer it is filled in, its id stored in the tag, the field's
        // side drawable removed and the field disabled, so the user cannot change it.
        if (countryAL.size() == 1) {
            binding.addAddressView.countryEt.setTag(countryAL.get(0).getId());
            binding.addAddressView.countryEt.setText(countryAL.get(0).getName());
            binding.addAddressView.countryEt.setTextColor(getResources().getColor(R.color.black));
            binding.addAddressView.countryEt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.addAddressView.countryEt.setEnabled(false);
        }
    }

    /**
     * Clears the error marker that validateAddressDetails may have left on any checked field.
     */
    private void clearError() {
        binding.addAddressView.fNameEt.setError(null);
        binding.addAddressView.lNameEt.setError(null);
        binding.addAddressView.telephoneEt.setError(null);
        binding.addAddressView.streetEt.setError(null);
        binding.addAddressView.cityEt.setError(null);
        binding.addAddressView.postcodeEt.setError(null);
        binding.addAddressView.regionEt.setError(null);
        binding.addAddressView.countryEt.setError(null);
    }

    /**
     * Applies theme colors and creates a fresh address list and address, then sets the region and
     * postcode hints from the current mandatory flags.
     */
    private void init() {
        // Setting even a null listener makes the root clickable, so taps on empty parts of the
        // screen stop at it.
        binding.rootLayout.setOnClickListener(null);
        ThemeUtils.setSecondaryLayoutDrawable(binding.addAddressView.saveAddressLayout);
        ThemeUtils.setTextColor(binding.headerTv);
        ThemeUtils.setTextColor(binding.tvAddAddressTitle);
        ThemeUtils.setImageDrawableColor(binding.ivAddAddress, 0);
        alAddress = new ArrayList<>();
        addressData = new ModelAddress();
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.containerAddNewAddressForm);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        binding.addAddressView.regionEt.setHint(isRegionMandatory ? getString(R.string.region).replaceAll("\\*", "") : mActivity.getString(R.string.region_label));
        binding.addAddressView.postcodeEt.setHint(isZipCodeMandatory ? getString(R.string.postalcode).replaceAll("\\*", "") : mActivity.getString(R.string.postalcode_label));
    }

    /**
     * Closes every row's action buttons and redraws the whole list; used before opening the form
     * and on each swipe.
     */
    public void hideActionMenu() {
        for (int i = 0; i < alAddress.size(); i++) {
            if (alAddress.get(i).isActBtnOpen) {
                alAddress.get(i).isActBtnOpen = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Works as a toggle. If the form is hidden it opens it, titled for update or for a new address
     * (the latter also resetting both flags to required). If the form is showing and there are no
     * saved addresses it leaves the screen; otherwise it closes the form back to the list.
     */
    void addNewAddress() {
        if (!alAddress.isEmpty())
            hideActionMenu();
        clearData();
        // Regions from an earlier country are dropped so the next region touch fetches for the
        // current country.
        regionAL.clear();
        if (binding.containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            showAddAddressForm();
            binding.rvAddressList.setVisibility(View.GONE);
            if (isUpdate) {
                binding.headerTv.setText(getString(R.string.update_address));
            } else {
                binding.headerTv.setText(getString(R.string.add_new_address));
                isZipCodeMandatory = true;
                isRegionMandatory = true;
                binding.addAddressView.regionEt.setHint(getString(R.string.region).replaceAll("\\*", ""));
                binding.addAddressView.postcodeEt.setHint(getString(R.string.postalcode).replaceAll("\\*", ""));
            }
            // Countries are requested if none have been loaded, so the country field can open its
            // picker.
            if (countryAL.isEmpty())
                getPresenter().getCountryList(false);
        } else if (alAddress.isEmpty()) {
            // With no saved addresses there is no list to return to, so closing the form leaves
            // the screen.
            mActivity.onBackPressed();
        } else {
            isZipCodeMandatory = true;
            isRegionMandatory = true;
            binding.addAddressView.regionEt.setHint(getString(R.string.region).replaceAll("\\*", ""));
            binding.addAddressView.postcodeEt.setHint(getString(R.string.postalcode).replaceAll("\\*", ""));
            isUpdate = false;
            Utils.hideKeyboard(mActivity);
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            clearError();
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.headerTv.setText(getString(R.string.my_addresses));
        }
    }

    /**
     * Copies each non-empty field into addressData; an empty field leaves the earlier value there,
     * which is why clearData starts a new object. Country and region ids are read from the field
     * tags and set only when the tag is present and non-empty. Company and fax are not copied.
     */
    public void getAddressDetails() {
        if (!binding.addAddressView.fNameEt.getText().toString().isEmpty())
            addressData.setFirstName(binding.addAddressView.fNameEt.getText().toString());
        if (!binding.addAddressView.lNameEt.getText().toString().isEmpty())
            addressData.setLastName(binding.addAddressView.lNameEt.getText().toString());
        if (!binding.addAddressView.telephoneEt.getText().toString().isEmpty())
            addressData.setTelephone(binding.addAddressView.telephoneEt.getText().toString());
        if (!binding.addAddressView.streetEt.getText().toString().isEmpty())
            addressData.setStreet(binding.addAddressView.streetEt.getText().toString());
        if (!binding.addAddressView.betweenStreetEt.getText().toString().isEmpty()) {
            addressData.setBetweenStreets(binding.addAddressView.betweenStreetEt.getText().toString());
        }
        if (!binding.addAddressView.municipalityEt.getText().toString().isEmpty()) {
            addressData.setMunicipality(binding.addAddressView.municipalityEt.getText().toString());
        }
        if (!binding.addAddressView.cityEt.getText().toString().isEmpty())
            addressData.setCity(binding.addAddressView.cityEt.getText().toString());
        if (!binding.addAddressView.regionEt.getText().toString().isEmpty())
            addressData.setRegion(binding.addAddressView.regionEt.getText().toString());
        if (binding.addAddressView.regionEt.getTag() != null && !binding.addAddressView.regionEt.getTag().toString().isEmpty())
            addressData.setRegionId(binding.addAddressView.regionEt.getTag().toString());
        if (!binding.addAddressView.countryEt.getText().toString().isEmpty())
            addressData.setCountry(binding.addAddressView.countryEt.getText().toString());
        if (binding.addAddressView.countryEt.getTag() != null && !binding.addAddressView.countryEt.getTag().toString().isEmpty())
            addressData.setCountryId(binding.addAddressView.countryEt.getTag().toString());
        if (!binding.addAddressView.postcodeEt.getText().toString().isEmpty())
            addressData.setPostalCode(binding.addAddressView.postcodeEt.getText().toString());
    }

    /**
     * Empties every form field and the region tag; the country tag is not reset here.
     */
    public void clearData() {
        binding.addAddressView.fNameEt.setText("");
        binding.addAddressView.lNameEt.setText("");
        binding.addAddressView.companyEt.setText("");
        binding.addAddressView.telephoneEt.setText("");
        binding.addAddressView.faxEt.setText("");
        binding.addAddressView.cityEt.setText("");
        binding.addAddressView.postcodeEt.setText("");
        binding.addAddressView.regionEt.setText("");
        binding.addAddressView.regionEt.setTag("");
        binding.addAddressView.countryEt.setText("");
        // The address data is reset and its id cleared so a later save counts as a new address
        // unless setAddressData sets an id again.
        addressData = new ModelAddress();
        addressData.setAddressId("");
        binding.addAddressView.streetEt.setText("");
        binding.addAddressView.betweenStreetEt.setText("");
        binding.addAddressView.municipalityEt.setText("");
    }

    /**
     * Fills the form from addresses.get(updatePosition) and switches to update mode. clearData
     * runs first, so the address id set below is the only value carried into addressData until
     * save.
     */
    public void setAddressData(ArrayList<ModelAddress> addresses, int updatePosition) {
        clearData();
        isUpdate = true;
        binding.headerTv.setText(getString(R.string.update_address));
        ModelAddress address = addresses.get(updatePosition);
        binding.addAddressView.fNameEt.setText(address.getFirstName());
        binding.addAddressView.lNameEt.setText(address.getLastName());
        binding.addAddressView.companyEt.setText("");
        binding.addAddressView.telephoneEt.setText(address.getTelephone());
        binding.addAddressView.cityEt.setText(address.getCity());
        binding.addAddressView.postcodeEt.setText(address.getPostalCode());
        binding.addAddressView.regionEt.setText(address.getRegion());
        binding.addAddressView.regionEt.setTag(address.getRegionId());
        binding.addAddressView.countryEt.setText(address.getCountry());
        binding.addAddressView.countryEt.setTag(address.getCountryId());
        binding.addAddressView.betweenStreetEt.setText(address.getBetweenStreets());
        binding.addAddressView.municipalityEt.setText(address.getMunicipality());
        addressData.setAddressId(address.getAddressId());
        binding.addAddressView.streetEt.setText(address.getStreet());
        // The mandatory flags come from the matching entry in countryAL; an id not found there
        // yields a new ModelCountry and its default flags.
        ModelCountry modelCountry = getZipCodeStatePreferenceFromCountry(address.getCountryId());
        isZipCodeMandatory = modelCountry.isZipCodeRequired();
        isRegionMandatory = modelCountry.isRegionRequired();
        binding.addAddressView.regionEt.setHint(isRegionMandatory ? getString(R.string.region).replaceAll("\\*", "") : mActivity.getString(R.string.region_label));
        binding.addAddressView.postcodeEt.setHint(isZipCodeMandatory ? getString(R.string.postalcode).replaceAll("\\*", "") : mActivity.getString(R.string.postalcode_label));

        // The form is opened only if hidden, so calling this while it already shows just refills
        // it.
        if (binding.containerAddNewAddressForm.getVisibility() != View.VISIBLE) {
            showAddAddressForm();
            binding.rvAddressList.setVisibility(View.GONE);
        }
        if (countryAL.isEmpty())
            getPresenter().getCountryList(false);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking that field and
     * focusing it. For example, with last name and street both empty only last name is marked.
     * Between-streets and municipality are always required; postcode and region only when their
     * flags say so.
     */
    private boolean validateAddressDetails() {
        if (binding.addAddressView.fNameEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.fNameEt.setError(getString(R.string.required_first_name));
            binding.addAddressView.fNameEt.requestFocus();
            return false;
        } else if (binding.addAddressView.lNameEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.lNameEt.setError(getString(R.string.required_last_name));
            binding.addAddressView.lNameEt.requestFocus();
            return false;
        } else if (binding.addAddressView.telephoneEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.telephoneEt.setError(getString(R.string.required_telephone_number));
            binding.addAddressView.telephoneEt.requestFocus();
            return false;
        } else if (!EmailValidator.isValidNumber(binding.addAddressView.telephoneEt.getText().toString())) {
            binding.addAddressView.telephoneEt.setError(getString(R.string.proper_telephone_number));
            binding.addAddressView.telephoneEt.requestFocus();
            return false;
        } else if (binding.addAddressView.streetEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.streetEt.setError(getString(R.string.required_street));
            binding.addAddressView.streetEt.requestFocus();
            return false;
        } else if (binding.addAddressView.betweenStreetEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.betweenStreetEt.setError(getString(R.string.required_between_streets));
            binding.addAddressView.betweenStreetEt.requestFocus();
            return false;
        } else if (binding.addAddressView.municipalityEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.municipalityEt.setError(getString(R.string.required_municipality));
            binding.addAddressView.municipalityEt.requestFocus();
            return false;
        } else if (binding.addAddressView.cityEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.cityEt.setError(getString(R.string.required_city));
            binding.addAddressView.cityEt.requestFocus();
            return false;
        } else if (isZipCodeMandatory && binding.addAddressView.postcodeEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.postcodeEt.setError(getString(R.string.required_postal_code));
            binding.addAddressView.postcodeEt.requestFocus();
            return false;
        } else if (binding.addAddressView.countryEt.getText().toString().trim().isEmpty()) {
            // The country error text is wrapped in a red font tag and rendered with Html.fromHtml.
            binding.addAddressView.countryEt.setError(Html.fromHtml("<font color='red'>" + getString(R.string.required_country) + "</font>"));
            binding.addAddressView.countryEt.requestFocus();
            return false;
        } else if (isRegionMandatory && binding.addAddressView.regionEt.getText().toString().trim().isEmpty()) {
            binding.addAddressView.regionEt.setError(getString(R.string.required_region));
            binding.addAddressView.regionEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Hides the host's bottom navigation, toolbar and their shadows while this screen is shown,
     * and sets the navigation menu group so no item shows as checked.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        Functions.setCurrentFragmentName(this, R.string.fragment_my_address);
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
    }

    /**
     * Refetches only when logged in with a non-empty list; the list and address are replaced with
     * fresh objects before the request, and the presenter's callbacks supply the new list.
     */
    private void startRefresh() {
        if (getPreference().isLoggedIn() && !alAddress.isEmpty()) {
            alAddress = new ArrayList<>();
            addressData = new ModelAddress();
            adapter.notifyDataSetChanged();
            getPresenter().getAllAddresses();

        }
    }

    @Override
    public void notifyAddressList(ArrayList<ModelAddress> addressList) {
        clearData();
        isZipCodeMandatory = true;
        isRegionMandatory = true;
        binding.addAddressView.regionEt.setHint(getString(R.string.region).replaceAll("\\*", ""));
        binding.addAddressView.postcodeEt.setHint(getString(R.string.postalcode).replaceAll("\\*", ""));
        if (!addressList.isEmpty()) {
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            clearError();
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.headerTv.setText(getString(R.string.my_addresses));
            adapter = new AddressAdapter(addressList, mActivity, this);
            binding.rvAddressList.setAdapter(adapter);
        } else {
            showAddAddressForm();
            binding.rvAddressList.setVisibility(View.GONE);
            binding.headerTv.setText(getString(R.string.add_new_address));
            getPresenter().getCountryList(false);
        }
    }

    @Override
    public void setAddressAl(ArrayList<ModelAddress> alAddress) {
        this.alAddress = alAddress;
    }

    /**
     * Passing true hides the form and shows the list; passing false opens the add form over a
     * hidden list.
     */
    public void toggleNewAddressVisibility(boolean visible) {
        if (visible) {
            Utils.hideKeyboard(mActivity);
            binding.containerAddNewAddressForm.setVisibility(View.GONE);
            clearError();
            binding.rvAddressList.setVisibility(View.VISIBLE);
            binding.headerTv.setText(getString(R.string.my_addresses));
        } else {
            showAddAddressForm();
            binding.rvAddressList.setVisibility(View.GONE);
            binding.headerTv.setText(getString(R.string.add_new_address));
        }

    }

    /**
     * Returns false after closing the form back to a non-empty list, and true when it did nothing
     * beyond hiding the keyboard.
     */
    public boolean onBackPress() {
        Utils.hideKeyboard(mActivity);
        if (alAddress != null && !alAddress.isEmpty() && binding.containerAddNewAddressForm.getVisibility() == View.VISIBLE) {
            addNewAddress();
            return false;
        }
        return true;
    }

    /**
     * The picker starts hidden, and both lists start empty so the click and touch handlers can
     * test isEmpty before anything loads.
     */
    private void initSearchableSpinnerLayout() {
        binding.mSearchableSpinner.setVisibility(View.GONE);
        countryAL = new ArrayList<>();
        regionAL = new ArrayList<>();
    }

    @Override
    public void showSearchableSpinner(boolean isRegion, boolean isVisible) {
        if (!isVisible)
            return;
        binding.mSearchableSpinner.setVisibility(View.VISIBLE);
        binding.mSearchableSpinner.setMultiSelection(false);
        if (isRegion) {
            binding.mSearchableSpinner.setSpinnerTitle(getString(R.string.search_by_region));
            ArrayList<ModelKeyValue> regionList = getPresenter().getRegionsForSpinner(regionAL);
            if (!regionList.isEmpty()) {
                binding.mSearchableSpinner.setSpinnerData(regionList);
            } else {
                showToast("Oops, Region not available!");
                return;
            }
        } else {
            binding.mSearchableSpinner.setSpinnerTitle(getString(R.string.search_by_country));
            ArrayList<ModelKeyValue> countryList = getPresenter().getCountriesForSpinner(countryAL);
            if (!countryList.isEmpty()) {
                binding.mSearchableSpinner.setSpinnerData(countryList);
            } else {
                showToast("Oops, Country not available!");
                return;
            }
        }

        if (binding.mSearchableSpinner.isMultiSelection()) {
            binding.mSearchableSpinner.getSelectedValues(selectedValueList -> {
            });
        } else {
            // Picking a region stores its id in the tag and its name as text. Picking a country
            // does the same, then takes the mandatory flags from that country, updates both hints
            // and asks for the new country's regions.
            binding.mSearchableSpinner.getSelectedValue(selectedValue -> {
                if (isRegion) {
                    binding.addAddressView.regionEt.setTag(selectedValue.getKey());
                    binding.addAddressView.regionEt.setText(selectedValue.getValue());
                    showLog("Selected Region : " + selectedValue.getValue());
                } else {
                    binding.addAddressView.countryEt.setTag(selectedValue.getKey());
                    binding.addAddressView.countryEt.setText(selectedValue.getValue());
                    showLog("Selected Country : " + selectedValue.getValue());
                    ModelCountry modelCountry = getZipCodeStatePreferenceFromCountry(selectedValue.getKey());
                    isZipCodeMandatory = modelCountry.isZipCodeRequired();
                    isRegionMandatory = modelCountry.isRegionRequired();
                    binding.addAddressView.regionEt.setHint(isRegionMandatory ? getString(R.string.region).replaceAll("\\*", "") : mActivity.getString(R.string.region_label));
                    binding.addAddressView.postcodeEt.setHint(isZipCodeMandatory ? getString(R.string.postalcode).replaceAll("\\*", "") : mActivity.getString(R.string.postalcode_label));
                    // The third argument is false here; it is true only in the map result path,
                    // where setRegion keeps the map's region name instead of opening the picker.
                    getPresenter().getRegionList(selectedValue.getKey(), "", false, true);
                }
            });
        }
        binding.mSearchableSpinner.showSpinner();

    }

    /**
     * Linear search of countryAL by exact id; if none matches, a new ModelCountry is returned, so
     * callers never get null.
     */
    private ModelCountry getZipCodeStatePreferenceFromCountry(String countryId) {
        for (int i = 0; i < countryAL.size(); i++) {
            if (countryAL.get(i).getId().equals(countryId)) {
                return countryAL.get(i);
            }
        }
        return new ModelCountry();
    }

    @Override
    public void setCountryAl(ArrayList<ModelCountry> countriesAl) {
        this.countryAL = countriesAl;
    }

    @Override
    public void setRegion(ArrayList<ModelRegion> regionAl, String region, boolean isFromMap) {
        regionAL.clear();
        regionAL.addAll(regionAl);
        isRegionAvailable = !regionAL.isEmpty();
        if (isRegionAvailable) {
            binding.addAddressView.regionEt.setTag("");
            if (isFromMap) {
                binding.addAddressView.regionEt.setText(region);
                showLog("Region Id : " + getPresenter().getRegionId(binding.addAddressView.regionEt.getText().toString(), regionAL));
            } else {
                binding.addAddressView.regionEt.setText("");
                showSearchableSpinner(true, true);
            }
        } else {
            binding.addAddressView.regionEt.setText("");
        }
    }

    @Override
    public void startRefreshing() {
        binding.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void setRegionTag(String regionId) {
        binding.addAddressView.regionEt.setTag(regionId);
    }

    @Override
    public void setCountryTag(String countryId) {
        binding.addAddressView.countryEt.setTag(countryId);
    }

    @Override
    public void stopRefresh() {
        if (binding.swipeRefresh.isRefreshing()) binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == MAP_ADDRESS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("mapAddress")) {
                    ModelMapAddress mapAddress = (ModelMapAddress) data.getSerializableExtra("mapAddress");
                    if (binding.addAddressView.fNameEt.length() == 0)
                        binding.addAddressView.fNameEt.setText(getPreference().getFirstName());
                    if (binding.addAddressView.lNameEt.length() == 0)
                        binding.addAddressView.lNameEt.setText(getPreference().getLastName());
                    if (binding.addAddressView.telephoneEt.length() == 0)
                        binding.addAddressView.telephoneEt.setText(getPreference().getMobileNumber());
                    binding.addAddressView.streetEt.setText(mapAddress.getAddress());
                    binding.addAddressView.cityEt.setText(mapAddress.getCity());
                    binding.addAddressView.postcodeEt.setText(mapAddress.getPostalCode());
                    // Both are emptied first, so a name with no loaded match leaves that field
                    // blank.
                    binding.addAddressView.regionEt.setText("");
                    binding.addAddressView.countryEt.setText("");
                    for (ModelRegion region : regionAL) {
                        if (region.getName().toLowerCase().equals(mapAddress.getState().toLowerCase())) {
                            binding.addAddressView.regionEt.setText(mapAddress.getState());
                        }
                    }
                    for (ModelCountry country : countryAL) {
                        if (country.getName().toLowerCase().equals(mapAddress.getCountry().toLowerCase())) {
                            binding.addAddressView.countryEt.setText(mapAddress.getCountry());
                        }
                    }
                    String countryId = getPresenter().getCountryId(mapAddress.getCountry(), countryAL);
                    ModelCountry modelCountry = getZipCodeStatePreferenceFromCountry(countryId);
                    isZipCodeMandatory = modelCountry.isZipCodeRequired();
                    isRegionMandatory = modelCountry.isRegionRequired();
                    binding.addAddressView.regionEt.setHint(isRegionMandatory ? getString(R.string.region).replaceAll("\\*", "") : mActivity.getString(R.string.region_label));
                    binding.addAddressView.postcodeEt.setHint(isZipCodeMandatory ? getString(R.string.postalcode).replaceAll("\\*", "") : mActivity.getString(R.string.postalcode_label));
                    showLog("Country Id : " + countryId);
                    getPresenter().getRegionList(countryId, mapAddress.getState(), true, true);
                }
            }
        } else if (requestCode == RC_ADDRESS_LOGIN) {
            // After a successful login the whole screen is rebuilt, which runs initDataView again
            // and now fetches the user's addresses.
            if (resultCode == Activity.RESULT_OK) {
                initDataView();
            }
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }
}
