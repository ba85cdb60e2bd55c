/*
 * Fragment that shows the store's FAQ page in a WebView under a themed header with a back button.
 * Once its view exists it passes the global store details to FaqsPresenter, which calls back
 * startWebView with either the store's FAQ value or an empty string.
 */
package com.callazo.solucioneselectronica.ui.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.databinding.FragmentFaqsBinding;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class FaqsFragment extends BaseFragment<FaqsContract.FaqsPresenter> implements FaqsContract.FaqsView {
    FragmentFaqsBinding binding;
    private AppCompatActivity mActivity;

    @Override
    protected View getResourceView() {
        binding = FragmentFaqsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPresenter(new FaqsPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.faqsHeader.setOnClickListener(null);
        ThemeUtils.setTextColor(binding.tvFaqs);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.faqsHeader);

        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
        // GVs.storeDetails must be non-null here, since the presenter calls getFaqsUrl on it
        // directly.
        getPresenter().getFaqsUrl(GVs.storeDetails);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void startWebView(String faqsUrl) {
        if (!faqsUrl.isEmpty()) {
            // A non-empty value is loaded as HTML markup in UTF-8 with no base URL, not fetched as
            // an address.
            binding.webView.loadDataWithBaseURL(null, faqsUrl, "text/html", "utf-8", null);
        } else {
            // Empty means the store had no usable value, so the page bundled in the app's assets
            // is shown.
            binding.webView.loadUrl("file:///android_asset/faqs.html");
        }
    }
}
