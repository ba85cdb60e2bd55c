// Stand-in for Google Analytics' Tracker (play-services-analytics-impl, not served): merges its own
// parameters into each hit and hands the hit to GoogleAnalytics, which keeps and logs it.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits for one tracking id; the screen name set here goes with every later hit.
 */
public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mParams = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mParams.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mAnalytics.keepHit(hit);
    }
}
