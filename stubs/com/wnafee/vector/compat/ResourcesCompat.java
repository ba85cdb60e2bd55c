// Stand-in for the vector-compat library (com.wnafee.vector.compat, not served): loads a drawable,
// vector or not, through AppCompatResources.
package com.wnafee.vector.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class ResourcesCompat {

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
