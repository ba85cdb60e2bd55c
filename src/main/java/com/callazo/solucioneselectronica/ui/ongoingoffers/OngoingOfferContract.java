/*
 * Defines the ongoing-offers screen: the presenter fetches offers, and the view receives the
 * parsed list through onOngoingOfferSuccess.
 */
package com.callazo.solucioneselectronica.ui.ongoingoffers;

import com.callazo.solucioneselectronica.pojo.ModelOngoingOffer;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface OngoingOfferContract {

    interface OngoingOfferPresenter extends BaseContract<OngoingOfferView> {
        void getOngoingOffers();
    }

    interface OngoingOfferView extends BaseView {
        void onOngoingOfferSuccess(ArrayList<ModelOngoingOffer> offerList);
    }
}
