/*
 * Callback pair that receives either a request's string result or its Volley error.
 */
package com.callazo.solucioneselectronica.volley;

import com.android.volley.VolleyError;

public interface VolleyCallback {
    void onSuccess(String result);
    void onFailure(VolleyError error);
}
