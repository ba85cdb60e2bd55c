/*
 * Shows a full-screen, swipeable pager of the image URLs passed in the intent, with a strip of
 * thumbnails as a page indicator and buttons to share or download the current image. init reads
 * the extras, binds the views, sets the adapter, builds the indicator, jumps to the starting index
 * and schedules the controls to hide. The position field is shared state: the page-change listener
 * writes it, and the share, download and settings-return handlers read it, so each of them acts on
 * the page being shown. Share and download both go through checkPermission, which asks for storage
 * permission only below Android Q and then calls manageSharing. The static views let
 * ZoomImagePagerAdapter toggle the controls when a photo is tapped.
 */
package com.callazo.solucioneselectronica.ui.imgviewpager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityImageViewPagerBinding;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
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

public class ImgViewPagerActivity extends BaseActivity<ImgViewPagerContract.ImgViewPagerPresenter>
        implements ImgViewPagerContract.ImgViewPagerView {

    // Key
    // ImgViewPagerActivity must initialize using key ProductImageURLs and an index
    // to the position of the image.

    ActivityImageViewPagerBinding binding;
    /**
     * The adapter and the indicator both index into this array, so page i and thumbnail i show the
     * same URL.
     */
    private String[] productImageURLs;
    /**
     * Starts from the "index" extra, or 0 without it, and then follows onPageSelected.
     */
    private int position = 0;
    private Activity mActivity;

    /**
     * Static so the adapter's tap handler can reach these views without a reference to the
     * activity; initViews overwrites them each time an instance starts.
     */
    public static HorizontalScrollView imgIndicatorContainer;
    public static ImageView shareIv, downloadIv;


    @Override
    protected View getResourceView() {
        // init reads binding, so this inflation has to happen before init runs.
        binding = ActivityImageViewPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        setPresenter(new ImgViewPagerPresenter());
        ActivityUtils.activitySlideInRightAnimation(this);
        mActivity = this;
        ThemeUtils.setImageDrawableColor(binding.ivBack, R.drawable.ic_arrow_left_small);

        if (getIntent().hasExtra("ProductImageURLs")) {
            productImageURLs = getIntent().getStringArrayExtra("ProductImageURLs");
            if (getIntent().hasExtra("index")){
                position = getIntent().getIntExtra("index", 0);
            }
        }

        // Initialize all the views here.
        initViews();

        initListeners();
        // The adapter must be in place before setCurrentItem, or the pager has no pages to jump
        // to; the indicator is built after position is read so the starting thumbnail is
        // highlighted.
        binding.viewPager.setAdapter(new ZoomImagePagerAdapter(productImageURLs, this));
        createPageIndicator();
        // The page listener is already registered, so a non-zero index goes through
        // onPageSelected; for index 0 the item does not change, no callback fires, and
        // createPageIndicator's highlighting stands.
        binding.viewPager.setCurrentItem(position);
        autoHideImageIndicator();

        if (savedInstanceState != null) {
            // The pager's locked state is restored from the saved bundle and defaults to unlocked
            // when the key is absent.
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            binding.viewPager.setLocked(isLocked);
        }

        // Both buttons ignore a null or empty URL; share passes true and download passes false to
        // checkPermission.
        shareIv.setOnClickListener(v -> mActivity.runOnUiThread(() -> {
            String urlString = productImageURLs[position];
            if (urlString != null && !urlString.isEmpty()) {
                checkPermission(productImageURLs[position], true);
            }
        }));

        downloadIv.setOnClickListener(v -> {
            String urlString = productImageURLs[position];
            if (urlString != null && !urlString.isEmpty()) {
                checkPermission(productImageURLs[position], false);
            }
        });
    }

    private void initListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Share and download act on the currently shown image.
                ImgViewPagerActivity.this.position = position;
                // Indicator children are added in URL order, so child i matches page i and exactly
                // the selected one gets the selector style.
                for (int i = 0; i < binding.pageIndicatorLayout.getChildCount(); i++) {
                    View pageLayout = binding.pageIndicatorLayout.getChildAt(i);
                    ImageView iv = pageLayout.findViewById(R.id.product_detail_image_indicator);
                    if (position == i) {
                        ThemeUtils.setViewPagerSelector(iv);
                    } else {
                        ThemeUtils.setViewPagerDeSelector(iv);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        imgIndicatorContainer = findViewById(R.id.activity_full_screen_container_horizontal_scroll_view_image_indicator);
        shareIv = findViewById(R.id.product_detail_view_pager_img_share);
        downloadIv = findViewById(R.id.product_detail_view_pager_img_download);
        ThemeUtils.setImageDrawableColor(downloadIv, 0);
        ThemeUtils.setImageDrawableColor(shareIv, 0);
    }

    private void createPageIndicator() {
        for (int i = 0; i < productImageURLs.length; i++) {
            // One indicator layout is inflated per URL; Glide first shows a 10%-size thumbnail
            // request and then the full image.
            LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            ImageView iv;
            View pageView = inflater.inflate(R.layout.product_image_indicator, null);
            iv = pageView.findViewById(R.id.product_detail_image_indicator);
            if (i == position)
                ThemeUtils.setViewPagerSelector(iv);
            else
                ThemeUtils.setViewPagerDeSelector(iv);

            Glide.with(mActivity)
                    .setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(productImageURLs[i])
                    .thumbnail(0.1f)
                    .into(iv);
            // The loop index is copied into a final local so each click lambda captures its own
            // page number.
            final int value = i;
            iv.setOnClickListener(v -> binding.viewPager.setCurrentItem(value));
            binding.pageIndicatorLayout.addView(pageView);
        }
    }

    public void autoHideImageIndicator() {
        // The no-argument Handler posts to the calling thread's looper, the main thread here;
        // after 2000 ms all three controls are hidden once, and only a photo tap brings them back.
        new Handler().postDelayed(() -> {
            shareIv.setVisibility(View.GONE);
            downloadIv.setVisibility(View.GONE);
            imgIndicatorContainer.setVisibility(View.GONE);
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        finish();
        ActivityUtils.activitySlideOutRightAnimation(this);
    }

    private void checkPermission(final String link, final boolean isShare) {
        // From Android Q on, the permission request is skipped; earlier versions ask for
        // WRITE_EXTERNAL_STORAGE and show an explanation dialog, tinted with the preference
        // secondary colour, when asking again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manageSharing(link, isShare);
        }else {
            PermissionManager.Builder().permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                    .askAgain(true)
                    .askAgainCallback(response -> DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.storage_per_required), getString(R.string.app_name) + getString(R.string.storage_per_message), Color.parseColor(getPreference().getSecondaryColor()), response))
                    .callback((granted, denied, permanentlyDenied, unrequested) -> {
                        // A plain denial does nothing; a permanent denial shows a snackbar leading
                        // to settings with request code 456, which myOnActivityResult checks on
                        // return.
                        if (granted.size() > 0) {
                            // Permission Allowed.
                            manageSharing(link, isShare);
                        } else if (permanentlyDenied.size() > 0) {
                            // Permission Denied.
                            Utils.showSettingSneakBar(mActivity, binding.rootLayout, 456);
                        }
                    })
                    .ask(mActivity);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void downloadImage(String downloadLink) {
        Utils.showToast(mActivity, mActivity.getString(R.string.download_started));
        String fileName;
        // For ".../photo.jpg" the name becomes "SavedImage_" plus 14 timestamp digits plus ".jpg";
        // getLastPathSegment drops any query, so ".../a.png?x=1" still gives ".png", while a
        // segment without a dot gives no extension.
        String timeStamp = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
        // Takes everything from the last dot in the URL's last path segment, or nothing when
        // that segment has no dot.
        String lastSegment = Uri.parse(downloadLink).getLastPathSegment();
        String extension = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        String mimeType = Utils.getMimeType(downloadLink);
        Log.d("R-Download Link : ", downloadLink);
        Log.d("R-Extension : ", extension);
        fileName = "SavedImage_" + timeStamp + extension;

        Uri uri = Uri.parse(downloadLink);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use Wi-Fi or mobile data but not roaming, keeps its notification after
        // it completes, and lands in the public Downloads folder.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("Downloading");
        request.setDescription("Downloading File");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    private void manageSharing(String link, boolean isShare) {
        if (!isShare) {
            // Download Image
            downloadImage(link);
        } else {
            // The image is re-fetched as a bitmap, written to a uniquely named PNG in Downloads,
            // and sent to a chooser as an ACTION_SEND content URI of the app's file provider.
            Glide.with(mActivity)
                    .asBitmap()
                    .load(link)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // Millisecond timestamps keep repeated shares from overwriting
                                // each other, and mkdirs makes sure Downloads exists before the
                                // stream opens.
                                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
                                Objects.requireNonNull(f.getParentFile()).mkdirs();
                                FileOutputStream fos = new FileOutputStream(f);
                                // PNG is lossless, so the quality value of 90 has no effect on the
                                // output.
                                resource.compress(Bitmap.CompressFormat.PNG, 90, fos);
                                fos.close();
                                // The authority must match the FileProvider declared in the
                                // manifest, or getUriForFile throws; the read grant lets the
                                // chosen app open the content URI.
                                Uri imageUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", f);
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.setType("image/png");
                                startActivity(Intent.createChooser(share, "Share Image"));
                            } catch (IOException e) {
                                // On a write failure the error is only logged, and no chooser
                                // appears.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets PermissionManager invoke the callback that was registered in
        // checkPermission.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        // On return from settings, a granted permission retries the current image as a download,
        // whichever button started the request.
        if (requestCode == 456) {
            if (getPresenter().hasExternalStoragePermission()) {
                checkPermission(productImageURLs[position], false);
            }
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }
}
