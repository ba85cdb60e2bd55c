package com.callazo.solucioneselectronica.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.callazo.solucioneselectronica.utility.AppController;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.net.CookieHandler;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit used for the multipart cart calls. Requests go through the process-wide
 * CookieHandler that VolleySingleton installs, so they carry the same session cookie as Volley.
 */
public class RetrofitClientInstance {

    /**
     * Seconds, used alike for the connect, read and write timeouts.
     */
    private static final int TIMEOUT = 60;
    private static OkHttpClient sClient;

    /**
     * @return a Retrofit on the base url kept in the preferences
     */
    public static Retrofit getRetrofitInstance() {
        // Reads the base url on every call, so a changed url applies to the next Retrofit made.
        return getRetrofitInstance(new UserPreferences(AppController.getInstance()).getBaseUrl());
    }

    /**
     * @param url base url; the services post to it directly (ApiConstants.END_URL)
     */
    public static Retrofit getRetrofitInstance(String url) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the url's path does not
        // end in "/". A new Retrofit is built on each call, and all of them share one
        // OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(getClient())
                // Android's Retrofit calls back on the main thread; said outright so any host does the same
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        CookieHandler cookieHandler = CookieHandler.getDefault();
                        // When no default handler is installed, cookies are neither sent nor
                        // stored.
                        if (cookieHandler != null) {
                            // Asks the shared jar which headers to send for this URI. The empty
                            // map offers it no request headers to go on.
                            Map<String, List<String>> cookies = cookieHandler.get(request.url().uri(),
                                    Collections.<String, List<String>>emptyMap());
                            Request.Builder builder = request.newBuilder();
                            for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                                for (String value : entry.getValue()) {
                                    // addHeader appends, so a header the request already carries
                                    // stays beside these.
                                    builder.addHeader(entry.getKey(), value);
                                }
                            }
                            request = builder.build();
                        }
                        // Logged after the cookies are added, so the log shows the request as it
                        // is sent.
                        RetroUtils.logParams(request);
                        Response response = chain.proceed(request);
                        if (cookieHandler != null) {
                            // Stores the final response's headers so that any Set-Cookie updates
                            // the jar that Volley also reads.
                            cookieHandler.put(request.url().uri(), response.headers().toMultimap());
                        }
                        return response;
                    })
                    .build();
        }
        return sClient;
    }
}
