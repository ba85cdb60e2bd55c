/*
 * Declares the settings contract. The presenter reports the version name, logs out, clears data,
 * builds the store-language list and deletes the account. The view is called back to clear local
 * data, finish account removal, or fill the language spinner.
 */
package com.callazo.solucioneselectronica.ui.setting;

import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface SettingContract {

    interface SettingView extends BaseView {
        void setVersioncode(String versionCode);

        void clearLocalData();

        void performAppRemovalActionFromSocialMedia();

        void setSpinnerLanguageAdapter(ArrayList<ModelStore> list);
    }

    interface SettingPresenter extends BaseContract<SettingView> {
        String getVersionCode();

        void performLogout();

        void forceClearData();

        void listCartLanguage(ArrayList<ModelStore> mStoreList);

        void deleteAccount();
    }
}
