/*
 * Lists the callbacks a presenter can make on any base screen: logging, toasts, empty-state and
 * progress feedback, and the activity-result hooks forwarded to the presenter.
 */
package com.callazo.solucioneselectronica.ui.base;

import android.content.Intent;

public interface BaseView {
    void initThemeSetup();

    void showLog(String msg);

    void showToast(String msg);

    void showNoDataLayout();

    void hideNoDataLayout();

    void hideLoadingDialog();

    void showProgressDialog(String msg, boolean isCancelable);
    void myOnActivityResult(int requestCode, int resultCode, Intent data);
    boolean shouldRegisterForActivityResult();
}
