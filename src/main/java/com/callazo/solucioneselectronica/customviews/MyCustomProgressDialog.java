/*
 * Wraps an untitled, non-cancelable Dialog that shows a progress spinner tinted with the theme
 * color and a message that starts as the loading string. Setup failures are swallowed, so the
 * other methods check pDialog or catch exceptions and become no-ops instead of crashing. show()
 * posts to the UI thread and does nothing if the activity is finishing or the dialog is already
 * up. hide() dismisses only a showing dialog whose activity is not finishing.
 */
package com.callazo.solucioneselectronica.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.utility.UserPreferences;

public class MyCustomProgressDialog {

    private Dialog pDialog;
    private final Activity mActivity;
    private TextView msgTv;

    ProgressBar progressBar;

    public MyCustomProgressDialog(Activity activity) {
        mActivity=activity;
        // Any exception here is swallowed, and pDialog may then be null or only partly set up.
        try {
            pDialog = new Dialog(activity,R.style.progressDialogStyle);
            View dialogView = View.inflate(activity, R.layout.my_custom_loading_layout, null);

            progressBar = dialogView.findViewById(R.id.custom_progressbar);
            // SRC_IN replaces the spinner's colors with the theme color while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    Color.parseColor(new UserPreferences(activity).getThemeColor()), PorterDuff.Mode.SRC_IN);


            msgTv = dialogView.findViewById(R.id.progress_msg);
            msgTv.setText(activity.getString(R.string.loading));
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.setContentView(dialogView);
            // Starts non-cancelable, so back presses and outside taps do not close it until
            // setCancelable(true) is called.
            pDialog.setCancelable(false);
        } catch (Exception e) {
        }
    }

    public void setDialogMessage(String msg) {
        try {
            if (pDialog == null)
                return;
            msgTv.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        try {
            if (pDialog == null)
                return;
            pDialog.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelable(boolean value) {
        try {
            if (pDialog != null) {
                pDialog.setCancelable(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowingProgressDialog() {
        try {
            if (pDialog != null) {
               return pDialog.isShowing();
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void show() {
        try {
            // runOnUiThread lets background callers show the dialog; on the UI thread the block
            // runs at once.
            mActivity.runOnUiThread(() -> {
                if (!mActivity.isFinishing() && !isShowingProgressDialog()) {
                    try {
                        pDialog.show();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void hide() {

        try {
            // Unlike show(), this runs on the calling thread, and nothing is dismissed while the
            // activity is finishing.
            if (isShowingProgressDialog() && !mActivity.isFinishing() && pDialog != null
                    && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

}
