/*
 * Hosts a card payment's 3-D Secure page in a WebView and turns where that page navigates into a
 * move to the order confirmation screen. onViewCreated reads the order, the payment method and the
 * cart from the fragment arguments. When a payment URL is present, it has the presenter set the
 * session cookie for that URL and only then loads it. The WebViewClient matches each URL against
 * fixed path fragments. On a match it stops loading and builds an intent carrying the cart total,
 * the quote id and a success or failure status; most branches hand it to leavePaymentScreen, which
 * starts the confirmation activity and finishes this one.
 */
package com.callazo.solucioneselectronica.ui.openpay3dsecure;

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

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentOpenpay3dsecureBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;

public class OpenPay3DSecureFragment extends BaseFragment<OpenPay3DSecureContract.OpenPay3DSecurePresenter> implements OpenPay3DSecureContract.OpenPay3DSecureView {

    /**
     * Host activity, kept so the WebViewClient callbacks and the dialog listener can start intents
     * and finish it.
     */
    private AppCompatActivity mActivity;
    FragmentOpenpay3dsecureBinding binding;
    private ModelOrderSuccess modelOrderSuccess;
    private ModelCart modelCart;
    /**
     * url stays null unless the order argument is present, and a null url means nothing is loaded.
     * amount and quote_id stay empty strings without a cart argument, so every outgoing intent
     * then carries empty values for them.
     */
    private String url = null, method = null, amount = "", quote_id = "";

    @Override
    protected View getResourceView() {
        // binding is used by every WebView call below.
        binding = FragmentOpenpay3dsecureBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // getPresenter() in the cookie step relies on this presenter.
        setPresenter(new OpenPay3DSecurePresenter());
        mActivity = (AppCompatActivity) getActivity();
        // Empty defaults, replaced in onViewCreated when the matching arguments are supplied.
        modelCart = new ModelCart();
        modelOrderSuccess = new ModelOrderSuccess();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading dialog stays up until onPageFinished, leavePaymentScreen, onPause, onStop or
        // onBackPress hides it.
        showProgressDialog(getString(R.string.loading), true);
        if (getArguments() != null) {
            // The 3-D Secure URL comes only from the order object; without it url stays null.
            if (getArguments().getSerializable("modelOrderSuccess") != null) {
                modelOrderSuccess = (ModelOrderSuccess) getArguments().getSerializable("modelOrderSuccess");
                url = modelOrderSuccess.getOpenPay3DSecureUrl();
            }
            // method selects which URL rules apply: most branches require it to contain
            // openpay_cards, and one in shouldOverrideUrlLoading requires paypal_.
            method = getArguments().getString("payment_method");
            if (getArguments().getSerializable("modelCart") != null) {
                modelCart = (ModelCart) getArguments().getSerializable("modelCart");
                amount = modelCart.getGrandTotal();
                quote_id = modelCart.getQuoteId();
            }
        }
        // Cookie first, then load, so the very first request to the payment URL already carries
        // the session cookie.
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
        // Enabled before loadUrl so scripts run on the first page as well.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("R-onPageStarted Url : ", url);

                try {
                    // Any URL containing /express/start/ skips every rule and is only logged.
                    if (!url.contains("/express/start/")) {
                        // Confirmed payment. Unlike the other branches, it adds make_call and the
                        // order ids, and it starts the confirmation screen itself instead of going
                        // through leavePaymentScreen, so hideLoadingDialog is not called on this
                        // path.
                        if (url.contains("magemobcart_payment/true") && method.contains("openpay_cards")) {
                            binding.webView.stopLoading();
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("make_call", true);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("fromKueski", true);
                            intent.putExtra("last_quote_id", quote_id);
                            intent.putExtra("last_success_quote_id", quote_id);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("payment_status", "success");
                            try {
                                // Takes everything from order_detail on and splits it at slashes:
                                // .../magemobcart_payment/true/order_detail/100000123/45 gives
                                // 100000123/45, so increment_id is 100000123 and entity_id is 45.
                                // With no order_detail, indexOf gives -1 and substring throws;
                                // with one segment, only increment_id is set. Either way the catch
                                // keeps the intent, and it is still sent.
                                String order_info = url.substring(url.indexOf("order_detail"));
                                order_info = order_info.replace("order_detail/", "");
                                String[] order_id_array = order_info.split("/");
                                intent.putExtra("increment_id", order_id_array[0]);
                                intent.putExtra("entity_id", order_id_array[1]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mActivity.startActivity(intent);
                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                            mActivity.finish();
                        } else if (url.contains("paypal/express/review") && method.contains("openpay_cards")) {
                            showLog("save order call");
                        } else if (url.contains("openpay/payment/success") && url.contains("success") && method.contains("openpay_cards")) {
                            binding.webView.stopLoading();
                            try {
                                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);

                                intent.putExtra("total_amount", amount);
                                intent.putExtra("fromKueski", true);
                                intent.putExtra("last_quote_id", quote_id);
                                intent.putExtra("last_success_quote_id", quote_id);
                                intent.putExtra("quote_id", quote_id);
                                intent.putExtra("payment_status", "success");

                                leavePaymentScreen(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("checkout/onepage/success/") && url.contains("success") && method.contains("openpay_cards")) {
                            binding.webView.stopLoading();
                            try {
                                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                                intent.putExtra("total_amount", amount);
                                intent.putExtra("fromKueski", true);
                                intent.putExtra("last_quote_id", quote_id);
                                intent.putExtra("last_success_quote_id", quote_id);
                                intent.putExtra("quote_id", quote_id);
                                intent.putExtra("payment_status", "success");
                                leavePaymentScreen(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("checkout/cart/") && method.contains("openpay_cards")) {
                            binding.webView.stopLoading();
                            try {
                                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                                intent.putExtra("total_amount", amount);
                                intent.putExtra("fromKueski", true);
                                intent.putExtra("last_quote_id", quote_id);
                                intent.putExtra("last_success_quote_id", quote_id);
                                intent.putExtra("quote_id", quote_id);
                                intent.putExtra("payment_status", "failure");
                                leavePaymentScreen(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("checkout/onepage/failure/") && url.contains("failure") && method.contains("openpay_cards")) {
                            binding.webView.stopLoading();
                            try {
                                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                                intent.putExtra("total_amount", amount);
                                intent.putExtra("fromKueski", true);
                                intent.putExtra("last_quote_id", quote_id);
                                intent.putExtra("last_success_quote_id", quote_id);
                                intent.putExtra("quote_id", quote_id);
                                intent.putExtra("payment_status", "failure");
                                leavePaymentScreen(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains("magemobcart_payment/false")) {
                            showToast("Payment cancelled");
                        }
                    }
                    // The outer catch swallows any exception from the checks, so a failed match
                    // never ends the callback with an error.
                    Log.d("R-Payment URL : ", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("R-onPageFinished Url : ", url);
                // Runs after every finished page, including ones that match no rule.
                hideLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("R-shouldOverrideUrl", request.toString());

                // Checks the fragment's payment URL, not the requested one
                try {
                    // The first rule here needs paypal_ in method instead of openpay_cards and
                    // leaves through leavePaymentScreen; the remaining rules mirror onPageStarted.
                    if (url.contains("magemobcart_payment/true") && method.contains("paypal_")) {
                        binding.webView.stopLoading();
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        intent.putExtra("make_call", true);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("fromKueski", true);
                        intent.putExtra("last_quote_id", quote_id);
                        intent.putExtra("last_success_quote_id", quote_id);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("payment_status", "success");
                        try {
                            // Same order_detail parsing as in onPageStarted, applied to the url
                            // field.
                            String order_info = url.substring(url.indexOf("order_detail"));
                            order_info = order_info.replace("order_detail/", "");
                            String[] order_id_array = order_info.split("/");
                            intent.putExtra("increment_id", order_id_array[0]);
                            intent.putExtra("entity_id", order_id_array[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        leavePaymentScreen(intent);
                    } else if (url.contains("paypal/express/review") && method.contains("openpay_cards")) {
                        Log.d("save order call", "");
                    } else if (url.contains("openpay/payment/success") && url.contains("success") && method.contains("openpay_cards")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("fromKueski", true);
                            intent.putExtra("last_quote_id", quote_id);
                            intent.putExtra("last_success_quote_id", quote_id);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("payment_status", "success");
                            leavePaymentScreen(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/onepage/success/") && url.contains("success") && method.contains("openpay_cards")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("fromKueski", true);
                            intent.putExtra("last_quote_id", quote_id);
                            intent.putExtra("last_success_quote_id", quote_id);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("payment_status", "success");
                            leavePaymentScreen(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/cart/") && method.contains("openpay_cards")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("fromKueski", true);
                            intent.putExtra("last_quote_id", quote_id);
                            intent.putExtra("last_success_quote_id", quote_id);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("payment_status", "failure");
                            leavePaymentScreen(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (url.contains("checkout/onepage/failure/") && url.contains("failure") && method.contains("openpay_cards")) {
                        binding.webView.stopLoading();
                        try {
                            Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                            intent.putExtra("total_amount", amount);
                            intent.putExtra("fromKueski", true);
                            intent.putExtra("last_quote_id", quote_id);
                            intent.putExtra("last_success_quote_id", quote_id);
                            intent.putExtra("quote_id", quote_id);
                            intent.putExtra("payment_status", "failure");
                            leavePaymentScreen(intent);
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
                // Returning false lets the WebView load the request itself, even after a rule has
                // already started leaving the screen.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.d("shouldInterceptRequest", request.getUrl().toString());
                // Only logs; super returns null, so the WebView fetches every resource normally.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("R-shouldOverrideUrl", url);

                binding.webView.loadUrl(url);

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("onReceivedError", error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load, so a page with a certificate error is not
                // shown; the error is only logged.
                super.onReceivedSslError(view, handler, error);
                Log.d("onReceivedSslError", error.toString());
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


    @Override
    public void onPause() {
        super.onPause();
        // The dialog is hidden whenever the fragment pauses or stops, so it does not outlive the
        // visible screen.
        hideLoadingDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }

    public void onBackPress() {
        // Back does not leave directly: the loading dialog is dropped and the user must confirm
        // leaving the payment.
        hideLoadingDialog();
        showPaymentConfirmDialog();
    }

    public void showPaymentConfirmDialog() {
        // Color.parseColor throws IllegalArgumentException if the stored secondary colour is not a
        // valid colour string.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.checkout_title), getString(R.string.dialog_payment_flow_cancel), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirming resets the stored cart count to 0 and leaves with payment_status
                // failure, without make_call or order ids.
                getPreference().setCartCount("0");
                Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                intent.putExtra("total_amount", amount);
                intent.putExtra("fromKueski", true);
                intent.putExtra("last_quote_id", quote_id);
                intent.putExtra("last_success_quote_id", quote_id);
                intent.putExtra("quote_id", quote_id);
                intent.putExtra("payment_status", "failure");
                leavePaymentScreen(intent);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
