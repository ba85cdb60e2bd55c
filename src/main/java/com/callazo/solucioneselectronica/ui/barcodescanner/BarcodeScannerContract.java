/*
 * Declares the MVP pairing for the barcode scanner: an empty view contract and a presenter bound
 * to that view.
 */
package com.callazo.solucioneselectronica.ui.barcodescanner;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface BarcodeScannerContract {
    interface BarcodeScannerView extends BaseView {

    }

    interface BarcodeScannerPresenter extends BaseContract<BarcodeScannerView> {

    }
}
