/*
 * Fragment version of the base screen: onCreateView takes the subclass view, runs init, which must
 * set the presenter, and then registers the result launcher only if the presenter asks for it.
 * setPresenter also creates the fragment's own Firebase instance when the fragment is attached,
 * and onStart logs a screen view only if that instance exists. Each resume hides the search of a
 * hosting HomeActivity.
 */
package com.callazo.solucioneselectronica.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

public abstract class BaseFragment<T extends BaseContract> extends Fragment implements BaseView {

    private T mPresenter;
    private UserPreferences mPreferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    private int requestCode = -1;
    private ActivityResultLauncher<Intent> resultHandler = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getResourceView();
        // setOnClickListener marks the root as clickable even with a null listener, so it takes
        // taps itself instead of letting them fall through to views behind it.
        view.setOnClickListener(null);
        init(savedInstanceState, view);
        // Placed after init because shouldRegisterForActivityResult reads the presenter that init
        // sets.
        registerActivityForResult();
        Utils.adjustFontScale(getResources().getConfiguration(), requireContext());
        return view;
    }

    public void registerActivityForResult() {
        if (shouldRegisterForActivityResult()) {
            resultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                myOnActivityResult(requestCode, result.getResultCode(), result.getData());
                requestCode = -1;
            });
        }
    }

    /**
     * Has no null check, unlike the activity, so it may only be called when
     * shouldRegisterForActivityResult returned true.
     */
    public void myStartActivityForResult(Intent intent, int requestCode) {
        this.requestCode = requestCode;
        resultHandler.launch(intent);
    }

    public T getPresenter() {
        return mPresenter;
    }

    public void setPresenter(T mPresenter) {
        this.mPresenter = mPresenter;
        mPresenter.attach(this);
        // getActivity returns null while the fragment is detached; the presenter then gets a null
        // context and no Firebase instance is created.
        mPresenter.setContext(getActivity());
        this.mPreferences = new UserPreferences(getActivity());

        if (getActivity() != null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        this.mPresenter.setPreference(mPreferences);
    }

    protected abstract View getResourceView();

    /**
     * It is start point of the program where all the initialization will be done
     *
     * @param savedInstanceState provide activity status
     */
    protected abstract void init(Bundle savedInstanceState, View v);


    public UserPreferences getPreference() {
        return mPreferences;
    }

    @Override
    public void onDestroy() {
        // The null check lets a fragment whose init never set a presenter still be destroyed.
        if (mPresenter != null)
            mPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null && mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    @Override
    public void initThemeSetup() {

    }

    @Override
    public void showLog(String msg) {
        Utils.showLog(msg);
    }

    @Override public void showToast(String msg) {
        Utils.showToast(getActivity(), msg);
    }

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
    public void showProgressDialog(String msg, boolean isCancelable) {
        DialogUtils.showProgressDialog(getActivity(), getString(R.string.loading));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so each fragment shown in HomeActivity hides its search again.
        if (getContext() instanceof HomeActivity) {
            ((HomeActivity) requireContext()).hideSearch();
        }
    }

}
