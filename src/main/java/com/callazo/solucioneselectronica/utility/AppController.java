package com.callazo.solucioneselectronica.utility;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The Application: sets up analytics and the image loader once per process and gives static
 * access to itself.
 */
public class AppController extends Application {

    private static AppController mInstance;
    public static FirebaseAnalytics mFirebaseAnalytics;
    private static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Used by MessageService to load notification images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static synchronized Context getInstance() {
        return mInstance;
    }

    public static synchronized AppController getClassInstance() {
        return mInstance;
    }

    /**
     * The Google Analytics tracker for the store's analytics key, or GVs.TRACKER_ID while the
     * store has sent none; created on first use.
     */
    public static synchronized Tracker getTracker() {
        if (mTracker == null) {
            String trackerId = new UserPreferences(mInstance).getGoogleAnalyticKey();
            mTracker = GoogleAnalytics.getInstance(mInstance).newTracker(trackerId.isEmpty() ? GVs.TRACKER_ID : trackerId);
        }
        return mTracker;
    }

    public void trackEvent(String eventName, Bundle params) {
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    /**
     * Wipes the app's files, databases and preferences; the system then stops the app.
     */
    public static void deleteAppData(Context context) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
    }
}
