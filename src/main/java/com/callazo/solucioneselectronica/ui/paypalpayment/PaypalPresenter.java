/*
 * Sets the stored session cookie for the payment URL in the app's WebView cookie store before the
 * page loads.
 */
package com.callazo.solucioneselectronica.ui.paypalpayment;

import android.webkit.CookieManager;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class PaypalPresenter extends BasePresenter<PaypalContract.PaypalView> implements PaypalContract.PaypalPresenter {
    public PaypalPresenter() {
    }

    @Override
    public void cookieInitialization(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // With stored name N, value V and domain D the cookie string is "N=V; domain=D".
        cookieManager.setCookie(url, getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; domain=" + getPreference().getCookieDomain());
    }
}
