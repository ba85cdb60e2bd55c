/*
 * Gives every presenter-backed screen a shared lifecycle: onCreate applies the stored language,
 * theme and system-bar styling, sets the subclass view, runs init, and then registers the result
 * launcher. Because registerActivityForResult, myOnActivityResult, shouldRegisterForActivityResult
 * and onDestroy all dereference the presenter, init must call setPresenter. Result requests go
 * through myStartActivityForResult, which stores the request code so that the single launcher
 * callback can hand it back. The class also logs screen views to analytics and builds endpoint
 * URLs from the stored preferences.
 */
package com.callazo.solucioneselectronica.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.retrofit.RetrofitClientInstance;
import com.callazo.solucioneselectronica.retrofit.RetrofitClientService;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AppController;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.Locale;

public abstract class BaseActivity<T extends BaseContract> extends AppCompatActivity implements BaseView {
    private T mPresenter;
    UserPreferences mPreferences;
    /**
     * -1 means no request is pending; the launcher callback resets it to -1 after it delivers a
     * result.
     */
    private int requestCode = -1;
    /**
     * Stays null when the screen did not opt in, and myStartActivityForResult then does nothing.
     */
    private ActivityResultLauncher<Intent> resultHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the stored language is set on the application resources
        // before this screen builds its views; it also creates mPreferences, which
        // getConfiguredBaseUrl reads even if setPresenter never runs.
        setLocale(AppController.getInstance());
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        ActivityUtils.hideSystemUI(this);
        ActivityUtils.setStatusBarColor(this);
        setContentView(getResourceView());
        Utils.adjustFontScale(getResources().getConfiguration(), getBaseContext());
        init(savedInstanceState);
        // Runs after init because shouldRegisterForActivityResult asks the presenter that init
        // sets; it still runs inside onCreate, before the activity is started, as the AndroidX
        // result API requires.
        registerActivityForResult();
    }

    public void registerActivityForResult() {
        if (shouldRegisterForActivityResult()) {
            // The StartActivityForResult contract does not carry a request code, so the code saved
            // by myStartActivityForResult is read back from the field here.
            resultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                myOnActivityResult(requestCode, result.getResultCode(), result.getData());
                requestCode = -1;
            });
        }
    }

    public void myStartActivityForResult(Intent intent, int requestCode) {
        // Launching before registration, or on a screen that opted out, is silently ignored.
        if (resultHandler == null) return;
        // Only one pending request is tracked, so a second launch before the first result arrives
        // overwrites the code.
        this.requestCode = requestCode;
        resultHandler.launch(intent);
    }

    public UserPreferences getPreference() {
        return mPreferences;
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Attaches the presenter and gives it this activity as context, then replaces mPreferences
     * with a fresh object that the screen and the presenter then share.
     */
    public void setPresenter(T mPresenter) {
        this.mPresenter = mPresenter;
        mPresenter.attach(this);
        mPresenter.setContext(this);
        this.mPreferences = new UserPreferences(this);
        this.mPresenter.setPreference(mPreferences);
    }

    /**
     * Reads the stored language and applies only its part before an underscore; for example
     * "pt_BR" sets RTL to false and the locale to "pt", and "ar_SA" sets RTL to true (by a
     * substring test for "ar") and the locale to "ar".
     */
    private void setLocale(Context mActivity) {
        mPreferences = new UserPreferences(this);
        try {
            String lang;
            if (!mPreferences.getAppLanguage().isEmpty()) {
                lang = mPreferences.getAppLanguage();
            } else {
                // No language is stored yet: the splash screen applies the store's own once the
                // store's details are loaded; the stored list may still be the old store's.
                return;
            }
            mPreferences.setAppLanguage(lang);
            mPreferences.setRtl(lang.contains("ar"));
            if (lang.contains("_")) {
                lang = lang.split("_")[0];
            }
            Configuration config = mActivity.getResources().getConfiguration();
            config.setLocale(new Locale(lang));
            mActivity.getApplicationContext().createConfigurationContext(config);
            Locale locale = new Locale(lang);
            Resources res = mActivity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            // The language takes effect by updating the application's resources in place with the
            // new locale.
            res.updateConfiguration(conf, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initThemeSetup() {

    }

    @Override
    public void showLog(String msg) {
        Utils.showLog(msg);
    }

    @Override
    public void showToast(String msg) {
        Utils.showToast(this, msg);
    }


    @Override
    protected void onDestroy() {
        // Clears the presenter's view so that later presenter work sees isAttach as false; unlike
        // the fragment, this has no null check, so a presenter must have been set.
        getPresenter().detach();
        super.onDestroy();
    }

    protected abstract View getResourceView();

    /**
     * It is start point of the program where all the initialization will be done
     *
     * @param savedInstanceState provide activity status
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void showNoDataLayout() {

    }

    @Override
    public void hideNoDataLayout() {

    }

    @Override
    public void hideLoadingDialog() {
        DialogUtils.hideProgressDialog();
    }

    /**
     * Results go to the presenter unless the screen overrides this.
     */
    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().myOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * The presenter decides unless the screen overrides this.
     */
    @Override
    public boolean shouldRegisterForActivityResult() {
        return getPresenter().shouldRegisterForActivityResult();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The event is sent only once AppController holds a Firebase instance; the screen name is
        // the subclass's simple name, such as "HomeActivity".
        if (AppController.mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            AppController.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
        // Paired with reportActivityStop in onStop, so the tracker sees each visible period of the
        // screen.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void showProgressDialog(String msg, boolean isCancelable) {
        DialogUtils.showProgressDialog(this, getString(R.string.loading));
    }

    /**
     * Creates the api service for the given base url
     *
     * @param URL , Your requested Url
     * @return service to use with your api
     */
    public RetrofitClientService getServices(String URL) {
        return RetrofitClientInstance.getRetrofitInstance(URL).create(RetrofitClientService.class);
    }

    /**
     * @param endPoint base end points
     * @return url of whole endpoints
     */
    public String getConfiguredBaseUrl(String endPoint) {
        String list = mPreferences.getHttpPkgList();
        if (!list.isEmpty()) {
            // Empty entries, such as those from a trailing comma, are skipped, because an empty
            // string is contained in every endpoint and would force https on all of them.
            for (String s : list.split(",")) {
                if (!s.isEmpty() && endPoint.contains(s)) {
                    String baseUrl = mPreferences.getBaseUrl();
                    if (baseUrl.contains("https")) {
                        logResponse(baseUrl + endPoint);
                        return baseUrl + endPoint;
                    } else {
                        // replace changes every "http" in the base URL, not only the scheme.
                        baseUrl = baseUrl.replace("http", "https");
                        logResponse(baseUrl + endPoint);
                        return baseUrl + endPoint;
                    }
                }
            }
        }
        logResponse(mPreferences.getBaseUrl() + endPoint);
        return mPreferences.getBaseUrl() + endPoint;
    }

    private void logResponse(String msg) {
        Log.d("R-RetrofitRestCall", msg);
    }

}
