/*
 * Holds one process-wide Volley RequestQueue and ImageLoader. Creating the queue first installs a
 * JVM-wide CookieHandler backed by PersistentCookie, so every request shares and persists cookies.
 * The package-private add sets a 60-second timeout with no retry and clears the cache. The public
 * add tags requests so cancelPendingRequest can drop them by tag.
 */
package com.callazo.solucioneselectronica.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class VolleySingleton {

    /**
     * 60 × 1000 = 60,000 ms.
     */
    private static final int TIMEOUT = 60 * 1000;
    private static VolleySingleton ourInstance;
    private final Context mContext;
    private final ImageLoader mImageLoader;
    private UserPreferences mPreferences;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        // Only the context from the first getInstance call is kept; contexts passed later are
        // ignored.
        mContext = context;
        mRequestQueue = getRequestQueue();
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache's default sizeOf counts entries, so at most 20 bitmaps are held whatever
            // their size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
        this.mPreferences = new UserPreferences(context);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new VolleySingleton(context);
        }
        return ourInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Installed before the queue exists so all of Volley's HTTP connections use it.
            // ACCEPT_ORIGINAL_SERVER rejects cookies whose domain does not match the responding
            // host.
            CookieHandler.setDefault(new CookieManager(new PersistentCookie(mContext), CookiePolicy.ACCEPT_ORIGINAL_SERVER));
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    <T> void addToRequestQueue(Request<T> req) {
        // A timeout of TIMEOUT ms and no retry, so a request is never sent twice.
        req.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Clears every cached response in the shared queue, not just this request's entry.
        mRequestQueue.getCache().clear();
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        if (tag != null && !tag.isEmpty()) {
            req.setTag(tag);
            getRequestQueue().add(req).addMarker(tag);
        } else {
            // This overload leaves the retry policy and cache untouched, and an untagged request
            // cannot be cancelled by tag.
            getRequestQueue().add(req);
        }
    }

    public void cancelPendingRequest(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public void cancelAllPendingRequest(Context context) {
        if (mRequestQueue != null) {
            // cancelAll matches tags by object, so only requests tagged with this exact context
            // are cancelled, never string-tagged ones.
            mRequestQueue.cancelAll(context);
        }
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
