/*
 * Shows the store's about-us content in a WebView below a themed header with a back button. init
 * creates the presenter, and onViewCreated styles the header and hands the global store details to
 * it. The presenter calls startWebView back with either the store's content or an empty string,
 * and the empty string makes the fragment fall back to a page bundled in the app's assets.
 */
package com.callazo.solucioneselectronica.ui.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.databinding.FragmentAboutUsBinding;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class AboutUsFragment extends BaseFragment<AboutUsContract.AboutUsPresenter> implements AboutUsContract.AboutUsView {

    FragmentAboutUsBinding binding;
    AppCompatActivity mActivity;

    @Override
    protected View getResourceView() {
        binding = FragmentAboutUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new AboutUsPresenter());
        // The cast requires the host activity to be an AppCompatActivity; it is kept for the back
        // button.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.aboutUsHeader.setOnClickListener(null);   // header consumes clicks so views below it don't get them
        ThemeUtils.setTextColor(binding.tvAboutAs);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.aboutUsHeader);
        binding.ivBack.setOnClickListener(view12 -> mActivity.onBackPressed());
        getPresenter().getAboutUsUrl(GVs.storeDetails);
    }

    @Override
    public void startWebView(String url) {
        if (!url.isEmpty()) {
            // The value is passed as page data rather than navigated to, so it is rendered as HTML
            // markup with no base URL.
            binding.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            binding.webView.loadUrl("file:///android_asset/about_us.html");
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }
}
