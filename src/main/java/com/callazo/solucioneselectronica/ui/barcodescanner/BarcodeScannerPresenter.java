/*
 * Presenter for the barcode scanner screen; it adds nothing to BasePresenter.
 */
package com.callazo.solucioneselectronica.ui.barcodescanner;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class BarcodeScannerPresenter extends BasePresenter<BarcodeScannerContract.BarcodeScannerView> implements BarcodeScannerContract.BarcodeScannerPresenter {
}
