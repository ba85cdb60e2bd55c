/*
 * Turns an error from a Volley request into an alert dialog and returns the message shown.
 * Timeouts and null errors get a retry dialog. NetworkError hides the progress dialog and shows
 * either server-unreachable or no-internet text, chosen from the error's message. ServerError and
 * AuthFailureError get text derived from the HTTP status code. Any other type shows no dialog and
 * returns the generic unexpected-error text.
 */
package com.callazo.solucioneselectronica.volley;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.HashMap;

public class VolleyErrorHelper {

    public static String getMessage(Activity activity, Object error) {
        UserPreferences preferences = new UserPreferences(activity);
        if (activity == null) {
            return null;
        }
        String title = activity.getString(R.string.alert);
        String message = activity.getString(R.string.unexpected_error);
        if (error == null) {
            DialogUtils.changeToRetryDialog(activity, title, message, Color.parseColor(preferences.getSecondaryColor()));
            return message;
        }
        // TimeoutError is tested first so a timeout gets the retry dialog rather than the
        // connection-error dialog.
        if ((error instanceof TimeoutError)) {
            title = activity.getString(R.string.dialog_title_timeout);
            message = activity.getString(R.string.connection_time_out_msg);
            DialogUtils.changeToRetryDialog(activity, title, message, Color.parseColor(preferences.getSecondaryColor()));
        } else if (isNetworkProblem(error)) {
            DialogUtils.hideProgressDialog();
            String mError = ((VolleyError) error).getMessage();
            // Messages containing "No route to host", "server failed" or "Handshake failed" count
            // as server unreachable. Any other message, including "SSLHandshakeException" or a
            // null message, falls through to the no-internet text.
            if (mError != null && (mError.contains("No route to host") || mError.contains("server failed"))) {
                title = activity.getString(R.string.server_unreachable);
                message = activity.getString(R.string.server_unreachable_msg);
            } else if (mError != null && mError.contains("Handshake failed")) {
                title = activity.getString(R.string.server_unreachable);
                message = activity.getString(R.string.server_unreachable_msg);
            } else if (mError != null && mError.contains("SSLHandshakeException")) {
                title = activity.getString(R.string.no_internet_connection);
                message = activity.getString(R.string.no_internet_long_content);
            } else {
                title = activity.getString(R.string.no_internet_connection);
                message = activity.getString(R.string.no_internet_long_content);
            }
            DialogUtils.showConnectionErrorDialog(activity, title, message, Color.parseColor(preferences.getSecondaryColor()));

        } else if (isServerProblem(error)) {
            title = activity.getString(R.string.server_unreachable);
            // handleServerError reads error.networkResponse, so this branch relies on the error
            // carrying a response.
            message = handleServerError(activity, error);
            DialogUtils.hideProgressDialog();
            DialogUtils.showConnectionErrorDialog(activity, title, message, Color.parseColor(preferences.getSecondaryColor()));
        }
        return message;
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    private static String handleServerError(Activity activity, final Object err) {
        VolleyError error = (VolleyError) err;
        NetworkResponse response = error.networkResponse;
        String errorMessage = activity.getString(R.string.unknown_error);

        // For example, 503 gives the service-unavailable text and 500 the server-error text. 401,
        // 404 and 422 read the body, and any other code, such as 403, gives the generic
        // unexpected-error text.
        switch (response.statusCode) {
            case 503:
                errorMessage = activity.getString(R.string.service_unavailable_msg);
                break;
            case 500:
                errorMessage = activity.getString(R.string.sever_unexpected_error);
                break;
            case 422:
            case 404:
            case 401:
                // These responses carry a JSON body with an "error" field
                try {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String json = new String(response.data);
                    Gson gson = new Gson();
                    // The body must be a flat JSON object of strings: {"error":"Invalid token"}
                    // yields "Invalid token". A body without an error key keeps unknown_error. A
                    // body that does not parse as a map of strings lands in the catch and uses the
                    // exception message instead.
                    HashMap<String, String> result = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    if (result != null && result.containsKey("error")) {
                        errorMessage = result.get("error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = error.getMessage();
                }
                break;

            default:
                errorMessage = activity.getString(R.string.unexpected_error);
        }

        // Covers a null or empty message, such as a null getMessage() in the catch or an empty
        // "error" value, by falling back to the service-unavailable text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getString(R.string.service_unavailable_msg);
        }

        return errorMessage;
    }

}
