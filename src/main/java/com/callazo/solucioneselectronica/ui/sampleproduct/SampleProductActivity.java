/*
 * Shows a product sample page in a WebView and lets the user download the sample from the same
 * URL. init builds the presenter, which reads productURL and productName from the launch extras
 * and calls back loadValidURL and setProductName; loadValidURL also stores the URL the download
 * button uses. On Android Q and newer the button queues the file with DownloadManager directly,
 * while older versions first ask for WRITE_EXTERNAL_STORAGE and then download through Utils. A
 * network state receiver is registered in onResume and unregistered in onStop.
 */
package com.callazo.solucioneselectronica.ui.sampleproduct;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivitySampleProductBinding;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * @Desc : This activity shows download image/video section
 */

public class SampleProductActivity extends BaseActivity<SampleProductContract.SampleProductPresenter> implements SampleProductContract.SampleProductView {

    ActivitySampleProductBinding binding;
    /**
     * URL of the page shown, set by loadValidURL; stays empty when the extras carry no usable
     * productURL.
     */
    String downloadURl = "";
    /**
     * Id returned by DownloadManager.enqueue for the latest video download.
     */
    long downloadID;
    //for network
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Same object as this, set first in init so listeners, permission callbacks and onStop can use
     * it.
     */
    private Activity mActivity;

    @Override
    protected View getResourceView() {
        binding = ActivitySampleProductBinding.inflate(getLayoutInflater());
        return (binding.getRoot());
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Assigned before anything else because initListeners and the presenter callbacks go
        // through mActivity.
        mActivity = this;
        setPresenter(new SampleProductPresenter());
        // Created here and registered in onResume, which runs after this.
        networkStateReceiver = new NetworkStateReceiver();
        init();
        initListeners();

        Bundle bundle = getIntent().getExtras();
        // The presenter calls loadValidURL and setProductName directly on this view, so binding
        // must already be inflated.
        getPresenter().getUrlFromBundle(bundle);
    }

    private void initListeners() {
        //Click handler
        binding.ivClose.setOnClickListener(view -> mActivity.finish());

        binding.ivDownload.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // downloadURl stays "" until loadValidURL has run, so a click before that does
                // nothing.
                if (downloadURl == null || downloadURl.isEmpty()) return;
                downloadVideo(downloadURl);
            } else {
                // Below Q, writing to the public Downloads folder needs the storage permission, so
                // the download goes through checkPermission; false selects the plain file download
                // rather than the share path.
                checkPermission(downloadURl, false);
            }
        });
    }

    /**
     * Apply theme colors to the header views
     */
    public void init() {
        //Setting various colors
        ThemeUtils.setImageDrawableColor(binding.ivClose, 0);
        ThemeUtils.setImageDrawableColor(binding.ivDownload, 0);
        ThemeUtils.setTextColor(binding.tvSampleProduct);
    }

    @Override
    public void loadValidURL(String url) {
        downloadURl = url;
        // JavaScript is enabled for the sample page, and setting a plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to a browser.
        binding.webViewSampleProduct.getSettings().setJavaScriptEnabled(true);
        binding.webViewSampleProduct.setWebViewClient(new WebViewClient());
        binding.webViewSampleProduct.loadUrl(url);
    }

    @Override
    public void setProductName(String productName) {
        binding.tvSampleProduct.setText(productName);
    }

    /**
     * check Permission for storage
     */
    private void checkPermission(String link, boolean shareImage) {
        // With askAgain(true), askAgainCallback shows an explanation dialog built from the app
        // name and message strings, tinted with the preference secondary colour.
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE).askAgain(true)
                .askAgainCallback(response -> {
                    DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.storage_per_required),
                            getString(R.string.app_name) + getString(R.string.storage_per_message), Color.parseColor(getPreference().getSecondaryColor()), response);
                }).callback((list, list1, list2, list3) -> {

            // A non-empty first list means the permission was granted; then the file is
            // downloaded, or, when shareImage is set, saved and shared as an image.
            if (list.size() > 0) {
                if (!shareImage) {
                    Utils.startFileDownloading(mActivity, link, () -> {
                        showToast(mActivity.getString(R.string.file_downloded_successfully));
                    });
                } else {
                    // Loads the link as a bitmap, with a thumbnail request at 0.1 of the full
                    // size.
                    Glide.with(mActivity)
                            .asBitmap()
                            .load(link)
                            .thumbnail(0.1f)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try {
                                        // The millisecond timestamp gives each saved image its own
                                        // file name in public Downloads, and mkdirs creates that
                                        // folder if it is missing.
                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                                        Objects.requireNonNull(file.getParentFile()).mkdirs();
                                        FileOutputStream outputStream = new FileOutputStream(file);
                                        // PNG is lossless, so the quality value 90 has no effect
                                        // on the output.
                                        resource.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                                        outputStream.close();

                                        // The saved file is shared as a file URI with type
                                        // image/png through a system chooser.
                                        Uri uri = Uri.fromFile(file);
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setType("image/png");
                                        startActivity(Intent.createChooser(shareIntent, "Share Image"));

                                    } catch (IOException e) {
                                        // Write failures are only logged, and nothing is shared
                                        // then.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else if (list2.size() > 0) {
                // Otherwise, if the third list is non-empty, Utils shows its settings snackbar on
                // rootLayout.
                Utils.showSettingSneakBar(mActivity, binding.rootLayout, 456);
            }

        }).ask(mActivity);
    }

    /**
     * download video with DownloadManager
     *
     * @param url
     */
    public void downloadVideo(String url) {
        Utils.showToast(
                mActivity,
                mActivity.getString(R.string.download_started));
        // The name is a fixed prefix, a 14-digit day-month-year-hour-minute-second stamp and .mp4,
        // so two downloads started in the same second get the same name.
        String filename = "MageMobCART_" + new
                SimpleDateFormat(
                "ddMMyyyyHHmmss").format(new Date())
                + ".mp4";
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new
                DownloadManager.Request(uri);
        // Allowed over Wi-Fi or mobile data but not while roaming, and the notification stays
        // visible after completion.
        request.setAllowedNetworkTypes
                (DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility
                (DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("Downloading");
        request.setDescription("Downloading File");
        // Saves to the public Downloads folder, which Q and newer allow without the storage
        // permission, so the Q branch in initListeners calls this directly.
        request.setDestinationInExternalPublicDir
                (Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager downloadManager = (DownloadManager)
                getSystemService(DOWNLOAD_SERVICE);

        // enqueue returns at once, and the system service carries on with the download after this
        // method returns.
        downloadID = downloadManager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission callback set in checkPermission starts the download once granted.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * Start downloading file
     */
    public void startDownloading() {

        // Downloads downloadURl only when the storage permission is already granted; it never asks
        // for it.
        if (PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            Utils.startFileDownloading(mActivity, downloadURl, () -> {
                showToast(mActivity.getString(R.string.file_downloded_successfully));

            });
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * on Back pressed method is for release the activity
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mActivity.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for connectivity change broadcasts while the screen is resumed, paired with the
        // unregister in onStop.
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(networkStateReceiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the receiver added in onResume, so each onResume registration has a matching
        // removal when the screen stops.
        if (mActivity != null && networkStateReceiver != null)
            mActivity.unregisterReceiver(networkStateReceiver);
    }

    /**
     * Overide onActivityResult method of super class
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
