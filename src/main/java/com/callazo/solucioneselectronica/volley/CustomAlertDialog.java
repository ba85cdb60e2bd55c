/*
 * Builds and shows alert dialogs for an activity: a quantity editor and an email-confirmation
 * prompt with a resend action. Dialogs shown through showAlertDialog are tracked in the shared
 * static sDialog, and showing one first dismisses the previous one. The quantity dialog reports to
 * its listener: an empty string on cancel, or the typed value once it passes validation. The
 * confirmation dialog ignores sDialog; its resend button opens the first href found in the given
 * content.
 */
package com.callazo.solucioneselectronica.volley;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnUpdateQtyListener;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomAlertDialog {

    /**
     * The one dialog most recently shown through showAlertDialog, shared by every call, so a later
     * dialog replaces and dismisses an earlier one.
     */
    private static AlertDialog sDialog;

    private static void showAlertDialog(final Activity activity, final AlertDialog.Builder builder) {
        if (activity == null) {
            return;
        }
        try {
            // The old dialog is dismissed before its reference is overwritten, otherwise it would
            // stay on screen with nothing left pointing at it.
            dismissAlertDialog(activity);
            sDialog = builder.create();
            sDialog.show();
        } catch (Exception e) {
            // Failures from create or show are printed and swallowed, so the caller gets no signal
            // that nothing appeared.
            e.printStackTrace();
        }
    }

    private static void dismissAlertDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (sDialog != null) {
                sDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showQtyUpdateDialog(final Activity activity, final String itemName, final String itemData, final OnUpdateQtyListener onUpdateQtyListener) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(itemName);
        LayoutInflater inf = activity.getLayoutInflater();
        // The decor view is passed only so the layout params resolve; attachToRoot is false
        // because the builder attaches the view itself.
        final View view = inf.inflate(R.layout.update_qty_layout, (ViewGroup) activity.getWindow().getDecorView(), false);
        builder.setView(view);
        builder.setCancelable(false);
        TextInputEditText etUpdateQty = (TextInputEditText) view.findViewById(R.id.et_update_qty);
        etUpdateQty.setText(itemData);
        UserPreferences preferences = new UserPreferences(activity);
        // The theme colour goes into an HTML font tag so both button labels render bold in that
        // colour after Html.fromHtml.
        String setColor = "<b><font color='" + preferences.getThemeColor() + "'>";
        String text = setColor + activity.getResources().getString(R.string.text_ok) + "</font></b>";
        String text1 = setColor + activity.getResources().getString(R.string.text_cancel) + "</font></b>";
        builder.setNegativeButton(Html.fromHtml(text1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onUpdateQtyListener.validUserInput("");
                dialog.dismiss();
            }
        });

        // The real click handling is attached after show() so that invalid input keeps the dialog open
        builder.setPositiveButton(Html.fromHtml(text), (dialog, which) -> {
        });

        // Cancel reports the same empty string as the negative button, so the listener sees a
        // single "no value" case.
        builder.setOnCancelListener(dialog -> onUpdateQtyListener.validUserInput(""));

        // Showing and looking up the button happen together on the UI thread, because getButton
        // returns the button only after the dialog has been shown.
        activity.runOnUiThread(() -> {
            showAlertDialog(activity, builder);
            Button button = sDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Replacing the button's own click listener stops AlertDialog's automatic dismiss, so
            // the dialog closes only through the explicit dismiss below.
            button.setOnClickListener(view1 -> {
                TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.et_update_qty);
                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.qty_dialog_text_input_layout);
                String value = editText.getText().toString();
                boolean error = false;
                String errorText = activity.getString(R.string.invalid_qty);
                // Only two inputs are rejected: "" gets the empty error and exactly "0" gets the
                // zero error. "5" or "00" pass, for example, and reach validUserInput unchanged.
                if (value.isEmpty()) {
                    errorText = activity.getString(R.string.qty_can_not_empty);
                    error = true;
                } else if (value.equals("0")) {
                    errorText = activity.getString(R.string.qty_can_not_0);
                    error = true;
                }
                if (error) {
                    textInputLayout.setError(errorText);
                } else {
                    onUpdateQtyListener.validUserInput(value);
                    sDialog.dismiss();
                }
            });
        });
    }


    /**
     * The dialog text comes from a string resource; content is used only to find the link for the
     * resend button.
     */
    public static void showHtmlContentDialog(final Activity activity, final String content) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.email_confirmation));
        LayoutInflater inf = activity.getLayoutInflater();
        final View view = inf.inflate(R.layout.alert_dialog_layout_for_html, null);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_content);
        String message = activity.getString(R.string.emal_confirmation_msg);
        tvMessage.setText(Html.fromHtml(message));
        builder.setView(view);
        builder.setCancelable(false);
        builder.setNegativeButton(activity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(activity.getString(R.string.text_resend), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String link = getLink(content);
                if (link != null) {
                    startWeb(activity, link);
                }
            }
        });
        // Shown straight from the builder, so this dialog is never stored in sDialog and a later
        // showAlertDialog call does not dismiss it.
        builder.show();
    }

    private static String getLink(String data) {
        // The lazy group stops at the first closing quote, so for `<a href="x">y</a>` the result
        // is x. Only the first match is used, and null comes back when there is none.
        final Pattern pattern = Pattern.compile("href=\"(.*?)\"");
        final Matcher matcher = pattern.matcher(data);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    private static void startWeb(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no installed app can view the parsed
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
