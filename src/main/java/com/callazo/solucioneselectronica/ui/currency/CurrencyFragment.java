/*
 * Shows a screen listing the current store's allowed currencies and applies the one the user taps.
 * Setup runs in two stages: init attaches a presenter and caches the hosting activity, then
 * onViewCreated themes the screen, loads the currency list and builds the adapter over that same
 * list. Choosing a currency, whether by a row tap or by the presenter's success callback, stores
 * its code and symbol in preferences, empties the shared category cache and restarts the app from
 * the splash screen.
 */
package com.callazo.solucioneselectronica.ui.currency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callazo.solucioneselectronica.databinding.FragmentCurrencyBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class CurrencyFragment extends BaseFragment<CurrencyContract.CurrencyPresenter> implements CurrencyContract.CurrencyView, OnItemClickListener {
    private AppCompatActivity mActivity;
    FragmentCurrencyBinding binding;
    private ArrayList<ModelAllowedCurrency> currencies;

    @Override
    protected View getResourceView() {
        binding = FragmentCurrencyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        this.setPresenter(new CurrencyPresenter());
        mActivity = (AppCompatActivity) getActivity();
        currencies = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing null still marks the header clickable, so taps on it are consumed here without
        // triggering anything.
        binding.currencyHeader.setOnClickListener(null);
        setupTheme();
        // Must run before setUpRecyclerView, because the adapter holds this exact list and
        // onItemClick indexes the same list by the adapter position.
        currencies = Utils.getCurrentStore(mActivity).getAllowedCurrencies();
        setUpRecyclerView();
        binding.ivBack.setOnClickListener(clickedView -> mActivity.onBackPressed());
    }

    private void setUpRecyclerView() {
        binding.rvCurrency.setLayoutManager(new LinearLayoutManager(mActivity));
        CurrencyAdapter adapter = new CurrencyAdapter(currencies, mActivity, this);
        binding.rvCurrency.setAdapter(adapter);
    }

    private void setupTheme() {
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.currencyHeader);
        ThemeUtils.setBgShapeColor(binding.currencyFragmentRootLayout);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void onItemClick(View itemView, int position, String type) {
        ModelAllowedCurrency currency = currencies.get(position);
        getPreference().setCurrencyCode(currency.getCurrencyCode());
        getPreference().setCurrencySign(currency.getCurrencySymbol());
        // Replaced with an empty list before restarting, so categories loaded under the previous
        // currency do not carry over.
        Constants.categories = new ArrayList<>();
        Intent intent = new Intent(mActivity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK discards every existing activity in the app's task, so
        // the splash screen becomes the only one and the back stack built under the old currency
        // is gone; finish then ends this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onCurrencySelectionSuccess(ModelAllowedCurrency model) {
        getPreference().setCurrencyCode(model.getCurrencyCode());
        getPreference().setCurrencySign(model.getCurrencySymbol());
        Constants.categories = new ArrayList<>();
        Intent intent = new Intent(mActivity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }
}
