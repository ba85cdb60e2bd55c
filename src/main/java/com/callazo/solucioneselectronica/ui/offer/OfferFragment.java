/*
 * Shows an offer web page in a WebView on a themed screen with a back icon. On view creation it
 * shows a loading dialog and passes its arguments to OfferPresenter, which calls back into
 * loadValidURL, showAlertDialog or startDashboardFragment. The WebViewClient shows and hides the
 * loading dialog as pages load. Confirming the error dialog leaves the screen through the
 * activity's back press.
 */
package com.callazo.solucioneselectronica.ui.offer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentOffersBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class OfferFragment extends BaseFragment<OfferContract.OfferPresenter> implements OfferContract.OfferView {

    AppCompatActivity mActivity;
    FragmentOffersBinding binding;
    /**
     * OfferPresenter applies this with String.matches, so the whole URL must fit. It needs an
     * http, https or ftp scheme, then "://", then only the listed characters. The last character
     * comes from a narrower set, so a URL ending in a period, comma or colon is rejected.
     */
    public static final String URL_PATTERN = "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";

    @Override
    protected View getResourceView() {
        binding = FragmentOffersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View resourceView) {
        setPresenter(new OfferPresenter());
        // Cached for later callbacks, which either cast it to HomeActivity or use it for back
        // presses and dialogs.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThemeUtils.setTextColor(binding.tvOfferTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        // The dialog is shown before the presenter decides what to display; only onPageFinished in
        // loadValidURL's client hides it.
        showProgressDialog(getString(R.string.loading), false);

        Bundle bundle = getArguments();
        getPresenter().getUrlFromBundle(bundle);

        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
    }

    /**
     * The host activity must be a HomeActivity, because the cast throws ClassCastException for any
     * other activity.
     */
    @Override
    public void startDashboardFragment() {
        ((HomeActivity) mActivity).getPresenter().addDashboardFragment();
    }

    @Override
    public void loadValidURL(String url) {
        // Turns on JavaScript and windows opened by JavaScript, turns off file access and access
        // from file URLs, and then loads the URL.
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.loadUrl(url);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, including later navigations inside the view, so each
                // new page shows the loading dialog again.
                showProgressDialog(getString(R.string.loading), false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps each link navigation inside this WebView instead of
                // passing it to another app.
                return false;
            }
        });
    }

    @Override
    public void showAlertDialog(Context context, String msg) {
        // The accent colour comes from the stored secondary colour, and Color.parseColor throws if
        // that string is not a valid colour.
        DialogUtils.showSingleCallBackAlertDialog(mActivity, mActivity.getString(R.string.error_text),
                msg, Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {

                    @Override
                    public void onPositiveClick() {
                        // Confirming the error leaves the offer screen, since no page can be
                        // shown.
                        mActivity.onBackPressed();
                    }

                    @Override
                    public void onNegativeClick() { }
                });
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
