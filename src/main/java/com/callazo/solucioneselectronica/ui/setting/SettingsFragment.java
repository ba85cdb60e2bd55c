/*
 * Backs the settings panel: switches saved to preferences, buttons that clear local data, the
 * store-language spinner, sharing and account deletion. init restores switch states before
 * listeners are attached, then shows the version and asks the presenter for the store list.
 * Deleting the account goes through a confirmation dialog and then the presenter. The presenter
 * calls back performAppRemovalActionFromSocialMedia and clearLocalData. Choosing another store
 * rewrites the store preferences, clears cached data and restarts from SplashActivity.
 */
package com.callazo.solucioneselectronica.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.FragmentSettingsBinding;
import com.callazo.solucioneselectronica.databinding.RowSpinnerLanguageBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings shown in HomeActivity's bottom sheet: notification, recent-product and search-history
 * switches, clearing local data and cache, the store language, sharing the app, the version and
 * deleting the account.
 */
public class SettingsFragment extends BaseFragment<SettingContract.SettingPresenter> implements SettingContract.SettingView {
    FragmentSettingsBinding binding;
    private AppCompatActivity mActivity;
    /**
     * Used for clearing recent products, search history and, on a store change, the whole local
     * database.
     */
    private SQLController controller;

    @Override
    protected View getResourceView() {
        binding = FragmentSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View root) {
        setPresenter(new SettingPresenter());
        mActivity = (AppCompatActivity) getActivity();
        controller = new SQLController(mActivity);
        manageTheme();
        initViews();
        initListeners();
        // An empty version string makes setVersioncode show a fallback text. The spinner is filled
        // in setSpinnerLanguageAdapter, the view method that receives a store list.
        setVersioncode(getPresenter().getVersionCode());
        getPresenter().listCartLanguage(new ArrayList<>());
    }

    private void manageTheme() {
        ThemeUtils.setTextColor(binding.tvSettingsTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setImageDrawableColor(binding.ivSpinner, 0);
        ThemeUtils.setImageDrawableColor(binding.cacheIv, 0);
        ThemeUtils.setImageDrawableColor(binding.shareIv, 0);
        ThemeUtils.setImageDrawableColor(binding.ivDeleteAccount, 0);
        ThemeUtils.setTextColor(binding.tvNotificationTitle);
        ThemeUtils.setTextColor(binding.tvOfflineDataTitle);
        ThemeUtils.setTextColor(binding.tvOthersTitle);
    }

    private void initViews() {
        // This runs before initListeners, so restoring the checked states here writes nothing back
        // to the preferences.
        setSwitch(binding.switchAllNotification, getPreference().isAllNotificationEnable());
        setSwitch(binding.switchOrderNotification, getPreference().isOrderNotificationEnabled());
        setSwitch(binding.switchOfferNotification, getPreference().isOfferNotificationEnabled());
        setSwitch(binding.vibrationSwitch, getPreference().isVibrationEnable());
        setSwitch(binding.switchShowRecentProduct, getPreference().isShowRecentProduct());
        setSwitch(binding.switchShowSearchHistory, getPreference().isEnableSearchHistory());
        // With all notifications off, the order and offer switches start disabled.
        enableNotificationTypes(getPreference().isAllNotificationEnable());
        // Only a logged-in customer has an account to delete.
        binding.btnDeleteAccount.setVisibility(getPreference().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());

        // Each switch listener saves its value first, then calls setSwitch for the colours.
        // setChecked with the value the switch already has does not fire the listener again, so
        // there is no loop.
        binding.switchAllNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setAllNotificationEnable(isChecked);
            setSwitch(binding.switchAllNotification, isChecked);
            enableNotificationTypes(isChecked);
        });
        binding.switchOrderNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setEnableOrderNotification(isChecked);
            setSwitch(binding.switchOrderNotification, isChecked);
        });
        binding.switchOfferNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setEnableOfferNotification(isChecked);
            setSwitch(binding.switchOfferNotification, isChecked);
        });
        binding.vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setVibrationEnable(isChecked);
            setSwitch(binding.vibrationSwitch, isChecked);
        });
        binding.switchShowRecentProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setEnableShowRecentProduct(isChecked);
            setSwitch(binding.switchShowRecentProduct, isChecked);
        });
        binding.switchShowSearchHistory.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPreference().setEnableSearchHistory(isChecked);
            setSwitch(binding.switchShowSearchHistory, isChecked);
        });

        // Recent products and search history are cleared through the SQL controller; cache
        // clearing deletes the app's cache directory.
        binding.tvClearRecentProducts.setOnClickListener(v -> {
            controller.clearProductRecentViewDatabase(mActivity);
            showToast(getString(R.string.history_cleared));
        });
        binding.tvClearSearchHistory.setOnClickListener(v -> {
            controller.clearSearchHistoryDatabase(mActivity);
            showToast(getString(R.string.history_cleared));
        });
        binding.btnCacheClear.setOnClickListener(v -> {
            Utils.deleteDir(mActivity.getCacheDir());
            showToast(getString(R.string.cache_cleared));
        });
        binding.ivSpinner.setOnClickListener(v -> binding.languageSpinner.performClick());
        binding.btnShareApp.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the app name, a line break and the store link held in the
            // preferences.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + getPreference().getPlayStoreURL());
            startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
        });
        // Only the positive button acts: it shows a progress dialog and asks the presenter to
        // delete the account. The negative button just closes the dialog.
        binding.btnDeleteAccount.setOnClickListener(v -> DialogUtils.showTwoCallBackAlertDialog(mActivity,
                getString(R.string.delete_account), getString(R.string.delete_account_message),
                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        DialogUtils.showProgressDialog(mActivity, getString(R.string.processing));
                        getPresenter().deleteAccount();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }));
    }

    /**
     * Order and offer notifications only count while all notifications are on.
     */
    private void enableNotificationTypes(boolean isEnabled) {
        // Disabling leaves both switches' checked states and stored preferences as they were; it
        // only blocks changes.
        binding.switchOrderNotification.setEnabled(isEnabled);
        binding.switchOfferNotification.setEnabled(isEnabled);
    }

    private void setSwitch(SwitchCompat switchCompat, boolean isChecked) {
        // The switch is themed to match the state just set.
        switchCompat.setChecked(isChecked);
        if (isChecked) {
            ThemeUtils.manageSwitchTheme(switchCompat);
        } else {
            ThemeUtils.manageDeselectSwitchTheme(switchCompat);
        }
    }

    @Override
    public void setVersioncode(String versionCode) {
        if (!versionCode.isEmpty())
            binding.tvVersionCode.setText(getString(R.string.version) + " " + versionCode);
        else
            binding.tvVersionCode.setText(getString(R.string.version_code));
    }

    /**
     * Logs the customer out locally, as HomeActivity does after a logout, and opens the login
     * screen.
     */
    @Override
    public void clearLocalData() {
        hideLoadingDialog();
        // The current e-mail is copied into setChengedEmailId before logout() runs.
        getPreference().setChengedEmailId(getPreference().getEmailId());
        getPreference().logout();
        getPreference().setLoggedIn(false);
        getPreference().setSkipped(true);
        // The profile picture saved under this name in the app's files directory is removed if
        // present.
        File file = new File(mActivity.getFilesDir() + "/profile_compressed.jpg");
        if (file.exists()) {
            file.delete();
        }
        // The local database is cleared before the host activity, which must be a HomeActivity,
        // opens the login screen.
        new DBController(mActivity).clearDb();
        ((HomeActivity) mActivity).goToLoginActivity();
    }

    /**
     * Runs after the server deleted the account: the social sign-in it used is released, then the
     * session is ended with a logout.
     */
    @Override
    public void performAppRemovalActionFromSocialMedia() {
        // "f" logs out through Facebook's LoginManager and "g" revokes Google access; any other
        // type falls through with no social step.
        switch (getPreference().getSocialType()) {
            case "f":
                LoginManager.getInstance().logOut();
                break;
            case "g":
                GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess();
                break;
        }
        // Runs right after the switch without waiting for the Google revoke to finish.
        getPresenter().performLogout();
    }

    /**
     * Each store of the website stands for one language; choosing another store restarts the app
     * in it, as a store change in the app preferences does.
     */
    @Override
    public void setSpinnerLanguageAdapter(ArrayList<ModelStore> list) {
        String storeId = getPreference().getStoreId();
        int selectedPosition = 0;
        // The loop keeps the last match; if the stored store id is not in the list, the first
        // entry stays selected.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStoreId().equals(storeId)) {
                selectedPosition = i;
            }
        }
        binding.languageSpinner.setAdapter(new LanguageAdapter(list, storeId));
        // The selection is set without animation before the listener is attached.
        binding.languageSpinner.setSelection(selectedPosition, false);
        // The starting position is copied into a final local so the listener can compare against
        // it.
        final int currentPosition = selectedPosition;
        binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports the initial selection, which changes nothing.
                if (position == currentPosition) {
                    return;
                }
                // Switching stores saves the new store id and language, blanks the currency code
                // and sign, turns RTL off and empties the shared categories. It then clears the
                // SQL database and restarts from SplashActivity on a cleared task.
                ModelStore modelStore = list.get(position);
                getPreference().setStoreId(modelStore.getStoreId());
                getPreference().setAppLanguage(modelStore.getLanguageCode());
                getPreference().setCurrencyCode("");
                getPreference().setCurrencySign("");
                getPreference().setRtl(false);
                Constants.categories = new ArrayList<>();
                controller.clearDatabase(mActivity);
                Intent intent = new Intent(mActivity, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                mActivity.finish();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Store names for the language spinner; the row of the store in use shows its icon.
     */
    private static class LanguageAdapter extends BaseAdapter {
        /**
         * Held by reference from setSpinnerLanguageAdapter; storeId is fixed at creation and
         * decides which row shows the icon.
         */
        private final ArrayList<ModelStore> list;
        private final String storeId;

        LanguageAdapter(ArrayList<ModelStore> list, String storeId) {
            this.list = list;
            this.storeId = storeId;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ModelStore getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // No stable ids; the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again.
            RowSpinnerLanguageBinding row = convertView == null
                    ? RowSpinnerLanguageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : RowSpinnerLanguageBinding.bind(convertView);
            row.rowSpinnerItemId.setText(list.get(position).getStoreName());
            // INVISIBLE rather than GONE keeps the icon's space, so every store name lines up the
            // same way.
            row.ivRowSpinner.setVisibility(list.get(position).getStoreId().equals(storeId) ? View.VISIBLE : View.INVISIBLE);
            ThemeUtils.setImageDrawableColor(row.ivRowSpinner, 0);
            return row.getRoot();
        }
    }
}
