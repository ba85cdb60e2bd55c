/*
 * Pairs the store-selection view, which is told when a store change has been accepted, with the
 * presenter that sends a store update for a given ModelStore.
 */
package com.callazo.solucioneselectronica.ui.store;

import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface StoreContract {

    interface StoreView extends BaseView {

        void onStoreSelectionSuccess(ModelStore modelStore);

    }

    interface StorePresenter extends BaseContract<StoreView> {

        void updateStore(ModelStore modelStore);

    }

}
