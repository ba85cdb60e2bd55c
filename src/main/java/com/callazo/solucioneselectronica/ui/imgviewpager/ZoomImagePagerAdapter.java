/*
 * Supplies the image pager's pages: one zoomable PhotoView per URL, each loaded through Glide with
 * a 10%-size thumbnail first. Pages are inflated on demand in instantiateItem and removed in
 * destroyItem, and the inflated view is itself the key object, which isViewFromObject compares by
 * identity. A tap on a photo toggles the activity's share, download and indicator controls through
 * its static view fields, so those fields must already be set by the activity's initViews before
 * any tap.
 */
package com.callazo.solucioneselectronica.ui.imgviewpager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.Objects;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * This class have logic of implementing zoom image view pager adapter
 */

public class ZoomImagePagerAdapter extends PagerAdapter {

    /**
     * This is the activity's array; getCount returns its length, so it must be non-null before the
     * pager asks for pages.
     */
    private String[] imageURLs;
    private Activity activity;

    ZoomImagePagerAdapter(String[] imageURLs, Activity activity){
        this.imageURLs = imageURLs;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageURLs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflating with attachToRoot false still applies the container's layout params, and the
        // pager gets the view only once, through the explicit addView below.
        View pageView = Objects.requireNonNull(inflater).inflate(R.layout.product_detail_full_image_share_download, container, false);
        PhotoView iv = pageView.findViewById(R.id.fill_image_photo_view);
        Glide.with(activity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(imageURLs[position])
                .thumbnail(0.1f)
                .into(iv);

        iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // When the controls are visible, a tap hides all three; when they are gone, it
                // shows the download button and the indicator while share stays hidden; any other
                // visibility leaves them as they are.
                if (ImgViewPagerActivity.imgIndicatorContainer.getVisibility() == View.VISIBLE) {
                    ImgViewPagerActivity.shareIv.setVisibility(View.GONE);
                    ImgViewPagerActivity.downloadIv.setVisibility(View.GONE);
                    ImgViewPagerActivity.imgIndicatorContainer.setVisibility(View.GONE);
                } else if (ImgViewPagerActivity.imgIndicatorContainer.getVisibility() == View.GONE) {
                    ImgViewPagerActivity.shareIv.setVisibility(View.GONE);
                    ImgViewPagerActivity.downloadIv.setVisibility(View.VISIBLE);
                    ImgViewPagerActivity.imgIndicatorContainer.setVisibility(View.VISIBLE);

                }
            }
        });

        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes exactly that
        // addView.
        container.removeView((View) object);
    }
}
