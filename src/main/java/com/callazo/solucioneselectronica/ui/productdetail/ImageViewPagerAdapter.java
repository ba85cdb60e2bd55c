/*
 * Shows one pager page per URL in the given array and opens a full-screen image pager when a page
 * is tapped. instantiateItem builds, loads and attaches each page, then returns the page as its
 * own key so isViewFromObject can match it by identity. destroyItem detaches it again.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.ui.imgviewpager.ImgViewPagerActivity;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.Objects;

public class ImageViewPagerAdapter extends PagerAdapter {

    /**
     * Both page count and page order come from this array, and the whole array is sent on tap so
     * the indices stay the same.
     */
    private String[] imageUrls;
    private Activity mActivity;
    private LayoutInflater inflater;

    ImageViewPagerAdapter(Activity activity, String[] urls) {
        mActivity = activity;
        imageUrls = urls;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with attachToRoot false and then added by hand below, because the pager expects
        // this method to add the page and return it.
        View viewItem = Objects.requireNonNull(inflater).inflate(R.layout.product_detail_view_pager, container, false);

        ImageView image = viewItem.findViewById(R.id.product_detail_view_pager_product_image);

        //set onClick on image to go to large image screen
        image.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, ImgViewPagerActivity.class);
            intent.putExtra("ProductImageURLs", imageUrls);
            // The tapped page's index goes with the whole URL array; for example, tapping the
            // third page sends 2.
            intent.putExtra("index", position);
            mActivity.startActivity(intent);
        });

        RequestOptions options = Utils.getRequestOptions();
        Glide.with(mActivity)
                .setDefaultRequestOptions(options)
                .load(imageUrls[position])
                .thumbnail(0.1f)
                .into(image);
        container.addView(viewItem);

        return viewItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object anObject) {
        container.removeView((View) anObject);
    }
}
