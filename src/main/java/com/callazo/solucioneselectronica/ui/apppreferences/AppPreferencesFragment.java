/*
 * Shows the user's current website, store and currency, and lets them pick new ones from a shared
 * bottom sheet, then restarts the app so the choice takes effect. init sets up the presenter,
 * empty lists, dialog and database controller, and fills in the summary text. onViewCreated then
 * loads the real lists from Utils, builds one adapter per list and wires the row clicks. Each
 * adapter reports a tap to onItemClick with a flag of currency, store or website. onItemClick
 * writes the choice into preferences and clears cached categories, also clears the local database
 * for store or website, and relaunches SplashActivity in a cleared task.
 */
package com.callazo.solucioneselectronica.ui.apppreferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.FragmentAppPreferencesBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.currency.CurrencyAdapter;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.ui.store.StoreAdapter;
import com.callazo.solucioneselectronica.ui.website.WebsiteAdapter;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class is used to set preferences for the mobile application by user
 */
public class AppPreferencesFragment extends BaseFragment<AppPreferencesContract.AppPreferencesPresenter> implements
        AppPreferencesContract.AppPreferencesView, OnItemClickListener {
    /**
     * View binding created in getResourceView; init calls setupPreferencesData, which reads it, so
     * inflation must have happened before init runs.
     */
    FragmentAppPreferencesBinding binding;
    AppCompatActivity mActivity;
    /**
     * Backing list for the currency adapter; like storesAl and websitesAl, it is indexed by the
     * tapped adapter position in onItemClick, so the field must hold the same list the adapter was
     * built with.
     */
    private ArrayList<ModelAllowedCurrency> currencies;
    /**
     * One bottom sheet reused by all three pickers; each row click replaces its content view, and
     * onItemClick cancels it before acting on the selection.
     */
    BottomSheetDialog dialog;
    /**
     * Used only to wipe the local database when the store or website changes.
     */
    private SQLController controller;
    RecyclerView rvCurrency, rvStore, rvWebsite;
    private CurrencyAdapter mCurrencyAdapter;
    private StoreAdapter mStoreAdapter;
    private WebsiteAdapter mWebAdapter;
    private ArrayList<ModelWebsite> websitesAl;
    private ArrayList<ModelStore> storesAl;
    /**
     * System layout inflater used to inflate each picker's sheet layout on demand, with no parent.
     */
    private LayoutInflater inflater;

    @Override
    protected View getResourceView() {
        binding = FragmentAppPreferencesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View root) {
        setPresenter(new AppPreferencesPresenter());
        mActivity = (AppCompatActivity) getActivity();
        // Objects.requireNonNull fails fast here if the fragment is not attached to an activity.
        inflater = (LayoutInflater) Objects.requireNonNull(mActivity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Empty placeholders until onViewCreated replaces them with the real lists.
        currencies = new ArrayList<>();
        websitesAl = new ArrayList<>();
        storesAl = new ArrayList<>();
        dialog = new BottomSheetDialog(mActivity);
        controller = new SQLController(mActivity);
        setupPreferencesData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.aboutUsHeader.setOnClickListener(null);
        // Reassigns the three lists from Utils; setUpRecyclerView must run after this so the
        // adapters wrap these lists rather than the empty ones from init.
        currencies = Utils.getCurrentStore(mActivity).getAllowedCurrencies();
        storesAl = Utils.getStoreArrayForSelectedWebsite(mActivity);
        websitesAl = Utils.getWebsiteArray(mActivity);
        ThemeUtils.setTextColor(binding.tvAppPref);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.aboutUsHeader);
        ThemeUtils.setTextColor(binding.tvSelectedCurrency);
        ThemeUtils.setTextColor(binding.tvSelectedStore);
        ThemeUtils.setTextColor(binding.tvSelectedWebsite);
        setUpRecyclerView();
        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());

        // Each tap inflates a fresh currency layout, attaches the existing adapter and swaps it
        // into the shared sheet, so the sheet always shows the most recently opened picker.
        binding.currencyRootLayout.setOnClickListener(v -> {
            View view = inflater.inflate(R.layout.fragment_currency, null, false);
            rvCurrency = view.findViewById(R.id.rvCurrency);
            rvCurrency.setLayoutManager(new LinearLayoutManager(mActivity));
            rvCurrency.setAdapter(mCurrencyAdapter);
            view.requestLayout();
            dialog.setContentView(view);
            dialog.show();
        });
        // Same pattern as the currency picker, using the store list of the selected website.
        binding.storeRootLayout.setOnClickListener(v -> {
            View view = inflater.inflate(R.layout.fragment_store, null, false);
            rvStore = view.findViewById(R.id.rvStore);
            rvStore.setLayoutManager(new LinearLayoutManager(mActivity));
            rvStore.setAdapter(mStoreAdapter);
            view.requestLayout();
            dialog.setContentView(view);
            dialog.show();
        });
        // Same pattern for websites; this row is hidden when only one website exists.
        binding.websiteRootLayout.setOnClickListener(v -> {
            View view = inflater.inflate(R.layout.fragment_website, null, false);
            rvWebsite = view.findViewById(R.id.rvWebsite);
            rvWebsite.setLayoutManager(new LinearLayoutManager(mActivity));
            rvWebsite.setAdapter(mWebAdapter);
            view.requestLayout();
            dialog.setContentView(view);
            dialog.show();
        });

    }

    private void setupPreferencesData() {
        // The website row and its divider are shown only when more than one website exists, e.g. a
        // size of 1 gives GONE and 2 gives VISIBLE.
        binding.websiteRootLayout.setVisibility(Utils.getWebsiteArray(mActivity).size() > 1 ? View.VISIBLE : View.GONE);
        binding.belowWebsiteDivider.setVisibility(Utils.getWebsiteArray(mActivity).size() > 1 ? View.VISIBLE : View.GONE);
        binding.tvSelectedWebsite.setText(Utils.getCurrentWebsite(mActivity).getWebsiteName());
        binding.tvSelectedStore.setText(Utils.getCurrentStore(mActivity).getStoreName());
        // Shows the symbol, then the label, separated by a space, e.g. symbol "$" and label "USD"
        // give "$ USD".
        binding.tvSelectedCurrency.setText(String.format("%s %s", Utils.getCurrentCurrency(mActivity).getCurrencySymbol(), Utils.getCurrentCurrency(mActivity).getCurrencyLabel()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is HomeActivity; the casts below fail otherwise. When preferences is a
        // bottom-navigation entry, the menu group becomes checkable and that entry is checked with
        // the bar shown; otherwise the group is made uncheckable and the bar and its shadow are
        // hidden. The toolbar and its shadow are hidden in both cases, and this screen shows its
        // own header with a back arrow.
        if (Utils.isAvailableInBottomNavigation(mActivity, "preferences")) {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "preferences")).setChecked(true);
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
     * Creates one adapter per list, each reporting taps to this fragment through onItemClick;
     * called from onViewCreated after the lists are loaded.
     */
    private void setUpRecyclerView() {
        mCurrencyAdapter = new CurrencyAdapter(currencies, mActivity, this);
        mWebAdapter = new WebsiteAdapter(websitesAl, mActivity, this);
        mStoreAdapter = new StoreAdapter(storesAl, mActivity, this);
    }

    @Override
    public void onItemClick(View v, int position, String flag) {
        // The sheet is closed first, whatever the flag; an unrecognised flag matches no case and
        // does nothing further.
        if (dialog != null)
            dialog.cancel();
        switch (flag) {
            case "currency":
                ModelAllowedCurrency modelAllowedCurrency = currencies.get(position);
                // A currency change keeps the store and only saves the new code and sign before
                // restarting.
                getPreference().setCurrencyCode(modelAllowedCurrency.getCurrencyCode());
                getPreference().setCurrencySign(modelAllowedCurrency.getCurrencySymbol());
                // Resets the shared category list so nothing from the old selection is carried
                // over.
                Constants.categories = new ArrayList<>();
                Intent intent = new Intent(mActivity, SplashActivity.class);
                // The clear-task flags leave SplashActivity as the only activity, and finishing
                // this activity ends the current screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mActivity.finish();
                break;
            case "store":
                ModelStore modelStore = storesAl.get(position);
                // Switching store takes its base URL, id and language, then blanks the currency
                // code and sign and turns RTL off, so none of the old store's values remain.
                getPreference().setBaseUrl(modelStore.getBaseStoreURL());
                getPreference().setStoreId(modelStore.getStoreId());
                getPreference().setAppLanguage(modelStore.getLanguageCode());
                getPreference().setCurrencyCode("");
                getPreference().setCurrencySign("");
                getPreference().setRtl(false);
                Constants.categories = new ArrayList<>();
                // The local database is cleared too, unlike a currency change.
                controller.clearDatabase(mActivity);
                Intent intentSplash = new Intent(mActivity, SplashActivity.class);
                intentSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentSplash);
                mActivity.finish();
                break;
            case "website":
                ModelWebsite modelWebsite = websitesAl.get(position);
                // The website's default store becomes the current store; its base URL is looked up
                // in the cached stores JSON.
                getPreference().setStoreId(modelWebsite.getDefaultStoreId());
                Gson gson = new Gson();
                if (!getPreference().getStores().isEmpty()) {
                    // Parses the stored JSON array into ModelStore objects; the loop sets the base
                    // URL from each entry whose id matches, and leaves the previous URL in place
                    // if none match.
                    ArrayList<ModelStore> mStores = gson.fromJson(getPreference().getStores(), new TypeToken<ArrayList<ModelStore>>() {
                    }.getType());
                    for (int i = 0; i < mStores.size(); i++) {
                        if (mStores.get(i).getStoreId().equals(modelWebsite.getDefaultStoreId())) {
                            getPreference().setBaseUrl(mStores.get(i).getBaseStoreURL());
                        }
                    }
                } else {
                    // With no cached stores, the base URL falls back to this fixed address.
                    getPreference().setBaseUrl("https://store.example/");
                }

                // Language, currency and RTL are all reset here rather than taken from a store
                // entry.
                getPreference().setAppLanguage("");
                getPreference().setCurrencyCode("");
                getPreference().setCurrencySign("");
                getPreference().setRtl(false);
                Constants.categories = new ArrayList<>();
                controller.clearDatabase(mActivity);
                Intent intentForWeb = new Intent(mActivity, SplashActivity.class);
                intentForWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentForWeb);
                mActivity.finish();
                break;
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // Opts out of activity-result registration in the base class; myOnActivityResult below
        // only passes through to super.
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }
}
