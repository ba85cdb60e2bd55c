/*
 * Backs the search screen with database and permission lookups; each database call builds a fresh
 * SQLController from the presenter's context.
 */
package com.callazo.solucioneselectronica.ui.search;

import android.text.TextUtils;

import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

import java.util.List;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    @Override
    public boolean hasCameraPermission() {
        return PermissionUtils.isGranted(getContext(),PermissionEnum.CAMERA);
    }

    @Override
    public void addToSearchHistory(String key) {
        // Null or empty keys are dropped before the database is touched, but whitespace-only keys
        // still reach it.
        if (TextUtils.isEmpty(key)){ return;}
        SQLController sql = new SQLController(getContext());
        sql.insertSearchKey(key);
    }

    @Override
    public List<String> loadSearchSuggestionFromDb() {
        SQLController sql = new SQLController(getContext());
        return sql.getAllSearchKey();
    }
}
