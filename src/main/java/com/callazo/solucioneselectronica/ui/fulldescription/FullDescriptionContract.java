package com.callazo.solucioneselectronica.ui.fulldescription;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

/**
 * Full Description contract is responsible for all necessary methods implementation for binding and model/logic
 * */
public interface FullDescriptionContract {

    /**
     * An empty contract. Presenter methods for this screen should be declared here.
     */
    interface FullDescriptionPresenter extends BaseContract<FullDescriptionView> {
        //All presenter methods should be define here.
    }

    /**
     * An empty contract. View callbacks for this screen should be declared here.
     */
    interface FullDescriptionView extends BaseView {
        //All view methods should be define here.
    }
}
