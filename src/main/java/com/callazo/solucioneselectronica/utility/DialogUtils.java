package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.MyCustomProgressDialog;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;

import rebus.permissionutils.AskAgainCallback;

/**
 * The app's alert and progress dialogs. The int argument of the alerts is the colour of their
 * buttons (callers pass the stored secondary colour). Showing an alert first hides the progress
 * dialog, so an error never stays hidden behind it.
 */
public class DialogUtils {

    /**
     * Only the most recently shown progress dialog is held; hideProgressDialog hides that one.
     */
    private static MyCustomProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        progressDialog = new MyCustomProgressDialog((Activity) context);
        progressDialog.setDialogMessage(message);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
    }

    /**
     * An alert with a single OK button that just closes it.
     */
    public static void showSimpleDialog(Context context, String title, String message, int color) {
        show(newBuilder(context, title, message)
                .setPositiveButton(context.getString(R.string.text_ok), (dialog, which) -> dialog.dismiss()), color);
    }

    /**
     * Reports a failed request; the title comes from the caller, possibly from the server.
     */
    public static void showErrorDialog(Context context, String title, String message, int color) {
        showSimpleDialog(context, title, message, color);
    }

    /**
     * Reports that the server could not be reached.
     */
    public static void showConnectionErrorDialog(Context context, String title, String message, int color) {
        showSimpleDialog(context, title, message, color);
    }

    /**
     * Replaces the loading dialog of a request that timed out by an alert asking the user to try
     * again.
     */
    public static void changeToRetryDialog(Activity activity, String title, String message, int color) {
        showSimpleDialog(activity, title, message, color);
    }

    /**
     * Tells that the dashboard cannot be shown as the store configured it.
     */
    public static void showDashboardValidationDialog(AppCompatActivity activity, String title, String message, int color) {
        show(newBuilder(activity, title, message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.text_ok), (dialog, which) -> dialog.dismiss()), color);
    }

    /**
     * An untitled message whose OK button closes the activity.
     */
    public static void showDialogToFinishActivity(Activity activity, String message, int color) {
        show(newBuilder(activity, null, message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }), color);
    }

    /**
     * The shop's app extension is switched off on the server, so the app cannot be used: OK
     * closes every screen of the app.
     */
    public static void showExtensionDisableDialog(Activity activity, String title, String message, int color) {
        show(newBuilder(activity, title, message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    activity.finishAffinity();
                }), color);
    }

    /**
     * An alert shown with the alert icon.
     */
    public static void showImageDialog(Activity activity, String title, String message, int color) {
        show(newBuilder(activity, title, message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(activity.getString(R.string.text_ok), (dialog, which) -> dialog.dismiss()), color);
    }

    /**
     * A message whose only button calls onPositiveClick; it cannot be dismissed otherwise.
     */
    public static void showSingleCallBackAlertDialog(Context context, String title, String message, int color,
                                                     OnDialogClickListener listener) {
        show(newBuilder(context, title, message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPositiveClick();
                }), color);
    }

    /**
     * OK calls onPositiveClick and Cancel calls onNegativeClick; it cannot be dismissed otherwise.
     */
    public static void showTwoCallBackAlertDialog(Context context, String title, String message, int color,
                                                  OnDialogClickListener listener) {
        show(newBuilder(context, title, message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPositiveClick();
                })
                .setNegativeButton(context.getString(R.string.text_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNegativeClick();
                }), color);
    }

    /**
     * Asks whether the cart lines added offline are sent now (positive) or dropped (negative).
     */
    public static void showAlertDialogToSyncOfflineCart(Activity activity, String title, String message, int color,
                                                        OnDialogClickListener listener) {
        showTwoCallBackAlertDialog(activity, title, message, color, listener);
    }

    /**
     * Explains a denied permission; OK asks for it again, Cancel gives up.
     */
    public static void showAskAgainPermissionDialog(Context context, String title, String message, int color,
                                                    AskAgainCallback.UserResponse response) {
        show(newBuilder(context, title, message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    response.result(true);
                })
                .setNegativeButton(context.getString(R.string.text_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    response.result(false);
                }), color);
    }

    private static AlertDialog.Builder newBuilder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        return builder.setMessage(message);
    }

    private static void show(AlertDialog.Builder builder, int color) {
        hideProgressDialog();
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons exist only once the dialog is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
