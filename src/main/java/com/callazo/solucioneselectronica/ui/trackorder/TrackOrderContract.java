/*
 * Pairs a view and presenter type for order tracking; neither adds anything to BaseView or
 * BaseContract.
 */
package com.callazo.solucioneselectronica.ui.trackorder;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface TrackOrderContract {
    interface TrackOrderView extends BaseView{}
    interface TrackOrderPresenter extends BaseContract<TrackOrderView> {}
}
