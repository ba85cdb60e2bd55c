/*
 * Reads the launch extras for the sample screen and passes them to the view: productURL to
 * loadValidURL and productName to setProductName, each only when present and non-empty. A null or
 * empty bundle calls neither, so the view keeps its initial empty URL and title.
 */
package com.callazo.solucioneselectronica.ui.sampleproduct;

import android.os.Bundle;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * @Desc Presenter class for Sample Product
 */
public class SampleProductPresenter extends BasePresenter<SampleProductContract.SampleProductView> implements SampleProductContract.SampleProductPresenter {

    @Override
    public void getUrlFromBundle(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            if (bundle.containsKey("productURL")) {
                String mUrl = bundle.getString("productURL");
                // A present but empty URL is skipped, so the download button stays inactive on Q
                // and newer.
                if (mUrl != null && !mUrl.isEmpty()) {
                    getView().loadValidURL(mUrl);
                }
            }
            if (bundle.containsKey("productName")) {
                String productName = bundle.getString("productName");
                if (productName != null && !productName.isEmpty())
                    getView().setProductName(productName);
            }
        }
    }

}
