/*
 * Stateless static helpers used across the app's screens for connectivity checks, keyboard
 * control, display size, asset reading, analytics, toasts, snackbars and slide animations. Nothing
 * is kept in instance state: GetScreenSize writes the pixel size into the shared GVs fields, and
 * several helpers read colors from UserPreferences. Each slide-in/slide-out pair is meant to be
 * called alternately on the same views. Each call is guarded by the target view's visibility, so a
 * repeated call does nothing.
 */
package com.callazo.solucioneselectronica.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDialogDismissListener;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Functions {

    /**
     * Returns true when any reported network of type WIFI or MOBILE is connected; other types such
     * as Ethernet are ignored. When neither is connected it also shows the no-internet toast,
     * except on SplashActivity, so callers only need to branch on the result.
     */
    public static boolean isNetworkAvailable(Activity mActivity) {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean isWifiConnected = false;
        boolean isMobileConnected = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    isWifiConnected = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    isMobileConnected = true;
        }
        if (!(isWifiConnected || isMobileConnected)) {
            if (!(mActivity instanceof SplashActivity)) {
                Toast.makeText(mActivity, mActivity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
        return isWifiConnected || isMobileConnected;
    }

    /**
     * Logs the package name and, for each signature the app is signed with, a Base64 string of its
     * SHA digest to the verbose log. Any failure is only printed and nothing is returned.
     */
    public static void printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Log.v("FBLogin", "Package Name : " + packageName);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));
                Log.v("FBLogin", "Key Hash : " + key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to a Handler created on the calling thread, so this must be called from a thread with
     * a Looper, normally the main thread. Focus is read later, when the posted work runs, and
     * nothing happens if no view has focus then.
     */
    public static void hideKeyboard(final Activity activity) {
        new Handler().post(() -> {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    /**
     * Requests the soft keyboard for editText on the UI thread and ignores a null activity; the
     * field should already have focus for the request to take effect.
     */
    public static void showKeyboard(final Activity activity, final EditText editText) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /**
     * Toggles the keyboard with SHOW_FORCED rather than targeting a view, so if the keyboard is
     * already showing this call hides it.
     */
    public static void showKeyboard(final Activity activity) {
        if (activity != null) {
            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Stores the default display's size in pixels in GVs.width and GVs.height for other code to
     * read, and logs the density and dpi.
     */
    public static void GetScreenSize(Activity mActivity) {
        // To Get Device width and Height in pixel
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = mActivity.getWindowManager().getDefaultDisplay();

        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Density in float value
        float density = metrics.density;
        // Density in dpi
        float Mydpi = metrics.densityDpi;

        //to get the Device height and width
        @SuppressWarnings("deprecation")
        int width = display.getWidth();
        GVs.width = width;
        @SuppressWarnings("deprecation")
        int height = display.getHeight();
        GVs.height = height;

        Log.e("Density:", "Device Density=" + density + "---" + Mydpi + "Height=" + height + "Width=" + width);
    }

    /**
     * Reads a whole asset as UTF-8 text, sizing the buffer from available() and doing a single
     * read; returns null if the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Activity mActivity, String fileName) {
        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static void ShowAlertDialog(final Activity mActivity, String title, String message) {
        DialogUtils.showSimpleDialog(mActivity, title, message, 1111);
    }

    /**
     * Tints the dialog with the stored secondary color; Color.parseColor throws
     * IllegalArgumentException if the stored value is not a parseable color.
     */
    public static void showExtensionDisabled(final Activity mActivity) {
        UserPreferences userPreferences = new UserPreferences(mActivity);
        DialogUtils.showExtensionDisableDialog(mActivity,
                mActivity.getString(R.string.extension_desable_title),
                mActivity.getString(R.string.extension_desable_msg), Color.parseColor(userPreferences.getSecondaryColor()));
    }


    /**
     * Sends a screen-view hit named by the string resource fragment_screen_id. A null fragment or
     * a null tracker skips the hit, and the fragment must be attached because getActivity() is
     * dereferenced.
     */
    public static void setCurrentFragmentName(Fragment fragment, int fragment_screen_id) {
        if (fragment != null) {
            Tracker t = AppController.getTracker();
            if (t != null) {
                t.setScreenName(fragment.getActivity().getString(fragment_screen_id));
                t.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    public static int getAndroidSDKVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    /**
     * Scans the price for runs of characters that are not digits, dots, commas or whitespace. The
     * * also yields empty matches, which are skipped, and with no groups the inner loop only
     * checks group 0. The last non-empty run wins: "$ 1,299.00" gives "$", "1.200 kr" gives "kr",
     * and a bare number gives "".
     */
    public static String getCurrencyCode(String price) {
        String currencyCode = "";
        try {
            Pattern pattern = Pattern.compile("[^0-9\\.,\\s]*");
            Matcher matcher = pattern.matcher(price);
            while (matcher.find()) {
                for (int i = 0; i < matcher.groupCount() + 1; i++) {
                    if (!Objects.requireNonNull(matcher.group(i)).isEmpty()) {
                        currencyCode = matcher.group(i);
                        Log.v("Currency Code", matcher.group(i));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currencyCode;
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged; an empty or null str
     * throws.
     */
    public static String capitalizeInitial(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Returns a value from min inclusive to max exclusive, e.g. (3, 6) gives 3, 4 or 5. max must
     * exceed min, because nextInt throws IllegalArgumentException for a bound of zero or less.
     */
    public static int getRandomIntNo(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min)) + min;
    }

    /**
     * A null activity or an empty message shows nothing.
     */
    public static void showToast(Activity mActivity, String message) {
        if (mActivity == null || message.isEmpty())
            return;
        Toast msgCartDeleted = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
        // The check runs on the toast that was just created; any exception from it is printed, and
        // the finally block still shows the toast.
        try {
            if (msgCartDeleted.getView().isShown()) {
                msgCartDeleted.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            msgCartDeleted.show();
        }
    }

    /**
     * Slides viewToAnimate in from one width of its own to the right, while backView shrinks to
     * 92% about its centre after 50 ms and the mask fades in from 0.1 alpha. slideOutRight with
     * the same views reverses each step.
     */
    public static void slideInRight(View viewToAnimate, View backView, View mask) {
        // this if check avoids multiple click on same button
        if (viewToAnimate.getVisibility() != View.VISIBLE) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, .92f, 1, .92f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scaleAnimation.setDuration(400);
            scaleAnimation.setStartOffset(50);
            scaleAnimation.setInterpolator(new OvershootInterpolator(1f));
            // Fill-after keeps backView at 92% once the animation ends, until slideOutRight scales
            // it from .92 back to 1.
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setFillEnabled(true);
            backView.startAnimation(scaleAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
            alphaAnimation.setDuration(300);
            mask.startAnimation(alphaAnimation);
            mask.setVisibility(View.VISIBLE);

            TranslateAnimation animate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animate.setInterpolator(new AccelerateDecelerateInterpolator());
            animate.setDuration(300);
            viewToAnimate.startAnimation(animate);
            // Visibility is set right after the animation starts, so the guard above sees VISIBLE
            // on a repeat call even while the slide is still running.
            viewToAnimate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when viewToAnimate is VISIBLE, so it pairs with an earlier slideInRight; the back
     * view returns to full size in 300 ms without the 50 ms start offset used when sliding in.
     */
    public static void slideOutRight(View viewToAnimate, View backView, View mask) {
        if (viewToAnimate.getVisibility() == View.VISIBLE) {

            ScaleAnimation scaleAnimation = new ScaleAnimation(.92f, 1, .92f, 1,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setInterpolator(new OvershootInterpolator(1f));
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setFillEnabled(true);
            backView.startAnimation(scaleAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(300);
            mask.startAnimation(alphaAnimation);
            mask.setVisibility(View.GONE);

            TranslateAnimation animate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animate.setDuration(300);
            animate.setInterpolator(new AccelerateDecelerateInterpolator());
            viewToAnimate.startAnimation(animate);
            viewToAnimate.setVisibility(View.GONE);

        }
    }

    /**
     * The same slide-in as the three-view form, without the back view or the mask.
     */
    public static void slideInRight(View viewToAnimate) {
        // this if check avoids multiple click on same button
        if (viewToAnimate.getVisibility() != View.VISIBLE) {
            TranslateAnimation animate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animate.setInterpolator(new AccelerateDecelerateInterpolator());
            animate.setDuration(300);
            viewToAnimate.startAnimation(animate);
            viewToAnimate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-view counterpart of slideOutRight: moves the view one width of its own to the right
     * and marks it GONE.
     */
    public static void slideOutRight(View viewToAnimate) {
        if (viewToAnimate.getVisibility() == View.VISIBLE) {
            TranslateAnimation animate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animate.setDuration(300);
            animate.setInterpolator(new AccelerateDecelerateInterpolator());
            viewToAnimate.startAnimation(animate);
            viewToAnimate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a long snackbar whose action label is wrapped in a font tag carrying the theme color.
     * Tapping the action dismisses it and calls userInput(true), while tapping the body dismisses
     * it and calls userInput(false). A timeout calls neither, and listener must be non-null.
     */
    public static void showSnackBar(String message, String lblAction, View view, final OnDialogDismissListener listener) {
        final com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view,
                message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
        // Create action
        UserPreferences userPreferences = new UserPreferences(view.getContext());
        snackbar.setAction(Html.fromHtml("<font color='" + userPreferences.getThemeColor() + "'>" + lblAction + "</font>"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                        listener.userInput(true);
                    }
                });
        snackbar.getView().setOnClickListener(click -> {
            snackbar.dismiss();
            listener.userInput(false);
        });
        snackbar.show();
    }

}
