// Stand-in for Google Analytics (play-services-analytics-impl, not served): keeps the trackers and
// the hits they send in memory and writes each hit to the log; nothing goes over the network.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide analytics instance: makes trackers and keeps every hit they send.
 */
public class GoogleAnalytics {

    private static final String TAG = "GAv4";
    private static GoogleAnalytics sInstance;

    private final Context mContext;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private int mStartedActivities;

    private GoogleAnalytics(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics(context);
        }
        return sInstance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public void reportActivityStart(Activity activity) {
        mStartedActivities++;
        Log.v(TAG, "activity start " + activity.getClass().getName() + ", started: " + mStartedActivities);
    }

    public void reportActivityStop(Activity activity) {
        mStartedActivities = Math.max(0, mStartedActivities - 1);
        Log.v(TAG, "activity stop " + activity.getClass().getName() + ", started: " + mStartedActivities);
    }

    /** Called by Tracker.send: keeps the hit and logs it. */
    synchronized void keepHit(Map<String, String> hit) {
        mHits.add(hit);
        Log.i(TAG, "hit " + mHits.size() + " from " + mContext.getPackageName() + ": " + hit);
    }
}
