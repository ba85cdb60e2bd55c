package com.callazo.solucioneselectronica.ui.policy;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.GVs;

public class PolicyPresenter extends BasePresenter<PolicyContract.PolicyView> implements PolicyContract.PolicyPresenter {


    @Override
    public String getPrivacyUrl() {
        // Reads the store details that the splash handed on; the fragment calls this twice.
        return GVs.storeDetails.getPrivacyUrl();
    }
}
