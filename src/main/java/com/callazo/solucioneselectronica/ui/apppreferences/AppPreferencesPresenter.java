/*
 * Presenter for the preferences screen, adding nothing beyond the shared BasePresenter behaviour.
 */
package com.callazo.solucioneselectronica.ui.apppreferences;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class AppPreferencesPresenter extends BasePresenter<AppPreferencesContract.AppPreferencesView> implements
        AppPreferencesContract.AppPreferencesPresenter {
}
