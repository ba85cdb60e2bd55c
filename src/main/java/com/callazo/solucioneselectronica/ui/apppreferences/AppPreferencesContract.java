/*
 * Declares the MVP pairing for the app preferences screen: an empty view contract and a presenter
 * bound to that view.
 */
package com.callazo.solucioneselectronica.ui.apppreferences;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface AppPreferencesContract {
    interface AppPreferencesView extends BaseView {

    }

    interface AppPreferencesPresenter extends BaseContract<AppPreferencesView> {

    }
}
