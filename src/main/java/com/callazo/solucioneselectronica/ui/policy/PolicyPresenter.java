package com.callazo.solucioneselectronica.ui.policy;

import com.callazo.solucioneselectronica.pojo.ModelStoreDetails;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class PolicyPresenter extends BasePresenter<PolicyContract.PolicyView> implements PolicyContract.PolicyPresenter {


    @Override
    public String getPrivacyUrl() {
        // Each call reads a newly constructed ModelStoreDetails, and the fragment calls this
        // twice.
        return new ModelStoreDetails().getPrivacyUrl();
    }
}
