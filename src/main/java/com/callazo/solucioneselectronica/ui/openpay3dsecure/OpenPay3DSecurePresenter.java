/*
 * Builds one cookie as "name=value; domain=..." from stored preferences and writes it into the
 * shared WebView CookieManager for the given URL, so WebView requests to that URL carry it.
 */
package com.callazo.solucioneselectronica.ui.openpay3dsecure;

import android.webkit.CookieManager;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class OpenPay3DSecurePresenter extends BasePresenter<OpenPay3DSecureContract.OpenPay3DSecureView> implements OpenPay3DSecureContract.OpenPay3DSecurePresenter {

    @Override
    public void cookieInitialization(String url) {

        CookieManager cookieManager = CookieManager.getInstance();

        String setCookie = getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; domain=" + getPreference().getCookieDomain();
        cookieManager.setCookie(url, setCookie);

    }
}
