/*
 * Defines the two sides of currency selection: the presenter accepts a chosen currency to update,
 * and the view is told with that same currency once the update succeeds.
 */
package com.callazo.solucioneselectronica.ui.currency;

import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface CurrencyContract {
    interface CurrencyPresenter extends BaseContract<CurrencyContract.CurrencyView> {
        void updateCurrency(ModelAllowedCurrency currencyCode);
    }

    interface CurrencyView extends BaseView {
        void onCurrencySelectionSuccess(ModelAllowedCurrency modelCurrency);
    }
}
