package com.callazo.solucioneselectronica.ui.aboutus;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * Hands the store's about-us value to the view, or an empty one when it holds no real content.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.AboutUsView> implements AboutUsContract.AboutUsPresenter {
    @Override
    public void getAboutUsUrl(ModelStoreDetails modelStoreDetails) {
        String url = modelStoreDetails.getAboutUsUrl();
        // The literal text "null" is rejected along with the empty string. When either is seen,
        // the view gets an empty value and shows the bundled page.
        if (!url.isEmpty() && !url.equals("null")) {
            getView().startWebView(url);
        } else {
            getView().startWebView("");
        }
    }


}
