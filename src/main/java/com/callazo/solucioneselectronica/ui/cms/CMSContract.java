/*
 * Declares the empty view and presenter interfaces that fit the content page screen into the base
 * MVP contract.
 */
package com.callazo.solucioneselectronica.ui.cms;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface CMSContract {

    interface CMSView extends BaseView {
    }

    interface CMSPresenter extends BaseContract<CMSView> {
    }

}
