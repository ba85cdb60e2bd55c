/*
 * Implements CookieStore over the in-memory store of a default CookieManager, and persists one
 * session cookie as JSON in private SharedPreferences. The constructor restores that cookie. add
 * keys every cookie by a URI built from its own domain; for a cookie named sessionId it also
 * replaces the old copy and rewrites the saved JSON. PHPSESSID cookies whose domain appears in the
 * base URL are also copied into UserPreferences. Reads and removals delegate unchanged.
 */
package com.callazo.solucioneselectronica.volley;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookie implements CookieStore {

    private static final String JSON_COOKIE = "json_cookie";
    private static final String PREFS_FILE_NAME = "cookie_prefs";
    private CookieStore mCookieStore;
    private Context mContext;

    public PersistentCookie(Context context) {
        // The application context is kept so the store does not hold an Activity alive.
        this.mContext = context.getApplicationContext();
        CookieManager cookieManager = new CookieManager(); // default implementation
        mCookieStore = cookieManager.getCookieStore();
        final SharedPreferences prefs = getSharedPreferences();
        // get the saved cookie
        String serializedCookie = prefs.getString(JSON_COOKIE, "");
        if (serializedCookie != null && !serializedCookie.isEmpty()) {
            // if saved cookie is usable then add it to the cookie store
            HttpCookie cookie = new Gson().fromJson(serializedCookie, HttpCookie.class);
            // The restored cookie is keyed by a URI built from its domain, the same key add uses,
            // so the cookie's domain must be non-null for URI.create.
            mCookieStore.add(URI.create(cookie.getDomain()), cookie);
        }
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void add(URI uri, HttpCookie httpCookie) {
        // Removing with the new cookie drops any stored cookie equal to it (same name, domain and
        // path) before the fresh value is added. The single JSON key is then overwritten.
        if (httpCookie.getName().equals("sessionId")){
            remove(URI.create(httpCookie.getDomain()), httpCookie);
            saveCookieSession(httpCookie);
        }

        // The uri argument is ignored; the key is always derived from the cookie's domain.
        mCookieStore.add(URI.create(httpCookie.getDomain()), httpCookie);

        saveCookies(httpCookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mCookieStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mCookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mCookieStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie httpCookie) {
        return mCookieStore.remove(uri, httpCookie);
    }

    @Override
    public boolean removeAll() {
        return mCookieStore.removeAll();
    }

    // Stores the session cookie as JSON so it can be restored on the next start
    private void saveCookieSession(HttpCookie httpCookie) {
        String serializeCookie = new Gson().toJson(httpCookie);//Using Gson library
        // save the data using SharedPreferences as it is a simple key-value storage
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(JSON_COOKIE, serializeCookie);
        editor.apply();
    }

    public void removeCookiesPreference() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(JSON_COOKIE);
        editor.apply();
        removeAll();
        // Every delegating method dereferences mCookieStore, so no other method may be called on
        // this instance after this one.
        mCookieStore = null;
    }

    private void saveCookies(HttpCookie cookie) {
        UserPreferences preferences = new UserPreferences(mContext);
        if (cookie != null) {
            if (preferences.getBaseUrl().contains(cookie.getDomain()) && cookie.getName().equals("PHPSESSID")) {
                preferences.setCookies(cookie.getName(), cookie.getValue(), cookie.getDomain());
                Utils.showLog("VolleySingleton", "R-Cookies : " + cookie.getName() + "\t" + cookie.getValue() + "\t" + cookie.getDomain());
            }
        } else {
            Utils.showLog("VolleySingleton", "R-Cookies : Cookie is null.");
        }
    }
}
