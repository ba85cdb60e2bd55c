/*
 * Shows a long-duration Snackbar whose content is a custom layout tinted with the stored theme
 * color. The bar's own message text is hidden, and the custom view is inserted at the front of the
 * snackbar layout. Its dismiss label shows the login string and calls the listener's onDismiss
 * before closing the bar. The action label is set up with a click that calls onAction and closes
 * the bar, but it is left hidden.
 */
package com.callazo.solucioneselectronica.customviews;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnSnackBarListener;
import com.callazo.solucioneselectronica.utility.UserPreferences;

public class CustomSnackbar {

    public static void showLoginSnackbar(Activity activity, ViewGroup viewGroup,
                                          String content, final OnSnackBarListener onSnackBarListener) {
        // The built-in message is empty and made invisible below; all visible text comes from the
        // custom view.
        Snackbar snackbar = Snackbar.make(viewGroup, "", Snackbar.LENGTH_LONG);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = activity.getLayoutInflater();
        // Inflating without attaching returns the layout's own root, so the lookups below
        // search only the custom view.
        View snackView = mInflater.inflate(R.layout.snack_bar_layout, viewGroup, false);
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // parsable color string.
        snackView.setBackgroundColor(Color.parseColor(new UserPreferences(activity).getThemeColor()));
        TextView tv = snackView.findViewById(R.id.snack_bat_content_tv);
        tv.setText(content);
        TextView actionTextView = snackView.findViewById(R.id.snack_bar_action_tv);
        actionTextView.setVisibility(View.GONE);
        actionTextView.setText(actionTextView.getResources().getString(R.string.login_to_checkout));
        actionTextView.setOnClickListener(v -> {
            onSnackBarListener.onAction();
            snackbar.dismiss();
        });
        TextView dismissTextView = snackView.findViewById(R.id.snack_bar_dismiss_tv);
        dismissTextView.setText(activity.getResources().getString(R.string.login_text));
        dismissTextView.setOnClickListener(v -> {
            onSnackBarListener.onDismiss();
            snackbar.dismiss();
        });
        // Index 0 places the custom view ahead of the snackbar's own children in its layout.
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }
}
