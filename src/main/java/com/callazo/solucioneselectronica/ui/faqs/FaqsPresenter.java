package com.callazo.solucioneselectronica.ui.faqs;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class FaqsPresenter extends BasePresenter<FaqsContract.FaqsView> implements FaqsContract.FaqsPresenter {
    @Override
    public void getFaqsUrl(ModelStoreDetails modelStoreDetails) {
        String faqs_url = modelStoreDetails.getFaqsUrl();
        // The literal text "null" counts as empty, and an empty value shows the bundled page.
        getView().startWebView(faqs_url.equals("null") ? "" : faqs_url);
    }
}
