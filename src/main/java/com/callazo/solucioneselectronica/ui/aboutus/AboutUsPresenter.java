package com.callazo.solucioneselectronica.ui.aboutus;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * Hands the store's about-us value to the view; an empty one shows the bundled page.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.AboutUsView> implements AboutUsContract.AboutUsPresenter {
    @Override
    public void getAboutUsUrl(ModelStoreDetails modelStoreDetails) {
        String url = modelStoreDetails.getAboutUsUrl();
        // The literal text "null" counts as empty, and an empty value shows the bundled page.
        getView().startWebView(url.equals("null") ? "" : url);
    }


}
