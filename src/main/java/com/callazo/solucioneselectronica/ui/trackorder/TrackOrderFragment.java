/*
 * Shows an order-tracking web page in a WebView inside a fragment. The URL comes from the fragment
 * arguments under "tracking_url". getResourceView inflates the binding, init attaches the
 * presenter and themes the title, and onViewCreated reads the URL and starts loading. A
 * WebViewClient shows a progress dialog when each page starts and hides it when the page finishes;
 * an empty URL leads to an error dialog instead. The back icon hides the keyboard and forwards a
 * back press to the host activity.
 */
package com.callazo.solucioneselectronica.ui.trackorder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentTrackOrderBinding;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.Objects;

public class TrackOrderFragment extends BaseFragment<TrackOrderContract.TrackOrderPresenter> implements
    TrackOrderContract.TrackOrderView {

  /**
   * Set only by getResourceView; init and every later method reach views through it, so inflation
   * must happen first.
   */
  FragmentTrackOrderBinding binding;
  /**
   * Cast from getActivity() in init; goBack relies on it, so the back action works only after init
   * has run.
   */
  AppCompatActivity mActivity;
  /**
   * Starts empty, so without an arguments bundle startWebView takes the error branch.
   */
  String trackingUrl = "";

  @Override
  protected View getResourceView() {
    binding = FragmentTrackOrderBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void init(Bundle savedInstanceState, View view) {
    // A new presenter is created each time init runs.
    setPresenter(new TrackOrderPresenter());
    mActivity = (AppCompatActivity) getActivity();
    ThemeUtils.setTextColor(binding.tvTrackOrder);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Tints the back icon before the page load begins.
    initViews();

    Bundle bundle = getArguments();
    if (bundle != null) {
      // An absent key falls back to an empty string, which leads to the empty-URL dialog.
      trackingUrl = bundle.getString("tracking_url", "");
    }

    // Shown before any load; onPageFinished hides it. If the URL is empty startWebView hides it,
    // because no page ever loads.
    showProgressDialog(getString(R.string.loading), false);
    // trackingUrl cannot be null here, because it starts empty and getString with a default
    // returns that default for a missing key.
    startWebView(Objects.requireNonNull(trackingUrl));

    binding.ivBack.setOnClickListener(v -> goBack());
  }

  public void goBack() {
    Utils.hideKeyboard(getActivity());
    mActivity.onBackPressed();
  }

  private void initViews() {
    ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
  }

  private void startWebView(String trackOrderUrl) {
    // The WebView is made visible in both branches, including the empty-URL error path.
    binding.webView.setVisibility(View.VISIBLE);
    if (!trackOrderUrl.isEmpty()) {
      // JavaScript is turned on before the first load, so the tracking page's scripts can run.
      binding.webView.getSettings().setJavaScriptEnabled(true);
      binding.webView.loadUrl(trackOrderUrl);
      binding.webView.setWebViewClient(new WebViewClient() {

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
          super.onPageStarted(view, url, favicon);
          // Each navigation, including link taps, shows the progress dialog again; onPageFinished
          // hides it.
          showProgressDialog(getString(R.string.loading), false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Tapped links are loaded in this same WebView, so the user stays inside the fragment.
          view.loadUrl(url);
          return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          hideLoadingDialog();
        }
      });
    } else {
      hideLoadingDialog();
      // The dialog has an empty title and a message taken from resources; Color.parseColor throws
      // IllegalArgumentException if the stored secondary color is not a valid color string.
      DialogUtils.showConnectionErrorDialog(getActivity(), "",
          getString(R.string.tracking_not_available),
          Color.parseColor(getPreference().getSecondaryColor()));

    }
  }

  @Override
  public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
    // Only delegates to the base class.
    super.myOnActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean shouldRegisterForActivityResult() {
    // Reports false to the base class's activity-result check.
    return false;
  }
}
