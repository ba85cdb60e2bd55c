/*
 * Runs the camera barcode scanner while the screen is in the foreground and hands the first
 * decoded value back to the caller. The camera starts in onResume and stops in onPause.
 * ZXingScannerView calls handleResult on a decode, which logs the text and format, returns the
 * text under the "barcode" extra with RESULT_OK and finishes the activity.
 */
package com.callazo.solucioneselectronica.ui.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.zxing.Result;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScannerActivity extends BaseActivity<BarcodeScannerContract.BarcodeScannerPresenter> implements BarcodeScannerContract.BarcodeScannerView, ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;

    @Override
    protected View getResourceView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_barcode_scanner, null);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new BarcodeScannerPresenter());
        // The view comes from activity_barcode_scanner, so that layout must already be the content
        // view when init runs.
        mScannerView = (ZXingScannerView) findViewById(R.id.barcodeScanner);

    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }
    @Override
    public void handleResult(Result rawResult) {
        showLog(rawResult.getText());
        showLog(rawResult.getBarcodeFormat().toString());
        Intent intent = new Intent();
        // Only the decoded text is returned; the barcode format is logged but not passed back.
        intent.putExtra("barcode", rawResult.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
