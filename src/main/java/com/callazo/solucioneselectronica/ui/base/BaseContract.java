/*
 * Declares what a base screen calls on its presenter: attach it, give it a context and
 * preferences, detach it on destroy, and route activity results.
 */
package com.callazo.solucioneselectronica.ui.base;

import android.content.Context;
import android.content.Intent;

import com.callazo.solucioneselectronica.utility.UserPreferences;

public interface BaseContract<V extends BaseView> {
    void attach(V mView);

    void setContext(Context context);

    void setPreference(UserPreferences preferences);

    void detach();

    boolean isAttach();

    boolean isTabDevice();
    void myOnActivityResult(int requestCode, int resultCode, Intent data);
    boolean shouldRegisterForActivityResult();
}
