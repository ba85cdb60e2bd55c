/*
 * Carries out settings actions for the view. It reads the installed version name, logs out and
 * deletes the account through Volley REST calls, and turns the global store-list JSON into
 * ModelStore entries for the language spinner. The success callbacks check that the view is still
 * attached before touching it. Logout ends in one of two cleanups: a true status lets the view
 * clear local data, while a false status or any network failure leads to forceClearData, which
 * deletes app data through AppController.
 */
package com.callazo.solucioneselectronica.ui.setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.AppController;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    @Override
    public String getVersionCode() {
        // Returns the version name, or an empty string if the package lookup fails.
        String v;
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            v = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            v = "";
        }
        return v;
    }

    @Override
    public void performLogout() {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.performLogout(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // A response that arrives after the view has detached is dropped, and no data is
                // cleared in that case.
                if (getView() == null) return;
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object object = parser.parseSuccessStatusResponse(response);
                // Stays false when the response does not parse to a ModelStatus, so an unparsable
                // reply clears nothing.
                boolean forceClearData = false;
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    // Status true leads to the view's clearLocalData; status false sets the flag
                    // so forceClearData runs below.
                    forceClearData = !status.isStatus();
                    if (status.isStatus()) {
                        getView().clearLocalData();
                    }
                }
                if (forceClearData) {
                    forceClearData();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Network failures still wipe local data, even when the view is detached.
                forceClearData();
            }
        });
    }

    @Override
    public void forceClearData() {
        // The loading dialog is hidden only when a view is attached, but app data is deleted
        // either way.
        if (getView() != null) {
            getView().hideLoadingDialog();
        }
        AppController.deleteAppData(getContext());
    }

    @Override
    public void listCartLanguage(ArrayList<ModelStore> mStoreList) {
        // Nothing happens when the global list is empty. Otherwise mStoreList is filled in place,
        // appending to whatever the caller passed.
        if (!GVs.STORE_LIST.isEmpty()) {
            try {
                JSONArray jArray = new JSONArray(GVs.STORE_LIST);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    ModelStore mStore = new ModelStore();

                    mStore.setStoreId(oneObject.has("store_id") ? oneObject.getString("store_id") : "");
                    mStore.setStoreName(oneObject.has("store_name") ? oneObject.getString("store_name") : "");
                    // Missing keys become empty strings rather than failing the parse.
                    String lang_code = oneObject.has("language_code") ? oneObject.getString("language_code") : "";

                    if (!lang_code.isEmpty()) {
                        // Keeps only the part before the first underscore, so "en_US" becomes
                        // "en"; an empty code leaves the store's language unset.
                        String[] separated = lang_code.split("_");
                        mStore.setLanguageCode(separated[0]);
                    }

                    mStoreList.add(mStore);
                }

            } catch (JSONException e) {
                // Stores added before a parse error stay in the list, and the check below still
                // runs.
                e.printStackTrace();
            }

            // The spinner is filled only when at least one store was added.
            if (!mStoreList.isEmpty()) {
                getView().setSpinnerLanguageAdapter(mStoreList);
            }
        }
    }

    @Override
    public void deleteAccount() {
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        // The social login type from preferences is sent with the delete request.
        volleyRestCall.deleteAccount(getPreference().getSocialType(), new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object object = parser.parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) object;
                    // A true status hands off to the view to finish removal; a false one shows the
                    // server's message in an alert dialog.
                    if (status.isStatus()) {
                        getView().performAppRemovalActionFromSocialMedia();
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(),getContext().getString(R.string.alert),
                                status.getMessage(),Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Network errors are reported through VolleyErrorHelper, with the presenter's
                // context cast to an Activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
