package com.callazo.solucioneselectronica.utility;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Reports screen views, and optionally an event on that screen, to Google Analytics.
 */
public class GoogleAnalyticsHandler {

    /**
     * The screen name stays set on the shared tracker, so later hits, including the event the
     * other overload sends, count against this screen.
     */
    public static void setScreenName(String screenName) {
        Tracker tracker = AppController.getTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Reports the screen view, then an event with the given category, action and label.
     */
    public static void setScreenName(String screenName, String category, String action, String label) {
        setScreenName(screenName);
        AppController.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
