/*
 * Turns an epoch timestamp into a short relative phrase such as just now, N minutes ago or
 * yesterday, taken from the activity's string resources. Past times fall into fixed buckets; zero,
 * negative and future values use the platform's relative span text instead.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;

import com.callazo.solucioneselectronica.R;

public class TimeUtils {
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(Activity activity, long timestamp) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds, e.g. 5,000 becomes
        // 5,000,000.
        if (timestamp < 1000000000000L)
            timestamp *= 1000;
        long now = System.currentTimeMillis();
        // Zero, negative and future times skip the buckets and go to
        // DateUtils.getRelativeTimeSpanString, which measures against the current time.
        if (timestamp <= now && timestamp > 0) {
            final long diff = now - timestamp;
            if (diff < MINUTE_MILLIS) {
                return activity.getResources().getString(R.string.just_now);
            } else if (diff < 2 * MINUTE_MILLIS) {
                return activity.getResources().getString(R.string.a_minute_ago);
            } else if (diff < 50 * MINUTE_MILLIS) {
                // Integer division floors each count: a diff of 150,000 ms gives 2 minutes, and 60
                // hours falls past the 48-hour bucket and gives 2 days.
                return diff / MINUTE_MILLIS + " " + activity.getResources().getString(R.string.minutes_ago);
            } else if (diff < 90 * MINUTE_MILLIS) {
                return activity.getResources().getString(R.string.an_hour_ago);
            } else if (diff < 24 * HOUR_MILLIS) {
                return diff / HOUR_MILLIS + " " + activity.getResources().getString(R.string.hours_ago);
            } else if (diff < 48 * HOUR_MILLIS) {
                return activity.getResources().getString(R.string.yesterday);
            } else {
                return diff / DAY_MILLIS + " " + activity.getResources().getString(R.string.days_ago);
            }
        } else {
            return String.valueOf(android.text.format.DateUtils.getRelativeTimeSpanString(timestamp));
        }
    }
}
