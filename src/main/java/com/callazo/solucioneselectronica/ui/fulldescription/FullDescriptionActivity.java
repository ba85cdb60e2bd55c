package com.callazo.solucioneselectronica.ui.fulldescription;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.callazo.solucioneselectronica.databinding.ActivityFullDescriptionBinding;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

/**
 * This activity is used for showing the detailed description of product.
 * HTML format is used for display style description of product
 * */
public class FullDescriptionActivity extends BaseActivity<FullDescriptionContract.FullDescriptionPresenter>
        implements FullDescriptionContract.FullDescriptionView {

    ActivityFullDescriptionBinding binding;

    /**
     * Loading layout resource
     * @return view {@link View} of layout resource.
     * */
    @Override
    protected View getResourceView() {
        // The binding is assigned here, and init() reads it, so this must run before init().
        binding = ActivityFullDescriptionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Initiate the implemented interface and initiate all values
     * @param savedInstanceState Contains values of activity saved before
     * */
    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new FullDescriptionPresenter());

        ThemeUtils.setTextColor(binding.tvProductName);
        ThemeUtils.setImageDrawableColor(binding.btnClose,0);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.fullDescHeader);

        // The extra keys "name" and "desc" must match what the caller puts in the intent. A
        // missing key leaves that view as it is.
        if(getIntent().hasExtra("name")){
            binding.tvProductName.setText(getIntent().getStringExtra("name"));
        }
        if(getIntent().hasExtra("desc")){
            loadWebView(getIntent().getStringExtra("desc"));
        }
        initListeners();
    }

    /**
     * initialize listeners for UI components
     * */
    private void initListeners(){
        binding.btnClose.setOnClickListener(view -> finish());
    }

    /**
     * Load the description in the {@link android.webkit.WebView} defined in layout
     * @param description description of product in HTML format.
     * */
    private void loadWebView(String description){
        String rtlOrLtrHtml;
        // Text alignment follows the app's RTL preference, not the description's own markup.
        if (getPreference().isRtl()){
            rtlOrLtrHtml = "<html><body style=\"text-align:right\"> %s </body></Html>";
        }else {
            rtlOrLtrHtml = "<html><body style=\"text-align:left\"> %s </body></Html>";
        }
        // Scripts inside the description will run in this WebView.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // The description is passed as a format argument, not as the pattern, so a '%' inside it
        // is copied as is.
        String pxData = String.format(rtlOrLtrHtml,description);
        // With a null base URL, relative links in the description have no base to resolve against.
        binding.webview.loadDataWithBaseURL(null, pxData, "text/html", "utf-8", null);
    }
}
