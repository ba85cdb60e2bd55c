/*
 * Pairs a view and presenter that add nothing to the base view and contract types.
 */
package com.callazo.solucioneselectronica.ui.dummy;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface DummyContract {

    interface DummyView extends BaseView {}

    interface DummyPresenter extends BaseContract<DummyView> {}
}
