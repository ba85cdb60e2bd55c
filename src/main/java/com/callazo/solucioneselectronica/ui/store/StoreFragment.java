/*
 * Lists the stores of the selected website and switches the app to the one the user taps. The list
 * comes from Utils.getStoreArrayForSelectedWebsite and is shown through StoreAdapter, which calls
 * back onItemClick with the row position. Both onItemClick and onStoreSelectionSuccess write the
 * chosen store to preferences, empty Constants.categories, clear the local database and start
 * SplashActivity with the activity stack cleared. The app then starts again for the new store.
 */
package com.callazo.solucioneselectronica.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.FragmentStoreBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class StoreFragment extends BaseFragment<StoreContract.StorePresenter> implements StoreContract.StoreView, OnItemClickListener {

    FragmentStoreBinding binding;
    private ArrayList<ModelStore> storesAl;
    private StoreAdapter mAdapter;
    private AppCompatActivity mActivity;
    private SQLController controller;

    @Override
    protected View getResourceView() {

        binding = FragmentStoreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {

        setPresenter(new StorePresenter());
        mActivity = (AppCompatActivity) getActivity();
        storesAl = new ArrayList<>();
        controller = new SQLController(mActivity);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // header are consumed instead of reaching views behind it.
        binding.storeHeader.setOnClickListener(null);
        setupTheme();

        // Replaces the empty list made in init. The adapter built next holds this same list, and
        // onItemClick indexes into it, so a clicked position maps to the ModelStore shown in that
        // row.
        storesAl = Utils.getStoreArrayForSelectedWebsite(mActivity);
        setUpRecyclerView();

        binding.ivBack.setOnClickListener(view1 -> mActivity.onBackPressed());
    }

    private void setUpRecyclerView() {

        binding.rvStore.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new StoreAdapter(storesAl, mActivity, this);
        binding.rvStore.setAdapter(mAdapter);
    }

    private void setupTheme() {

        ThemeUtils.setTextColor(binding.tvStoreTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.storeFragmentRootLayout);
    }

    @Override
    public void onItemClick(View view, int position, String clickTag) {

        final ModelStore modelStore = storesAl.get(position);

        // Unlike onStoreSelectionSuccess, this path also sets the base URL and resets the currency
        // code, currency sign and right-to-left flag. No such values from the previous store
        // remain.
        getPreference().setBaseUrl(modelStore.getBaseStoreURL());
        getPreference().setStoreId(modelStore.getStoreId());
        getPreference().setAppLanguage(modelStore.getLanguageCode());
        getPreference().setCurrencyCode("");
        getPreference().setCurrencySign("");
        getPreference().setRtl(false);

        // Cached categories and database contents belong to the previous store, so both are
        // emptied before the restart.
        Constants.categories = new ArrayList<>();
        controller.clearDatabase(mActivity);
        final Intent splashIntent = new Intent(mActivity, SplashActivity.class);
        // The flags clear the existing activity stack, so the splash screen starts the app fresh,
        // and finish also ends the host activity.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashIntent);
        mActivity.finish();

    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStoreSelectionSuccess(ModelStore modelStore) {

        // Only the store id and language are written here. The base URL, currency and
        // right-to-left settings keep their current values, unlike in onItemClick.
        getPreference().setStoreId(modelStore.getStoreId());
        getPreference().setAppLanguage(modelStore.getLanguageCode());

        Constants.categories = new ArrayList<>();
        controller.clearDatabase(mActivity);
        final Intent splashIntent = new Intent(mActivity, SplashActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splashIntent);
        mActivity.finish();
    }

}
