/*
 * Pairs the about-us presenter, which takes store details, with the about-us view, which receives
 * the content to show through startWebView.
 */
package com.callazo.solucioneselectronica.ui.aboutus;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface AboutUsContract {

    interface AboutUsPresenter extends BaseContract<AboutUsView> {
        void getAboutUsUrl(ModelStoreDetails storeDetails);
    }

    interface AboutUsView extends BaseView {
        void startWebView(String url);
    }
}
