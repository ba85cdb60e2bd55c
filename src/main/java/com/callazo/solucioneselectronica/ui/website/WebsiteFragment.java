/*
 * Lists the available websites and switches the app to the one that is tapped. It saves that
 * website's default store id and looks up a base URL in the stored store list. It then resets the
 * language, currency and layout-direction preferences, clears the cached categories and the local
 * database, and starts the splash screen in a fresh task. The presenter's success callback does
 * the same reset but leaves the URL and language alone. The list comes from Utils.getWebsiteArray,
 * and the fragment itself is the adapter's click listener.
 */
package com.callazo.solucioneselectronica.ui.website;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.FragmentWebsiteBinding;
import com.callazo.solucioneselectronica.listeners.OnItemClickListener;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class WebsiteFragment extends BaseFragment<WebsiteContract.WebsitePresenter> implements WebsiteContract.WebsiteView, OnItemClickListener {
    FragmentWebsiteBinding binding;
    private AppCompatActivity mActivity;
    private ArrayList<ModelWebsite> websitesAl;
    private SQLController controller;
    private WebsiteAdapter mAdapter;

    @Override
    protected View getResourceView() {
        binding = FragmentWebsiteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstance, View view) {
        setPresenter(new WebsitePresenter());
        mActivity = (AppCompatActivity) getActivity();
        websitesAl = new ArrayList<>();
        controller = new SQLController(mActivity);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Android marks a view clickable even when its click listener is null, so taps on the
        // header are consumed instead of reaching the views below.
        binding.websiteHeader.setOnClickListener(null);
        setupTheme();
        // Replaces the empty list made in init. The adapter must be created after this line so
        // that it and onItemClick share the same list.
        websitesAl = Utils.getWebsiteArray(mActivity);
        setUpRecyclerView();
        binding.ivBack.setOnClickListener(view1 -> {
            mActivity.onBackPressed();
        });
    }

    private void setUpRecyclerView(){
        binding.rvWebsite.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new WebsiteAdapter(websitesAl, mActivity, this);
        binding.rvWebsite.setAdapter(mAdapter);
    }

    private void setupTheme(){
        ThemeUtils.setTextColor(binding.tvWebsiteTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.websiteHeader);
        ThemeUtils.setBgShapeColor(binding.websiteFragmentRootLayout);
    }

    @Override
    public void onItemClick(View itemView, int position, String type) {
        ModelWebsite website = websitesAl.get(position);
        getPreference().setStoreId(website.getDefaultStoreId());
        Gson gson = new Gson();
        // Stores are kept as a JSON array string. When that string is empty, no stores are known
        // and a fixed fallback base URL is used.
        if (!getPreference().getStores().isEmpty()) {
            ArrayList<ModelStore> modelStores = gson.fromJson(getPreference().getStores(),
                    new TypeToken<ArrayList<ModelStore>>() {
                    }.getType());
            // Every store whose id equals the website's default store id sets the base URL, so
            // with duplicate ids the last match wins. If no store matches, the previous base URL
            // stays.
            for (int j = 0; j < modelStores.size(); j++) {
                ModelStore modelStore = modelStores.get(j);
                if (modelStore.getStoreId().equals(website.getDefaultStoreId())) {
                    getPreference().setBaseUrl(modelStore.getBaseStoreURL());
                }
            }
        } else {
            getPreference().setBaseUrl("https://store.example/magemobcart/");
        }

        // Language and currency are reset to empty and text direction to left-to-right before the
        // restart, so none of these carry over from the previous store.
        getPreference().setAppLanguage("");
        getPreference().setCurrencyCode("");
        getPreference().setCurrencySign("");
        getPreference().setRtl(false);
        Constants.categories = new ArrayList<>();
        controller.clearDatabase(mActivity);
        Intent intent = new Intent(mActivity, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the whole existing back stack, so the app
        // restarts at the splash screen with no screens of the old store left. finish also ends
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onWebsiteSelectionSuccess(ModelWebsite modelWebsite) {
        getPreference().setStoreId(modelWebsite.getDefaultStoreId());
        Constants.categories = new ArrayList<>();
        controller.clearDatabase(mActivity);
        Intent intent = new Intent(mActivity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }
}
