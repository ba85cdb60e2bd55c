/*
 * Shows a content page: its title goes in the header and its HTML body is rendered in a WebView.
 * The page arrives as a serializable ModelCMSPage in the arguments under "cms_data". Without it,
 * an empty ModelCMSPage is used. The presenter adds no behaviour, and the back arrow hands control
 * to the activity.
 */
package com.callazo.solucioneselectronica.ui.cms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.databinding.FragmentCmsBinding;
import com.callazo.solucioneselectronica.pojo.ModelCMSPage;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class CMSFragment extends BaseFragment<CMSContract.CMSPresenter> implements CMSContract.CMSView {

    private AppCompatActivity mActivity;
    FragmentCmsBinding binding;

    public CMSFragment() {

    }

    @Override
    protected View getResourceView() {
        binding =FragmentCmsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The base class calls this before onViewCreated, so mActivity is set before the back
        // listener can use it.
        setPresenter(new CMSPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing the header's click listener means taps on the header do nothing.
        binding.cmsHeader.setOnClickListener(null);

        // Default used when no page is passed, so the null check below does not need the
        // arguments.
        ModelCMSPage modelCMSPage = new ModelCMSPage();
        ThemeUtils.setTextColor(binding.tvCMSTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.cmsHeader);
        if (getArguments() != null && getArguments().getSerializable("cms_data") != null) {
            modelCMSPage = (ModelCMSPage) getArguments().getSerializable("cms_data");
        }
        // Page scripts and DOM storage are turned on so script-driven HTML content works.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links the user follows open inside this WebView and not in a
        // browser app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());
        if (modelCMSPage != null) {
            binding.tvCMSTitle.setText(modelCMSPage.getTitle());
            // Empty content leaves the WebView blank.
            if (!modelCMSPage.getContent().isEmpty()) {
                // A null base URL makes the page load as about:blank, so relative links have
                // nothing to resolve against.
                binding.webView.loadDataWithBaseURL(null, modelCMSPage.getContent(), "text/html", "utf-8", null);
            }
        }
        binding.ivBack.setOnClickListener(c -> mActivity.onBackPressed());
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // This screen does not take activity results.
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }

}
