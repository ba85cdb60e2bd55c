/*
 * Links the policy screen to a presenter that supplies its privacy content; the view adds nothing
 * to BaseView.
 */
package com.callazo.solucioneselectronica.ui.policy;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface PolicyContract {

    interface PolicyView extends BaseView {

    }

    interface PolicyPresenter extends BaseContract<PolicyView> {
        String getPrivacyUrl();
    }
}
