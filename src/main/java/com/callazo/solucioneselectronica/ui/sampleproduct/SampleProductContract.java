package com.callazo.solucioneselectronica.ui.sampleproduct;

import android.os.Bundle;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

/**
 * @Desc : This interface is for mvp implementation of sample product screen
 **/
public interface SampleProductContract {
    interface SampleProductView extends BaseView {
        // Load url in webview
        void loadValidURL(String url);
        //Set product name to view
        void setProductName(String productName);
    }

    interface SampleProductPresenter extends BaseContract<SampleProductView> {
        //Get url from Intent Bundle
        void getUrlFromBundle(Bundle bundle);
    }
}
