/*
 * Shows a web checkout page for a payment URL given in the fragment arguments and turns certain
 * page addresses into app navigation. A session cookie is set through the presenter before the
 * first load. The WebView client matches each address against path fragments in a fixed order.
 * Success paths open the order confirmation screen with the stored amount and quote id, a failure
 * path does the same with a failure status, a cart path closes the activity, and a cancel path
 * shows a toast. A loading dialog shown on view creation is hidden when a page finishes, on pause,
 * on stop and when leaving.
 */
package com.callazo.solucioneselectronica.ui.paypalpayment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentPayPalPaymentBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;

public class PayPalPaymentFragment extends BaseFragment<PaypalContract.PaypalPresenter> implements PaypalContract.PaypalView {

    FragmentPayPalPaymentBinding binding;

    /**
     * Filled from the arguments in onViewCreated; a null url means nothing is loaded.
     */
    private String url = null;
    private String method = null;
    /**
     * Bundle.getString returns null for a missing key, so these defaults become null when
     * arguments exist but lack the key.
     */
    private String amount = "";
    private String quote_id = "";
    private AppCompatActivity mActivity;

    public PayPalPaymentFragment() {
    }


    @Override
    protected View getResourceView() {
        binding = FragmentPayPalPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(final Bundle savedInstanceState, View view) {
        setPresenter(new PaypalPresenter());
        // Held as the host activity for starting intents and finishing from WebView callbacks; the
        // cast requires the host to be an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown before anything loads; onPageFinished hides it.
        showProgressDialog(getString(R.string.loading), true);

        if (getArguments() != null) {
            url = getArguments().getString("url");
            method = getArguments().getString("payment_method");
            amount = getArguments().getString("grand_total");
            quote_id = getArguments().getString("quote_id");
        }

        // The cookie is set before loadWebView so the first request already carries it.
        if (url != null) {
            init();
            loadWebView();
        } else {
            showToast("Payment URL is invalid!");
        }
    }

    private void init() {
        getPresenter().cookieInitialization(url);
    }

    private void loadWebView() {

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before the loadUrl at the end of this method, so even the first
        // page goes through these callbacks.
        binding.webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("R-onPageStarted Url : ", url);
                // The url parameter here is the page being started and shadows the field. Branches
                // are tried in order and only the first match acts, and the outer catch keeps any
                // exception, such as one from a null method, inside this callback.
                try {
                    // An express start address matches first and takes no action, so the later
                    // checks never run for it.
                    if (url.contains("/express/start/")) {
                    } else if (url.contains("magemobcart_payment/true") && method.contains("paypal")) {
                        binding.webView.stopLoading();
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("make_call", true);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("fromPaypal", true);
                        intent.putExtra("last_quote_id", quote_id);
                        intent.putExtra("last_success_quote_id", quote_id);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("payment_status", "success");

                        try {
                            // For an address ending in order_detail/100000123/45, the substring
                            // from order_detail becomes 100000123/45 after the replace, and the
                            // split gives increment_id 100000123 and entity_id 45. Without
                            // order_detail, indexOf gives -1 and substring throws. With only one
                            // segment, ids[1] throws after increment_id is set. Either way the
                            // catch lets the screen start without the missing ids.
                            String orderIDs = url.substring(url.indexOf("order_detail"));
                            orderIDs = orderIDs.replace("order_detail/", "");
                            String[] ids = orderIDs.split("/");
                            intent.putExtra("increment_id", ids[0]);
                            intent.putExtra("entity_id", ids[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mActivity.startActivity(intent);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                        mActivity.finish();
                    } else if (url.contains("paypal/express/review") && method.contains("paypal")) {
                        Log.d("R-", "save order call");
                    } else if (url.contains("checkout/onepage/success/") && url.contains("success") && method.contains("paypal")) {

                        binding.webView.stopLoading();

                        try {
                            Intent intent2 = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent2.putExtra("total_amount", amount);
                            intent2.putExtra("fromPaypal", true);
                            intent2.putExtra("last_quote_id", quote_id);
                            intent2.putExtra("last_success_quote_id", quote_id);
                            intent2.putExtra("quote_id", quote_id);
                            intent2.putExtra("payment_status", "success");
                            leavePaymentScreen(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/cart/") && method.contains("paypal")) {
                        binding.webView.stopLoading();
                        try {
                            mActivity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/onepage/failure/") && url.contains("failure") && method.contains("paypal")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent3 = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent3.putExtra("total_amount", amount);
                            intent3.putExtra("fromPaypal", true);
                            intent3.putExtra("last_quote_id", quote_id);
                            intent3.putExtra("last_success_quote_id", quote_id);
                            intent3.putExtra("quote_id", quote_id);
                            intent3.putExtra("payment_status", "failure");
                            leavePaymentScreen(intent3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("magemobcart_payment/false")) {
                        showToast("Payment cancelled");
                    }

                    Log.d("R-Payment URL : ", url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every finished page hides the loading dialog, including pages that follow the first.
            public void onPageFinished(WebView view, String str) {
                super.onPageFinished(view, str);
                Log.d("R-onPageFinished Url : ", str);
                hideLoadingDialog();
            }

            // Unlike onPageStarted, these checks read the fragment's url field, the starting
            // payment address, rather than the request's URL, and the first branch requires
            // "paypal_" with an underscore. Returning false lets the WebView load the request
            // itself.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                showLog("R-shouldOverrideUrlLoading Url : " + request.toString());
                try {
                    if (url.contains("magemobcart_payment/true") && method.contains("paypal_")) {
                        binding.webView.stopLoading();
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("make_call", true);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("fromPaypal", true);
                        intent.putExtra("last_quote_id", quote_id);
                        intent.putExtra("last_success_quote_id", quote_id);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("payment_status", "success");

                        try {
                            String orderIDs = url.substring(url.indexOf("order_detail"));
                            orderIDs = orderIDs.replace("order_detail/", "");
                            String[] ids = orderIDs.split("/");
                            intent.putExtra("increment_id", ids[0]);
                            intent.putExtra("entity_id", ids[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        leavePaymentScreen(intent);
                    } else if (url.contains("paypal/express/review") && method.contains("paypal")) {
                        showLog("save order call");
                    } else if (url.contains("checkout/onepage/success/") && url.contains("success") && method.contains("paypal")) {

                        binding.webView.stopLoading();

                        try {
                            Intent intent2 = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent2.putExtra("total_amount", amount);
                            intent2.putExtra("fromPaypal", true);
                            intent2.putExtra("last_quote_id", quote_id);
                            intent2.putExtra("last_success_quote_id", quote_id);
                            intent2.putExtra("quote_id", quote_id);
                            intent2.putExtra("payment_status", "success");
                            leavePaymentScreen(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/cart/") && method.contains("paypal")) {
                        binding.webView.stopLoading();
                        try {
                            mActivity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/onepage/failure/") && url.contains("failure") && method.contains("paypal")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent3 = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent3.putExtra("total_amount", amount);
                            intent3.putExtra("fromPaypal", true);
                            intent3.putExtra("last_quote_id", quote_id);
                            intent3.putExtra("last_success_quote_id", quote_id);
                            intent3.putExtra("quote_id", quote_id);
                            intent3.putExtra("payment_status", "failure");
                            leavePaymentScreen(intent3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("magemobcart_payment/false")) {
                        showToast("Payment cancelled");
                    }

                    Log.d("R-Payment URL : ", url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.d("shouldInterceptRequest", request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }


            // Loads the address in this same WebView and returns true, so the original navigation
            // is cancelled in favor of that load. Because the request overload above does not call
            // super, this string overload is reached only where the platform calls it directly.
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                Log.d("R-shouldOverrideUrl", str);
                binding.webView.loadUrl(str);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showLog("onReceivedError");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                showLog("onReceivedSslError");
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void leavePaymentScreen(Intent intent) {
        hideLoadingDialog();
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        mActivity.finish();
    }

    /**
     * Pause and stop also hide the dialog so it is not left over when the screen goes to the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }

    /**
     * Hides the loading dialog, then asks whether to abandon checkout instead of going back
     * directly.
     */
    public void onBackPress() {
        hideLoadingDialog();
        showPaymentConfirmDialog();
    }

    public void showPaymentConfirmDialog() {

        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.checkout_title),
                getString(R.string.dialog_payment_flow_cancel),
                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming resets the stored cart count to "0" before going home.
                        getPreference().setCartCount("0");

                        Intent intent = new Intent(mActivity, HomeActivity.class);

                        // With CLEAR_TOP, if a home instance is already in the task, the
                        // activities above it are cleared and it is brought forward.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        mActivity.finish();
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    }

                    // Declining leaves the payment page open as it was.
                    @Override
                    public void onNegativeClick() {
                        //Do nothing
                    }
                });
    }

}
