/*
 * Pairs the website screen's view, which is told when a website choice succeeds, with a presenter
 * that takes the chosen website to update.
 */
package com.callazo.solucioneselectronica.ui.website;

import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface WebsiteContract {
    interface WebsiteView extends BaseView {
        void onWebsiteSelectionSuccess(ModelWebsite modelWebsite);
    }

    interface WebsitePresenter extends BaseContract<WebsiteView> {
        void updateWebsite(ModelWebsite modelWebsite);
    }
}
