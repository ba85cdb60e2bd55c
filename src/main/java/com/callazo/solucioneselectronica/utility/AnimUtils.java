package com.callazo.solucioneselectronica.utility;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Wishlist heart animations. Both repeat until the caller clears them with setAnimation(null)
 * once the wishlist request has finished.
 */
public class AnimUtils {

    private static final long PULSE_DURATION = 400;

    /**
     * The heart beats while the product is being added.
     */
    public static void animWishlist(ImageView imageView) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(PULSE_DURATION);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }

    /**
     * The heart fades in and out while the product is being removed.
     */
    public static void animUnWishlist(ImageView imageView) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(PULSE_DURATION);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }
}
