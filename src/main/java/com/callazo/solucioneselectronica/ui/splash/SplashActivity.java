/*
 * Shows a loading screen while the store configuration loads, then sends the user on to the next
 * screen. Two seconds after init it asks the presenter for store details. On success the presenter
 * calls setStoreDetailResponse, which sets hasStoreDetails, applies the store language and runs
 * the notification-permission step. Every branch of that step ends in the presenter's
 * registerDevice, whose callbacks call leaveSplashScreen, and that method opens a notification
 * target, a product from a deep link, or the home screen. When the store request fails offline and
 * matching cached data exists, the presenter calls goWithoutInternet instead.
 */
package com.callazo.solucioneselectronica.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivitySplashScreenBinding;
import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelSecureDetail;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.GoogleAnalyticsHandler;
import com.callazo.solucioneselectronica.utility.NotificationHandler;
import com.callazo.solucioneselectronica.utility.SetLocalLanguage;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.nio.charset.StandardCharsets;

import rebus.permissionutils.PermissionManager;

public class SplashActivity extends BaseActivity<SplashContract.SplashPresenter> implements SplashContract.SplashView {


    private Activity mActivity;

    /**
     * Static, so it outlives this activity; it is set true only after a product deep link is
     * opened and is never reset here.
     */
    public static boolean isFromDeepLinking = false;

    ActivitySplashScreenBinding binding;
    NotificationManager notificationManager;

    /*  Android 13 permission
    the registerForActivityResult() API should always be called unconditionally every time the activity
    or fragment is started.*/
    ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Becomes true only in setStoreDetailResponse; leaveSplashScreen and checkPhonePermission read
     * it to choose between store-dependent routing and a plain jump to home.
     */
    private boolean hasStoreDetails = false;

    /**
     * This method is used to inflate view either by using xml or by java
     *
     * @return the view
     */
    @Override
    protected View getResourceView() {
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set first because the delayed store request and the permission callback
        // below both reach it through getPresenter().
        setPresenter(new SplashPresenter());
        mActivity = this;
        FirebaseApp.initializeApp(this);
        GoogleAnalyticsHandler.setScreenName("SplashActivity", "UX", "Click", "Splash Screen");
        Functions.printKeyHash(mActivity);

        initViews();
        //delay
        new Handler().postDelayed(this::doAfterFirstDialog, 2000);
        // Tints the loading spinner with the stored theme color; Color.parseColor throws if the
        // stored string is not a valid color.
        binding.spinKit.setColor(Color.parseColor(getPreference().getThemeColor()));

        // The callback runs whether or not the user grants the permission. It clears the
        // first-launch flag either way, so the prompt is not offered again, and then continues to
        // device registration.
        requestPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                    Utils.showLog("Result: " + isGranted.toString());
                    getPreference().setIsFirstTimeLaunch(false);
                    getPresenter().registerDevice();
                });
        // Assigned synchronously in init, so it is set well before the store response reaches
        // checkForAndroid13NotificationPermission, which reads it.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs on the main looper 2000 ms after init and passes false as the isSecured flag of the
     * store request.
     */
    private void doAfterFirstDialog() {
        getPresenter().getStoreDetails(false);
    }

    /**
     * Used to init views
     */
    private void initViews() {
        ThemeUtils.setTextColor(binding.tvSplashLoading);
    }

    private void checkPhonePermission() {
        // Leaves the splash only once store details have arrived; otherwise it does nothing.
        if (hasStoreDetails) {
            leaveSplashScreen();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the PermissionManager library so that its pending permission
        // callbacks receive it.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 456 is handled; other results are ignored here.
        if (requestCode == 456) {
            checkPhonePermission();
        }

    }

    @Override
    public void leaveSplashScreen() {
        // Without store details every launch goes straight home, and any notification or deep link
        // in the intent is not acted on.
        if (hasStoreDetails) {
            if (getIntent().hasExtra("notification")) {

                ModelNotification notification = (ModelNotification) getIntent().getSerializableExtra("notification");
                // The notification is handled only when its type is non-null and non-empty;
                // otherwise nothing further runs in this branch and the splash is not finished
                // here.
                if (null != notification && null != notification.getType() && !notification.getType().isEmpty()) {
                    NotificationHandler notificationHandler = new NotificationHandler(this);
                    notificationHandler.handleNotification(this, notification);
                }
            } else if (getIntent().getData() != null) {
                String link = getIntent().getDataString();
                if (link != null && link.contains("id=")) {
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    //the product id is Base64 encoded after the '='
                    String encodedString = link.substring(link.indexOf("=") + 1);
                    intent.putExtra("position", 0);
                    intent.putExtra("arrayList", new ModelItemList());
                    // Base64.decode throws IllegalArgumentException on malformed input; the
                    // decoded bytes are read as UTF-8 to form productId, sent with position 0 and
                    // an empty ModelItemList.
                    intent.putExtra("productId", new String(Base64.decode(encodedString, Base64.DEFAULT), StandardCharsets.UTF_8));
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    // The slide transition is applied after startActivity and finish so that it
                    // covers this switch.
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                    isFromDeepLinking = true;
                } else {
                    mActivity.finish();
                    showToast("Sorry, This action can't perform with this app.");
                }
            } else {
                //start activity
                Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
                // CLEAR_TOP with NEW_TASK clears activities above an existing home instance, and
                // finish removes the splash from the back stack.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                finish();
                ActivityUtils.activitySlideInRightAnimation(this);
            }
        } else {
            //Finish the splash activity so it can't be returned to since it  is now  of  no  use
            //start activity
            Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();
            ActivityUtils.activitySlideInRightAnimation(this);
        }

    }


    /**
     * this method applies the store language and then continues with the notification permission check.
     */
    @Override
    public void setStoreDetailResponse() {
        // Must be set before the permission step, because that step ends in registerDevice, whose
        // callback calls leaveSplashScreen, which checks this flag.
        hasStoreDetails = true;
        // Constructed only for its side effect of applying the store language; the instance is not
        // kept.
        new SetLocalLanguage(mActivity);
        checkForAndroid13NotificationPermission();
    }

    /**
     * The prompt is considered only on API 33+ during the first launch. Each API 33+ path clears
     * the first-launch flag, directly or in the launcher callback, so later launches go straight
     * to registerDevice. Below API 33 the flag is never cleared here.
     */
    @Override
    public void checkForAndroid13NotificationPermission() {
        // Check if Android version is 13 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getPreference().isFirstTimeLaunch()) {
            // Check if notifications are enabled
            if (!notificationManager.areNotificationsEnabled()) {
                // Check if the POST_NOTIFICATIONS permission is granted
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission is already granted
                    Utils.showLog("Permission granted");
                    getPreference().setIsFirstTimeLaunch(false);
                    getPresenter().registerDevice();
                } else {
                    // Permission not granted, request it from the user
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                // Notifications are already enabled
                getPreference().setIsFirstTimeLaunch(false);
                getPresenter().registerDevice();
            }
        } else {
            // Below Android 13 or not the first launch, no permission request is needed
            getPresenter().registerDevice();
        }
    }

    /**
     * Reached from the presenter's offline fallback; hasStoreDetails is still false on this path,
     * so no notification or deep link is handled.
     */
    @Override
    public void goWithoutInternet() {
        //start activity
        Intent mainIntent = new Intent(SplashActivity.this, HomeActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        finish();
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void setSecuredUrlValue(String isSecuredUrl) {
        // Receives the secure-site value from the presenter, which never passes "-1", and keeps it
        // in preferences through setHttpValue.
        getPreference().setHttpValue(isSecuredUrl);
    }

    @Override
    public void showCallbackDialog(ModelSecureDetail modelSecureDetail) {
        // Shows an alert image dialog whose text is the domain from the response, tinted with the
        // stored secondary color.
        DialogUtils.showImageDialog(mActivity, getString(R.string.alert), modelSecureDetail.getDomain(), Color.parseColor(getPreference().getSecondaryColor()));
    }

    @Override
    public void startAnimDrawable() {

    }

    @Override
    public void stopAnimDrawable() {

    }
}
