/*
 * Stores the view, context and preferences that a base screen passes through setPresenter; getView
 * returns null after detach, so presenters should check isAttach before calling back into a screen
 * that may be gone. getConfiguredBaseUrl and isTabDevice need setPreference and setContext to have
 * run first. By default, results are ignored and no result launcher is registered.
 */
package com.callazo.solucioneselectronica.ui.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callazo.solucioneselectronica.retrofit.RetrofitClientInstance;
import com.callazo.solucioneselectronica.retrofit.RetrofitClientService;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

public class BasePresenter<V extends BaseView> implements BaseContract<V> {
    private V mView;
    private Context mContext;
    private UserPreferences mPreference;

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setPreference(UserPreferences mPreference) {
        this.mPreference = mPreference;
    }

    @Override
    public void detach() {
        // Only the view is cleared; the context and preferences stay set until they are replaced.
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public UserPreferences getPreference() {
        return mPreference;
    }

    @Override
    public boolean isAttach() {
        return mView != null;
    }

    @Override
    public boolean isTabDevice() {
        return Utils.isTabletDevice(mContext);
    }

    /**
     * Creates the api service for the default base url
     *
     * @return service to use with your api
     */
    public RetrofitClientService getRetroService() {
        // Uses the default base URL held by RetrofitClientInstance, while getServices takes an
        // explicit base URL.
        return RetrofitClientInstance.getRetrofitInstance().create(RetrofitClientService.class);
    }

    /**
     * @param endPoint base end points
     * @return url of whole endpoints
     */
    public String getConfiguredBaseUrl(String endPoint) {
        // Follows the same rule as BaseActivity.getConfiguredBaseUrl: the first non-empty list
        // entry contained in the endpoint forces https on the base URL.
        String list = getPreference().getHttpPkgList();
        if (!list.isEmpty()) {
            for (String s : list.split(",")) {
                if (!s.isEmpty() && endPoint.contains(s)) {
                    String baseUrl = getPreference().getBaseUrl();
                    if (baseUrl.contains("https")) {
                        logResponse(baseUrl + endPoint);
                        return baseUrl + endPoint;
                    } else {
                        baseUrl = baseUrl.replace("http", "https");
                        logResponse(baseUrl + endPoint);
                        return baseUrl + endPoint;
                    }
                }
            }
        }
        logResponse(getPreference().getBaseUrl() + endPoint);
        return getPreference().getBaseUrl() + endPoint;
    }

    private void logResponse(String msg) {
        Log.d("R-RetrofitRestCall", msg);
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

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Override to handle activity results in the presenter
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // false means screens get no launcher unless the presenter or the screen overrides this,
        // and BaseActivity.myStartActivityForResult then does nothing.
        return false;
    }
}
