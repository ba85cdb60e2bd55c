/*
 * Defines the two sides of the offer screen: the presenter inspects the screen's arguments, and
 * the view then loads a web URL, shows an error dialog, or switches to the dashboard.
 */
package com.callazo.solucioneselectronica.ui.offer;

import android.content.Context;
import android.os.Bundle;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface OfferContract {

    interface OfferPresenter extends BaseContract<OfferView> {
        void getUrlFromBundle(Bundle bundle);
    }

    interface OfferView extends BaseView {
        void loadValidURL(String url);
        void showAlertDialog(Context context, String msg);
        void startDashboardFragment();
    }
}
