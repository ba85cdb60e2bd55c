package com.callazo.solucioneselectronica.ui.faqs;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class FaqsPresenter extends BasePresenter<FaqsContract.FaqsView> implements FaqsContract.FaqsPresenter {
    @Override
    public void getFaqsUrl(ModelStoreDetails modelStoreDetails) {
        String faqs_url = modelStoreDetails.getFaqsUrl();
        // The literal text "null" is treated as absent, like an empty string. When neither check
        // passes, the view gets an empty value and shows the bundled page.
        if (!faqs_url.isEmpty() && !faqs_url.equals("null")) {
            getView().startWebView(faqs_url);
        } else {
            getView().startWebView("");
        }
    }
}
