/*
 * Presenter for order tracking; it inherits all behaviour from BasePresenter and adds no methods.
 */
package com.callazo.solucioneselectronica.ui.trackorder;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class TrackOrderPresenter extends
    BasePresenter<TrackOrderContract.TrackOrderView> implements TrackOrderContract.TrackOrderPresenter  {

}
