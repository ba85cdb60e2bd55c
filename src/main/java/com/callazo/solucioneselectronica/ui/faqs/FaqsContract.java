/*
 * Declares the FAQ screen's round trip: the view asks the presenter to resolve store details, and
 * the presenter answers through startWebView.
 */
package com.callazo.solucioneselectronica.ui.faqs;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface FaqsContract {

    interface FaqsView extends BaseView {
        void startWebView(String faqsUrl);
    }

    interface FaqsPresenter extends BaseContract<FaqsView> {
        void getFaqsUrl(ModelStoreDetails modelStoreDetails);
    }
}
