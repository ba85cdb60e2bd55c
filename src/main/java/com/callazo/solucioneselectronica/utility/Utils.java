/*
 * Static helpers shared by the app's screens. They cover view fades and circular reveals, toasts
 * and verbose logging, keyboard and screen queries, lenient string-to-number and date conversions,
 * recursive deletes, downloads through the system DownloadManager, and Bitmap/Base64 conversion.
 * They also look up the current store, currency and website by decoding, with Gson, JSON strings
 * held in UserPreferences. Most methods build a fresh UserPreferences, Gson or formatter on each
 * call and keep nothing. The shared state is the single static Toast, which each showToast call
 * cancels and replaces, and the constant flag that gates showLog. Store lookups chain: currency
 * and wish-list checks go through getCurrentStore, and the per-website store list filters by
 * getCurrentWebsite's id.
 */
package com.callazo.solucioneselectronica.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esafirm.rxdownloader.RxDownloader;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDownloadComplete;
import com.callazo.solucioneselectronica.pojo.ModelAllowedCurrency;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.pojo.ModelWebsite;
import com.callazo.solucioneselectronica.ui.imgviewpager.ImgViewPagerActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.map.MapActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.search.SearchActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class Utils {
    /**
     * hasOnlySpeciaChar matches this regex with matches(), so the whole string must be one or more
     * of these characters. Inside the class, ",-." is a range that covers comma, hyphen and
     * period. The last entry is a Unicode escape that the regex engine reads as a single code
     * point.
     */
    private static final String specialCharSet = "[!\"#$%&'()*+,-./:;<=>?@^_`{|}~\\u20B9]+";
    /**
     * Acts only when the view is not already visible, so calling it again on a shown view does not
     * restart the fade. Visibility is set just after the animation starts, going from 0 to full
     * alpha over fadeDuration ms.
     */
    public static void fadeInAnim(View view, int fadeDuration) {

        if(view.getVisibility() != View.VISIBLE){

            AlphaAnimation fadeIn = new AlphaAnimation( 0f, 1.0f);
            fadeIn.setDuration(fadeDuration);
            view.startAnimation(fadeIn);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on a visible view. GONE also removes the view from layout, unlike INVISIBLE.
     */
    public static void fadeOutAnim(View view, int fadeOutDuration) {

        if(view.getVisibility() == View.VISIBLE){

            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0f);
            fadeOut.setDuration(fadeOutDuration);
            view.startAnimation(fadeOut);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Waits for the next layout pass, when the view has real bounds, then removes its own listener
     * so the reveal runs once. The fragment must have arguments; the circle's center comes from
     * their "cx" and "cy" ints, and a missing key reads as 0.
     */
    public static void startRevealAnimation(View newight, final Fragment parentFragment) {
        newight.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View newight, int left, int top, int right, int bot, int oldLeft, int oldTop, int oldRight, int oldBot) {
                newight.removeOnLayoutChangeListener(this);

                int cx = parentFragment.getArguments().getInt("cx");  // center x of circle
                int cy = parentFragment.getArguments().getInt("cy");  // center y of circle
                int s = 0;
                // The end radius is the hypotenuse of the new right and bottom edges. For example,
                // right 1080 and bottom 1920 give (int) 2202.9 = 2202 px.
                int e = (int) Math.hypot(right, bot);  // radius

                Animator anim = ViewAnimationUtils.createCircularReveal(newight, cx, cy, s, e);
                anim.setInterpolator(new DecelerateInterpolator(2f));
                anim.setDuration(1000L);
                anim.start();
            }
        });
    }

    /**
     * Collapses the fragment's view from its top-left corner. When the animation ends, the
     * fragment is removed from its container.
     * executePendingTransactions then runs that change at once rather than later.
     */
    public static void unrevealEffect(final Fragment parentFragment) {
        // Starts the shrink from (0,0), the top-left corner of the fragment view in its own
        // coordinates.
        Animator anim = prepareUnrevealAnimator(parentFragment, 0, 0);
        anim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
            @Override public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits for onAnimationEnd so the view stays attached while it shrinks.
                // executePendingTransactions makes the removal take effect within this callback.
                parentFragment.getFragmentManager().beginTransaction().remove(parentFragment).commit();
                parentFragment.getFragmentManager().executePendingTransactions();
            }
        });
        anim.start();
    }

    /**
     * requireView throws IllegalStateException if the fragment has no view yet. fromX and fromY
     * are truncated to ints. The circle starts at getEnclosingCircleRadius, so it covers the whole
     * view, and shrinks to 0 over 500 ms, speeding up as it goes.
     */
    public static Animator prepareUnrevealAnimator(Fragment fragment, float fromX, float fromY){
        final View view = fragment.requireView();
        int cx = (int) fromX;
        int cy = (int) fromY;

        int finalRadius = getEnclosingCircleRadius(view, cx, cy);
        Animator unreveal = ViewAnimationUtils.createCircularReveal(fragment.getView(), cx, cy, finalRadius, 0);
        unreveal.setInterpolator(new AccelerateInterpolator(2f));
        unreveal.setDuration(500);
        return unreveal;
    }

    /**
     * cx and cy are relative to the view. Adding getLeft and getTop moves them into parent
     * coordinates, the same space as the edge values they are measured against. The result is the
     * largest distance to the four corners. For a view spanning x 0..100 and y 0..200 with center
     * (0,0), the corner distances are 0, 100, 200 and hypot(100,200)=223, so it returns 223.
     */
    public static int getEnclosingCircleRadius(View v, int cx, int cy) {
        int realCenterX = cx + v.getLeft();
        int realCenterY = cy + v.getTop();

        int topLeftRadius = (int) Math.hypot(realCenterX - v.getLeft(), realCenterY - v.getTop());
        int topRightRadius = (int) Math.hypot(v.getRight() - realCenterX, realCenterY - v.getTop());
        int bottomLeftRadius = (int) Math.hypot(realCenterX - v.getLeft(), v.getBottom() - realCenterY);
        int bottomRightRadius = (int) Math.hypot(v.getRight() - realCenterX, v.getBottom() - realCenterY);

        int finalRadius = Collections.max(Arrays.asList(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius));
        return finalRadius;
    }

    /**
     * Expands from the view's middle to its half-diagonal. A 400×300 view gives center (200,150)
     * and radius 250. The view must already be laid out, because width and height of 0 give radius
     * 0. Visibility is set before start so the growing circle is drawn.
     */
    public static void reveal(View myView) {
        int cx = myView.getWidth() / 2;
        int cy = myView.getHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);

        myView.setVisibility(View.VISIBLE);
        anim.start();
    }

    /**
     * Builds and starts the shrink animation and sets the view to GONE only when it ends.
     */
    public static void hideReveal(final View myView) {
        // Uses the same center and half-diagonal as reveal, but runs from that radius down to 0.
        int cx = myView.getWidth() / 2;
        int cy = myView.getHeight() / 2;

        float initialRadius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                myView.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    public static String getCustomerId(Activity mActivity) {
        UserPreferences mUserPreferences = new UserPreferences(mActivity);
        return mUserPreferences.getCustomerId();
    }

    /**
     * Gates the two-argument showLog. Because this is a compile-time true, every such call writes
     * a verbose log entry.
     */
    private static final boolean isDebugModeOn = true;
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Holds the most recent toast so the next showToast can cancel it, which stops toasts from
     * queuing behind each other.
     */
    private static Toast sToast;

    /**
     * A null message is ignored. Any previous toast is cancelled, so only the newest message stays
     * on screen.
     */
    public static void showToast(final Context context, final String content) {
        if (content == null){
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showLog(String tag, String logContent) {
        if (isDebugModeOn) {
            Log.v(tag, logContent);
        }
    }

    public static void showLog(String logContent) {
    }

    /**
     * Posts to a Handler on the calling thread's Looper, so the hide runs after the current work,
     * such as a focus change, finishes. It must be called from a thread that has a Looper, since
     * new Handler() throws otherwise.
     */
    public static void hideKeyboard(final Activity activity) {
        Handler handler = new Handler();
        handler.post(() -> {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            // With no focused view there is no window token to hide from, so nothing happens.
            if (view != null) {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // requireNonNull turns a missing input method service into a NullPointerException here
        // rather than later. SHOW_IMPLICIT marks the request as implicit rather than one the user
        // explicitly asked for.
        Objects.requireNonNull(imm).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Reads the default display's metrics for the activity window, logs both sizes through
     * showLog, and returns only the width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        showLog(TAG, "Height : " + height + "\tWidth : " + width);
        return width;
    }


    /**
     * Same lookup as getScreenWidth, but returns the height in pixels.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        showLog(TAG, "Height : " + height + "\tWidth : " + width);
        return height;
    }

    /**
     * Splits on underscores, capitalizes each piece, and appends a space after every piece. For
     * example, "order_status" becomes "Order Status " with a trailing space. Text without an
     * underscore goes straight to capitalizeInitial. A null word throws at contains.
     */
    public static String capitalizeEveryInitial(String word){

        if(word.contains("_")){
            String[] data = word.split("_");
            StringBuilder builder = new StringBuilder();

            for(String s : data){
                builder.append(capitalizeInitial(s)).append(" ");
            }

            return builder.toString();

        }else {
            return capitalizeInitial(word);
        }

    }

    /**
     * Only the first character is upper-cased, using the default locale; the rest is kept as is,
     * so "hELLO" becomes "HELLO". Null or empty input gives "".
     */
    public static String capitalizeInitial(String word){

        if (word == null || word.isEmpty()) {
            return "";
        }
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }


    /**
     * Parses as a double first, so decimal text is accepted, then truncates toward zero: "12.9"
     * gives 12 and "-3.7" gives -3. Values outside the int range saturate at Integer.MAX_VALUE or
     * MIN_VALUE under Java's narrowing cast. Blank-like text, as defined by isNullOrEmpty, and
     * unparsable text both give 0.
     */
    public static int getInteger(String data) {
        if (isNullOrEmpty(data)) return 0;
        double val;
        try {
            val = Double.parseDouble(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) val;
    }

    /**
     * Applies the same lenient rules as getInteger, returning 0.0 for blank-like or unparsable
     * text.
     */
    public static double getDouble(String data) {
        if (isNullOrEmpty(data)) return 0.0;
        try {
            double val;
            val = Double.parseDouble(data);
            return val;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0;
        }
    }


    public static boolean isNullOrEmpty(String data) {
        // Treats these as empty: null, "", the text "null" in any case, "[]", and any string
        // containing "N/A" anywhere. So "Price N/A" counts as empty.
        return data == null || data.isEmpty() || data.equalsIgnoreCase("null") || data.equals("[]") || data.contains("N/A");
    }

    /**
     * The progress dialog is hidden first on every path. Only a Boolean false routes to the
     * extension-disabled screen. Anything else, including true, null or an error object, goes to
     * VolleyErrorHelper, which is passed null rather than the error.
     */
    public static void handleFailureResponse(Activity mActivity, Object error) {

        DialogUtils.hideProgressDialog();
        if (error instanceof Boolean && !(boolean) error) {
            Functions.showExtensionDisabled(mActivity);
        } else {
            VolleyErrorHelper.getMessage(mActivity, null);
        }
    }

    public static boolean isTabletDevice(Context activityContext) {

        // Masks the screen layout down to its size class. LARGE and XLARGE both pass the >= test.
        boolean device_large = ((activityContext.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        // This cast requires the context to be an Activity; any other context throws
        // ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) activityContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        if (device_large) {
            // Only a large screen at one of the listed densities counts as a tablet. Any other
            // density, such as DENSITY_LOW (120), returns false.
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_TV:
                case DisplayMetrics.DENSITY_MEDIUM:
                case DisplayMetrics.DENSITY_280:
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_XHIGH:
                case DisplayMetrics.DENSITY_400:
                case 360:
                case DisplayMetrics.DENSITY_XXHIGH:
                case 560:
                case DisplayMetrics.DENSITY_XXXHIGH:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }


    public static int convertDpToPixel(Context mContext, float dp) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        // Scales by densityDpi/160 and truncates the result. For example, 16 dp at 480 dpi gives
        // 48 px, and at 420 dpi gives 16 × 2.625 = 42 px.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Only logs the version name through showLog; nothing is returned.
     */
    public static void getVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            showLog(TAG, "Version Name : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * oldDate must be epoch milliseconds written as decimal text. It is formatted as dd-MM-yyyy in
     * the default time zone and locale. Non-numeric text gives "".
     */
    public static String parseDateAndTime(String oldDate) {
        try {
            Date date = new Date(Long.parseLong(oldDate));

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            return sdf.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The input must be in yyyy-MM-dd form. It is re-formatted with the caller's pattern, both
     * sides using Locale.US. A parse failure gives "".
     */
    public static String getStringFromDate(String oldDate, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdf2 = new SimpleDateFormat(format, Locale.US);

            return sdf2.format(Objects.requireNonNull(sdf.parse(oldDate)));
        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses with dd-MM-yyyy in Locale.US. On failure it returns the current date and time rather
     * than null.
     */
    public static Date getFormatedDate(String date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            return sdf.parse(date);
        } catch (NumberFormatException | ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }


    /**
     * The pattern is compiled on every call. An empty string returns false, because the regex's +
     * needs at least one character.
     */
    public static boolean hasOnlySpeciaChar(String strToMatch) {
        Pattern pattern = Pattern.compile(specialCharSet);
        Matcher matcher = pattern.matcher(strToMatch);
        return matcher.matches();
    }

    /**
     * Deletes entries in the directory above the Facebook SDK cache dir, except "lib". Preferences
     * are cleared only if every delete worked.
     */
    public static boolean clearApplicationData(Activity context) {
        // The directory cleared is the parent of the Facebook SDK cache directory. requireNonNull
        // throws if that path has no parent.
        File cache = new File(Objects.requireNonNull(FacebookSdk.getCacheDir().getParent()));
        if (cache.exists()) {
            String[] appDir = cache.list();
            boolean found = false;
            boolean status = true;
            for (String s : appDir) {
                // Every entry except "lib" is deleted recursively. status is ANDed, so one failure
                // makes the result false, but the loop still tries the remaining entries.
                if (!s.equals("lib")) {
                    found = true;
                    status &= deleteDir(new File(cache, s));
                }
            }
            // Preferences are cleared only when at least one entry was found and every delete
            // succeeded; the method returns the same condition.
            if (found && status) {
                UserPreferences mUserPreferences = new UserPreferences(context);
                mUserPreferences.clearPreference();
            }
            return found && status;
        }
        return false;
    }


    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
     * first child that fails and returns false, leaving later entries in place. A plain file goes
     * straight to delete.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < Objects.requireNonNull(children).length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Looks up the platform's "navigation_bar_height" dimen by name and returns its pixel size, or
     * 0 if no such resource exists.
     */
    public static int getNavBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setupLink(TextView txtView, String link) {

        UserPreferences mUserPreferences = new UserPreferences(txtView.getContext());

        Spannable spanString = new SpannableString(link);

        spanString.setSpan(new UnderlineSpan(), 0, link.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // valid color string.
        txtView.setTextColor(Color.parseColor(mUserPreferences.getThemeColor()));
        txtView.setText(spanString);

    }

    /**
     * The extension is taken from the link's last path segment, or is empty when it has no ".". The
     * session cookie from preferences is sent so the download is made as the logged-in user.
     */
    public static void startFileDownloading(final Activity mActivity, String link, final OnDownloadComplete onDownloadComplete) {

        // An empty link returns without a toast or callback.
        if (link.isEmpty()) {
            return;
        }

        String lastSegment = Uri.parse(link).getLastPathSegment();
        // Takes everything from the last "." in the last path segment, so "manual.pdf" gives
        // ".pdf"; a segment with no dot gives "".
        String extension = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        String type = getMimeType(link);

        showLog("R-Download Link : ", link);
        showLog("R-Extension : ", extension);

        showToast(mActivity, mActivity.getString(R.string.download_started));

        UserPreferences mUserPreferences = new UserPreferences(mActivity);
        CookieSyncManager.createInstance(mActivity);
        // Builds one Cookie header value from the stored cookie name, value and domain. It is sent
        // with the request so the server sees the stored session.
        String cookie = mUserPreferences.getCookieName() + "=" + mUserPreferences.getCookieValue() + "; domain=" + mUserPreferences.getCookieDomain();

        // The saved file name is a fixed prefix, the localized current date-time and the
        // extension, written to the public Downloads folder. The notification title uses a
        // millisecond timestamp instead.
        String title = "StoreApp_" + DateFormat.getDateTimeInstance().format(new Date()) + extension;
        showLog("R-Filename : ", title);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.addRequestHeader("Cookie", cookie);
        request.setTitle("StoreApp-" + System.currentTimeMillis());
        request.setDescription(mActivity.getString(R.string.file_downloading));
        request.setMimeType(type);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // On completion, a success toast is shown and then the callback runs. On error only a
        // toast is shown, so onDownloadComplete is not called. onNext only logs the file location.
        RxDownloader.getInstance(mActivity).download(request).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        showToast(mActivity, mActivity.getString(R.string.file_downloded_successfully));
                        onDownloadComplete.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(mActivity, mActivity.getString(R.string.download_fail));
                    }

                    @Override
                    public void onNext(String s) {
                        showLog("R-Download Location : ", s);
                    }
                });

    }

    /**
     * MimeTypeMap reads the extension from the URL and maps it, for example "pdf" to
     * "application/pdf". An unknown extension leaves the result null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        Utils.showLog("R-Mime Type : ", type + "");
        return type;
    }

    public static boolean isScrollable(HorizontalScrollView mScrollView) {
        View view = mScrollView.getChildAt(0);
        if (view != null) {
            // Returns true when the child's width plus the horizontal padding is at least the
            // scroll view's width. For example, width 1080, child 1000 and padding 40+40 give 1080
            // <= 1080, which is true. Having no child returns false.
            return mScrollView.getWidth() <= view.getWidth() + mScrollView.getPaddingLeft() + mScrollView.getPaddingRight();
        }
        return false;
    }


    /**
     * Opens the Uri through the ContentResolver, so content and file Uris both work. A missing
     * target returns null, and data that cannot be decoded also yields null from decodeStream.
     */
    public static Bitmap convertUriToBitmap(Context mContext, Uri mUri) {
        InputStream stream = null;
        try {
            stream = mContext.getContentResolver().openInputStream(mUri);
            return BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
            showLog("", e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally whether or not decoding succeeded. A failure to
            // close is only printed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value has no effect. Base64.DEFAULT
     * inserts line breaks into the output. A null bitmap gives "". getBitmapFromString reverses
     * this.
     */
    public static String getStringFromBitmap(Bitmap bitmapPicture) {

        final String encodedString;
        final int COMPRESSION_QUALITY = 100;
        if (bitmapPicture != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmapPicture.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY,
                    byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            encodedString = Base64.encodeToString(b, Base64.DEFAULT);

        } else {
            encodedString = "";
        }
        return encodedString;
    }

    public static String setupPriceWithDiscount(Context mContext, String discount) {
        // Only the exact string "0" returns "0". Any other value, such as "15", gives "15% "
        // followed by the localized suffix. A null discount throws.
        if (!discount.equals("0")) {
            return (discount + "% " + mContext.getString(R.string.per_off_string));
        } else {
            return "0";
        }

    }

    /**
     * A non-empty string goes through Color.parseColor and throws on bad input. Null or empty
     * falls back to white for backgrounds and the primary color otherwise.
     */
    public static int getColor(Context mContext, String color, boolean isBackground) {

        if (color != null && !color.isEmpty()) {
            return Color.parseColor(color);
        } else {
            return mContext.getResources().getColor(isBackground ? R.color.white : R.color.colorPrimary);
        }

    }

    /**
     * Decodes the stored stores JSON only when the string is non-empty, then returns the first
     * store marked default. If none is marked, it returns a new, empty ModelStore, so the result
     * is never null.
     */
    public static ModelStore getCurrentStore(Context mContext) {
        UserPreferences mUserPreferences = new UserPreferences(mContext);

        ModelStore currentStore = new ModelStore();

        Gson mGson = new Gson();
        ArrayList<ModelStore> mArrayListStore = new ArrayList<>();
        if (!mUserPreferences.getStores().isEmpty()) {
            mArrayListStore = mGson.fromJson(mUserPreferences.getStores(), new TypeToken<ArrayList<ModelStore>>() {
            }.getType());
        }

        for (int i = 0; i < mArrayListStore.size(); i++) {
            if (mArrayListStore.get(i).isDefault()) {
                currentStore = mArrayListStore.get(i);
                break;
            }
        }
        return currentStore;
    }

    public static boolean isWishListEnabled(Context mContext) {
        return getCurrentStore(mContext).isWishListEnabled();
    }

    /**
     * Returns the first selected currency of the current store, or a new, empty
     * ModelAllowedCurrency when none is selected.
     */
    public static ModelAllowedCurrency getCurrentCurrency(Context mContext) {

        ModelAllowedCurrency mModelAllowedCurrency = new ModelAllowedCurrency();

        ArrayList<ModelAllowedCurrency> mCurrencyArrayList = getCurrentStore(mContext).getAllowedCurrencies();

        for (int i = 0; i < mCurrencyArrayList.size(); i++) {

            if (mCurrencyArrayList.get(i).isSelected()) {
                mModelAllowedCurrency = mCurrencyArrayList.get(i);
                break;
            }
        }
        return mModelAllowedCurrency;
    }

    /**
     * Follows the same pattern as getCurrentStore: decode the stored websites JSON, return the
     * first default entry, or else a new, empty ModelWebsite.
     */
    public static ModelWebsite getCurrentWebsite(Context mContext) {
        UserPreferences mUserPreferences = new UserPreferences(mContext);
        ModelWebsite currentWebsite = new ModelWebsite();
        Gson mGson = new Gson();
        ArrayList<ModelWebsite> mArrayListWebsite = new ArrayList<>();
        if (!mUserPreferences.getWebsites().isEmpty()) {
            mArrayListWebsite = mGson.fromJson(mUserPreferences.getWebsites(), new TypeToken<ArrayList<ModelWebsite>>() {
            }.getType());
        }

        for (int i = 0; i < mArrayListWebsite.size(); i++) {
            if (mArrayListWebsite.get(i).isDefault()) {
                currentWebsite = mArrayListWebsite.get(i);
                break;
            }
        }
        return currentWebsite;
    }

    /**
     * Returns the whole decoded website list, or an empty list when nothing is stored.
     */
    public static ArrayList<ModelWebsite> getWebsiteArray(Context mContext) {
        UserPreferences mUserPreferences = new UserPreferences(mContext);
        ArrayList<ModelWebsite> mArrayListWebsite = new ArrayList<>();
        Gson mGson = new Gson();
        if (!mUserPreferences.getWebsites().isEmpty()) {
            mArrayListWebsite = mGson.fromJson(mUserPreferences.getWebsites(), new TypeToken<ArrayList<ModelWebsite>>() {
            }.getType());
        }
        return mArrayListWebsite;
    }

    /**
     * Keeps only the stores whose website id equals the current website's id. getCurrentWebsite is
     * called inside the loop, so the websites JSON is decoded again for every store.
     */
    public static ArrayList<ModelStore> getStoreArrayForSelectedWebsite(Context mContext) {
        UserPreferences mUserPreferences = new UserPreferences(mContext);
        ArrayList<ModelStore> mArrayListStore = new ArrayList<>();
        Gson mGson = new Gson();
        if (!mUserPreferences.getStores().isEmpty()) {
            ArrayList<ModelStore> mArrayListStores = mGson.fromJson(mUserPreferences.getStores(), new TypeToken<ArrayList<ModelStore>>() {
            }.getType());

            for (int i = 0; i < mArrayListStores.size(); i++) {

                ModelStore storeItem = mArrayListStores.get(i);
                if (storeItem.getWebsiteId().equals(getCurrentWebsite(mContext).getWebsiteId())) {
                    mArrayListStore.add(storeItem);
                }
            }
        }
        return mArrayListStore;
    }

    public static void setBackgroundColor(Context mContext, String imageUrl, final ImageView imageView) {
        // Glide loads the image asynchronously and delivers it in onResourceReady. The background
        // is set then, and a null bitmap is skipped.
        Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    getImagePixel(resource, imageView);
                }
            }
        });
    }

    public static void setBackgroundColor(Bitmap bitmap, final ImageView imageView) {
        getImagePixel(bitmap, imageView);
    }

    /**
     * Both bounds are inclusive: (1,6) yields 1 to 6. If max < min, the bound is not positive and
     * Random.nextInt throws IllegalArgumentException.
     */
    public static int getRandomNumber(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Samples the single pixel at (2,2), so the bitmap must be at least 3×3 or getPixel throws.
     * The pixel's ARGB channels become the ImageView's background color.
     */
    private static void getImagePixel(Bitmap resource, ImageView imageView) {
        int pixelValue = resource.getPixel(2, 2);
        int red = Color.red(pixelValue);
        int blue = Color.blue(pixelValue);
        int green = Color.green(pixelValue);
        int alpha = Color.alpha(pixelValue);
        if (alpha > 0) {
            imageView.setBackgroundColor(Color.argb(alpha, red, green, blue));
        } else {
            imageView.setBackgroundColor(Color.argb(0, red, green, blue));
        }
    }

    /**
     * Invalid Base64 throws IllegalArgumentException. Bytes that are not an image decode to null.
     */
    public static Bitmap getBitmapFromString(String encodedBitmap) {

        byte[] decodedString = Base64.decode(encodedBitmap, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * The same default drawable is shown while loading and when loading fails.
     */
    public static RequestOptions getRequestOptions() {
        RequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions.placeholder(R.drawable.default_image);
        mRequestOptions.error(R.drawable.default_image);
        return mRequestOptions;
    }

    public static void showSettingSneakBar(final Activity mActivity, View view, final int requestCode) {

        // The bar stays for 3000 ms, and its action opens the app's settings page.
        Snackbar snackbar = Snackbar.make(view, "Open Settings", 3000).setAction("Open", view1 -> openSettings(mActivity, requestCode));
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Only a timeout, not a swipe or an action tap, finishes the activity, and only
                // for the splash and map activities.
                if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT) {
                    if (mActivity instanceof SplashActivity || mActivity instanceof MapActivity) {
                        mActivity.finish();
                    }
                }
            }
        });
        snackbar.show();

    }

    /**
     * The listed activity types start the settings screen through their result launcher; any
     * other activity, such as the splash, starts it for its own onActivityResult.
     */
    public static void openSettings(Activity mActivity, int requestCode) {
        // Targets this app's own details page in system settings, built from the package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);

        if (mActivity instanceof ImgViewPagerActivity) {
            ((ImgViewPagerActivity) mActivity).myStartActivityForResult(intent, requestCode);
        } else if (mActivity instanceof LoginActivity) {
            ((LoginActivity) mActivity).myStartActivityForResult(intent, requestCode);
        } else if (mActivity instanceof MapActivity) {
            ((MapActivity) mActivity).myStartActivityForResult(intent, requestCode);
        } else if (mActivity instanceof ProductDetailActivity) {
            ((ProductDetailActivity) mActivity).myStartActivityForResult(intent, requestCode);
        } else if (mActivity instanceof SearchActivity) {
            ((SearchActivity) mActivity).myStartActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Reads the stored bottom-navigation modules as a JSON array. equals compares each element
     * object with the module string, so only an exact, case-sensitive string match counts.
     * Malformed JSON returns false.
     */
    public static boolean isAvailableInBottomNavigation(Context context, String module) {
        UserPreferences mUserPreferences = new UserPreferences(context);

        try {
            JSONArray bottomModule = new JSONArray(mUserPreferences.getBottomNavModules());

            for (int i = 0; i < bottomModule.length(); i++) {

                if (bottomModule.get(i).equals(module)) {
                    return true;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the index of the first match. No match and malformed JSON both return 0, the same
     * value as the first position, so callers cannot tell these apart.
     */
    public static int positionInBottomNavigation(Context context, String module) {
        UserPreferences mUserPreferences = new UserPreferences(context);

        try {
            JSONArray bottomModule = new JSONArray(mUserPreferences.getBottomNavModules());

            for (int i = 0; i < bottomModule.length(); i++) {

                if (bottomModule.get(i).equals(module)) {
                    return i;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Matches the title case-insensitively and returns that item's id, or 0 when no title matches.
     */
    public static int getSelectedMenuItemFromBottomNavigation(BottomNavigationView bottomNavigationView, String title) {

        Menu menu = bottomNavigationView.getMenu();

        for (int index = 0; index < bottomNavigationView.getMenu().size(); index++) {
            MenuItem menuItem = menu.getItem(index);

            if (menuItem.getTitle().toString().equalsIgnoreCase(title)) {
                return menuItem.getItemId();
            }
        }

        return 0;
    }


    /**
     * Prints the current time to standard output and returns today's date formatted as dd-MMM-yyyy
     * in the default locale.
     */
    private String getCurrentDate() {


        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        return df.format(c.getTime());
    }

    private String getCurrentTime() {

        String displayValue = "";

        Calendar c = Calendar.getInstance();
        c.get(Calendar.SECOND);
        int minutes = c.get(Calendar.MINUTE);
        // Calendar.HOUR runs 0 to 11, so noon and midnight read 0, and the next branch shows them
        // as "12". Hours and minutes are zero-padded, so 9:05 in the evening becomes "09:05 PM".
        int hour = c.get(Calendar.HOUR);
        String AM_PM;
        if (c.get(Calendar.AM_PM) == Calendar.AM) {
            AM_PM = "AM";
        } else if (c.get(Calendar.AM_PM) == Calendar.PM) {
            AM_PM = "PM";
        } else {
            AM_PM = "";
        }

        String mins = (minutes < 10) ? "0" + minutes : minutes + "";
        String hr;
        if (hour == 0) {
            hr = "12";
        } else {
            hr = (hour < 10) ? "0" + hour : hour + "";
        }

        displayValue = hr + ":" + mins + " " + AM_PM;

        return displayValue;
    }

    /**
     * Matches status text case-insensitively. Both space and underscore forms are accepted for the
     * two pending-payment statuses. Any unmatched status gets the same color as "Pending". A null
     * status throws.
     */
    public static int getStatusColor(String status) {


        if (status.equalsIgnoreCase("Canceled")) {

            return Color.parseColor("#FD1F1F");
        } else if (status.equalsIgnoreCase("Closed")) {

            return Color.parseColor("#941799");

        } else if (status.equalsIgnoreCase("Complete") || status.equalsIgnoreCase("Completed")) {

            return Color.parseColor("#51AD0E");

        } else if (status.equalsIgnoreCase("Fraud")) {

            return Color.parseColor("#A33E00");

        } else if (status.equalsIgnoreCase("Processing")) {

            return Color.parseColor("#EBC721");

        } else if (status.equalsIgnoreCase("Holded")) {

            return Color.parseColor("#D99C25");

        } else if (status.equalsIgnoreCase("Pending")) {

            return Color.parseColor("#305FBE");

        } else if (status.equalsIgnoreCase("Pending paypal") || status.equalsIgnoreCase("Pending_paypal")) {

            return Color.parseColor("#39BEEA");

        } else if (status.equalsIgnoreCase("Pending payment") || status.equalsIgnoreCase("Pending_payment")) {

            return Color.parseColor("#39BEEA");

        } else {

            return Color.parseColor("#305FBE");

        }
    }

    /**
     * Either argument being null makes this a no-op. Otherwise it forces the font scale to 1,
     * ignoring the user's system text size, recomputes scaledDensity to match, and applies the
     * configuration to the application's resources.
     */
    public static void adjustFontScale(Configuration configuration, Context mContext)
    {
        if(configuration == null || mContext == null){
            return;
        }
        configuration.fontScale= 1;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        mContext.getApplicationContext().getResources().updateConfiguration(configuration, metrics);

    }
}
