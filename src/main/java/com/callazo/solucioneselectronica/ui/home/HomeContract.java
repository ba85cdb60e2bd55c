/*
 * Declares the two sides of the home screen's presenter-view pair. The presenter side covers
 * logout, category loading, fragment switching, drawer clicks, device registration and user
 * details. The view side covers moving to other activities, drawer and search state, the bottom
 * navigation selection, and drawing categories into a given layout.
 */
package com.callazo.solucioneselectronica.ui.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home action/contract is main contract which is used for binding HomeActivity and presenter
 */

public interface HomeContract {

    interface HomePresenter extends BaseContract<HomeView> {

        void performLogout();

        void getCategoryList(LinearLayout categoryList);

        void addDashboardFragment();

        void registerDevice();

        void addFragment(Fragment fragment, Bundle bundle, String tag);

        void performDrawerClickListener(int id, Bundle bundle);

        void setUpDetail();

        /**
         * The presenter implementation returns the app's versionName, or an empty string when the
         * package lookup fails.
         */
        String getVersionCode();
    }

    interface HomeView extends BaseView {

        void setUsername(String username);

        void setVersioncode(String version);

        void setupProfilePic();

        void goToHomeActivity();

        void goToLoginActivity();

        /**
         * Categories can be drawn in two ways: from a raw JSON response with an offline flag,
         * which may throw JSONException, or from a list that is already parsed.
         */
        void parseCategoryList(JSONObject response, LinearLayout categoryList, boolean isOffline) throws JSONException;

        void parseCategoryList(ArrayList<ModelCategory> categoryList, LinearLayout categoryList1);

        void onSelectHome();

        void closeDrawer();

        void selectBottomNavigationItem(String name);

        void showSearch();

        void hideSearch();

    }
}
