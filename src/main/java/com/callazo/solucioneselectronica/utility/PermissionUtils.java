/*
 * Checks runtime permissions and asks for storage and camera access through the rebus permission
 * library, showing explanatory dialogs when the storage permission is refused. The two asking
 * methods share one callback pattern: a refusal marked permanent leads to a dialog that opens the
 * app's settings page, and a plain refusal leads to a dialog whose OK asks for storage again. The
 * dialogs and askers call each other, so the cycle can repeat for as long as the user keeps
 * choosing OK.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class PermissionUtils {

    /**
     * Below API 23 permissions are granted at install time, so this returns true without checking.
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only if every listed permission is granted; an empty list gives true.
     */
    public static boolean isGranted(Context context, PermissionEnum... permission) {
        for (PermissionEnum p : permission) {
            if (!isGranted(context, p))
                return false;
        }
        return true;
    }

    /**
     * Asks for storage and camera together. A dialog appears only when the first refused entry is
     * WRITE_EXTERNAL_STORAGE, so a refused camera alone passes silently.
     */
    public static void checkBYIPermission(final Activity mActivity) {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                .askAgain(true)
                .callback((granted, denied, deniedForever, others) -> {
                    // A permanent refusal takes precedence over a plain one.
                    if (deniedForever.size() > 0 && deniedForever.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                        showDialogDeniedForever(mActivity);
                    } else if (denied.size() > 0 && denied.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                        showDialog(mActivity);
                    }
                })
                .askAgainCallback(response -> showDialogDeniedForever(mActivity))
                .ask(mActivity);
    }

    public static void checkWriteStoragePermission(final Activity mActivity) {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .callback((granted, denied, deniedForever, others) -> {
                    if (deniedForever.size() > 0 && deniedForever.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                        showDialogDeniedForever(mActivity);
                    } else if (denied.size() > 0 && denied.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                        showDialog(mActivity);
                    }
                })
                .askAgainCallback(response -> showDialogDeniedForever(mActivity))
                .ask(mActivity);
    }

    public static void showDialog(final Activity mActivity) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.write_storage_permission_needeed)
                .setMessage(R.string.allow_permission_msg)
                .setPositiveButton(mActivity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    // OK asks again for storage only, not camera.
                    checkWriteStoragePermission(mActivity);
                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showDialogDeniedForever(final Activity mActivity) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.write_storage_permission_needeed)
                .setMessage(R.string.write_storage_permission_message)
                .setPositiveButton(mActivity.getString(R.string.text_ok), (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    intent.setData(uri);

                    // Only HomeActivity and ProductDetailActivity start the settings page, with
                    // request code 456 so their result handler can recognise it; from any other
                    // activity OK only dismisses the dialog.
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).myStartActivityForResult(intent, 456);
                    } else if (mActivity instanceof ProductDetailActivity) {
                        ((ProductDetailActivity) mActivity).myStartActivityForResult(intent, 456);
                    }

                })
                .setNegativeButton(R.string.not_now, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
