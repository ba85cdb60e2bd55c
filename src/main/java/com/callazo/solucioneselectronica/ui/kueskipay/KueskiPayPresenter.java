/*
 * Writes one cookie, formatted "name=value; domain=domain" from stored preferences, into the web
 * view's shared cookie store for the given address.
 */
package com.callazo.solucioneselectronica.ui.kueskipay;

import android.webkit.CookieManager;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class KueskiPayPresenter extends BasePresenter<KueskiPayContract.KueskiPayView> implements KueskiPayContract.KueskiPayPresenter {

    @Override
    public void cookieInitialization(String url) {
        CookieManager.getInstance().setCookie(url, getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; " + "domain=" + getPreference().getCookieDomain());
    }
}
