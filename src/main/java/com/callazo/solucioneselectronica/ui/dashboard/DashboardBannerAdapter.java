/*
 * Turns each banner block into one page of a ViewPager. instantiateItem inflates a page, loads the
 * block's image URL into it with Glide and wires its tap. It adds the page's root view to the
 * container and returns that same view as the page key. isViewFromObject and destroyItem then use
 * that view as the key. The adapter reads the list passed to its constructor at every call, so
 * getCount and each page follow that list's current contents.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.DashboardViewPagerImageBinding;
import com.callazo.solucioneselectronica.pojo.ModelCategoryBlocks;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

/**
 * Pages of the dashboard offer-banner slider: one image per block; a tap is handled by
 * DashboardFragment.manageOfferClick.
 */
public class DashboardBannerAdapter extends PagerAdapter {

    private final AppCompatActivity mActivity;
    private final ArrayList<ModelCategoryBlocks> arrayList;

    public DashboardBannerAdapter(AppCompatActivity activity, ArrayList<ModelCategoryBlocks> arrayList) {
        this.mActivity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Valid only because instantiateItem returns the page's root view as its key; comparing by
        // identity matches a page to the object the pager holds for it.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        DashboardViewPagerImageBinding binding = DashboardViewPagerImageBinding.inflate(mActivity.getLayoutInflater(), container, false);
        String url = arrayList.get(position).getImgPath();
        // Runs with the same URL before the Glide request is built, so whatever it sets on the
        // image view is there before any image arrives.
        Utils.setBackgroundColor(mActivity, url, binding.dashboardViewPagerImage);
        // thumbnail(0.1f) asks Glide to show a tenth-size load of the same URL first, then the
        // full image replaces it.
        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(url)
                .thumbnail(0.1f)
                .into(binding.dashboardViewPagerImage);

        binding.dashboardViewPagerImage.setOnClickListener(v -> {
            // The host fragment is looked up at tap time, not kept by the page, so a tap while
            // another fragment fills fragment_container does nothing; position is the captured
            // page index, read from the list only when tapped.
            Fragment currentFragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment instanceof DashboardFragment) {
                ((DashboardFragment) currentFragment).manageOfferClick(arrayList.get(position));
            }
        });
        // The root must both be added to the container and returned, because destroyItem later
        // removes exactly the object returned here.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
