package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callazo.solucioneselectronica.R;

/**
 * Window setup and screen transition animations. The Context arguments must be Activities; the
 * animations are meant to be called right after startActivity or finish.
 */
public class ActivityUtils {

    /**
     * The new screen comes in from the right, the current one leaves to the left.
     */
    public static void activitySlideInRightAnimation(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The new screen comes in from the left, the current one leaves to the right.
     */
    public static void activitySlideInLeftAnimation(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * The closing screen leaves to the right, uncovering the one beneath from the left.
     */
    public static void activitySlideOutRightAnimation(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Hides the navigation bar; a swipe from the edge shows it again for a moment.
     */
    public static void hideSystemUI(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Paints the status bar with the stored theme colour.
     */
    public static void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(new UserPreferences(activity).getThemeColor()));
    }
}
