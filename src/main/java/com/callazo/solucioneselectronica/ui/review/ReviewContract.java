/*
 * Declares the review screen's presenter and view roles, which add nothing to their base types.
 */
package com.callazo.solucioneselectronica.ui.review;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface ReviewContract {
    interface ReviewPresenter extends BaseContract<ReviewView> {

    }

    interface ReviewView extends BaseView {

    }
}
