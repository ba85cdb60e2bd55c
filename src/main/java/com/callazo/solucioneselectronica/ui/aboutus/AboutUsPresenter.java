package com.callazo.solucioneselectronica.ui.aboutus;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * Hands the store's about-us value to the view only when it holds real content.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.AboutUsView> implements AboutUsContract.AboutUsPresenter {
    @Override
    public void getAboutUsUrl(ModelStoreDetails modelStoreDetails) {
        String url = modelStoreDetails.getAboutUsUrl();
        // The literal text "null" is rejected along with the empty string. When either is seen,
        // the view is never called and the web view is left untouched.
        if (!url.isEmpty() && !url.equals("null")) {
            getView().startWebView(url);
        }
    }


}
