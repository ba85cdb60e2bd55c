/*
 * Hosts an embedded web page for an external payment flow and turns the addresses it reaches into
 * a result for the order confirmation screen. onViewCreated shows a loading dialog and reads the
 * order, the payment method and the cart from the arguments. Only when a payment address is
 * present does it configure and load the web view. The web view client checks each navigation for
 * marker substrings. On a match it stops loading and passes an intent carrying the amount, the
 * quote id and a success or failure status to leavePaymentScreen, which finishes the host
 * activity. A back press goes through a confirmation dialog that reports failure.
 */
package com.callazo.solucioneselectronica.ui.kueskipay;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentKueskiPayBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;

public class KueskiPayFragment extends BaseFragment<KueskiPayContract.KueskiPayPresenter> implements KueskiPayContract.KueskiPayView {
    /**
     * Set in getResourceView; every web view access goes through it, so it must be inflated before
     * onViewCreated runs.
     */
    FragmentKueskiPayBinding binding;
    /**
     * url is the starting payment address taken from the order argument. method is the payment
     * method argument that each navigation branch tests by substring. Because the address marker
     * is tested first, a null method throws only once a marker matches, and the surrounding catch
     * absorbs that.
     */
    private String url = null, method = null;
    private ModelOrderSuccess modelOrderSuccess;
    private ModelCart modelCart;
    private AppCompatActivity mActivity;
    /**
     * amount and quote_id stay empty when no cart argument is given, so result intents then carry
     * "" for them.
     */
    private String amount = "";
    private String quote_id = "";

    @Override
    protected View getResourceView() {
        return (binding = FragmentKueskiPayBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new KueskiPayPresenter());
        // Assumes the host is an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (AppCompatActivity) getActivity();
        // Empty models keep these fields non-null when the arguments lack them.
        modelCart = new ModelCart();
        modelOrderSuccess = new ModelOrderSuccess();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before any loading starts. onPageFinished, leavePaymentScreen, onPause, onStop and
        // onBackPress hide it.
        showProgressDialog(getString(R.string.loading), true);
        if (getArguments() != null) {
            if (getArguments().getSerializable("modelOrderSuccess") != null) {
                modelOrderSuccess = (ModelOrderSuccess) getArguments().getSerializable("modelOrderSuccess");
                // url is set only when an order object was passed; otherwise it stays null and the
                // toast branch below runs.
                url = modelOrderSuccess.getKueskiURL();
            }
            method = getArguments().getString("payment_method");
            if (getArguments().getSerializable("modelCart") != null) {
                modelCart = (ModelCart) getArguments().getSerializable("modelCart");
                amount = modelCart.getGrandTotal();
                quote_id = modelCart.getQuoteId();
            }
        }
        // Without an address the web view is never configured or loaded.
        if (url != null) {
            init();
            loadWebView();
        } else
            showToast("Payment URL is invalid!");
    }

    private void init() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        // Both settings are applied before the loadUrl call at the end of this method, so the
        // first page already runs with them.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {

            // Branches are tested in order and only the first match acts, so reordering them
            // changes which outcome a URL produces.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("R-onPageStarted Url : ", url);
                try {
                    // URLs containing this marker are let through untouched. Because it is tested
                    // first, no later branch can fire for them.
                    if (url.contains("/express/start/")) {
                        // Do nothing
                    } else if (url.contains("magemobcart_payment/true") && method.contains("kueski")) {
                        // Stopping the load keeps the landing page from rendering before the
                        // screen is left.
                        binding.webView.stopLoading();
                        Intent intent = new Intent(mActivity, OrderConfirmationActivity.class);
                        // Only the success paths that can carry order ids add this flag.
                        intent.putExtra("make_call", true);
                        intent.putExtra("total_amount", amount);
                        intent.putExtra("fromKueski", true);
                        intent.putExtra("last_quote_id", quote_id);
                        intent.putExtra("last_success_quote_id", quote_id);
                        intent.putExtra("quote_id", quote_id);
                        intent.putExtra("payment_status", "success");
                        try {
                            // Example: ".../order_detail/100000123/45/" becomes "100000123/45/"
                            // after the substring and replace steps, and the split gives
                            // increment_id "100000123" and entity_id "45". If "order_detail" is
                            // absent, indexOf returns -1 and substring throws; the catch then lets
                            // the intent start without either id.
                            String str[] = url.substring(url.indexOf("order_detail")).replace("order_detail/", "").split("/");
                            intent.putExtra("increment_id", str[0]);
                            intent.putExtra("entity_id", str[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Starts the activity directly instead of through leavePaymentScreen, so
                        // hideLoadingDialog is not called here. onPause and onStop hide the dialog
                        // as the activity finishes.
                        mActivity.startActivity(intent);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                        mActivity.finish();
                    } else if (url.contains("paypal/express/review") && method.contains("kueski")) {
                        // The review page is only logged, and loading continues normally.
                        showLog("save order call");
                    } else if (url.contains("onepage/success") && method.contains("kueski")) {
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
                    } else if (url.contains("checkout/cart/") && method.contains("kueski")) {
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
                    } else if (url.contains("onepage/failure") && method.contains("kueski")) {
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
                    // Reached only if no branch threw; the finishing branches reach it too, after
                    // the activity has been started.
                    Log.d("R-Payment URL : ", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("R-onPageFinished Url : ", url);
                // Runs after every finished page, including intermediate ones, so the dialog goes
                // away after the first load.
                hideLoadingDialog();
            }

            // This overload receives only the request, so the url tested in its branches resolves
            // to the fragment field holding the starting payment address.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("R-shouldOverrideUrl", request.toString());
                try {
                    // Same outcome as the first finishing branch in onPageStarted, but selected by
                    // a "paypal_" method and routed through leavePaymentScreen.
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
                            String str[] = url.substring(url.indexOf("order_detail")).replace("order_detail/", "").split("/");
                            intent.putExtra("increment_id", str[0]);
                            intent.putExtra("entity_id", str[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        leavePaymentScreen(intent);
                    } else if (url.contains("paypal/express/review") && method.contains("kueski")) {
                        Log.d("save order call", "");
                    } else if (url.contains("onepage/success") && method.contains("kueski")) {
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
                    } else if (url.contains("checkout/cart/") && method.contains("kueski")) {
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
                    } else if (url.contains("onepage/failure") && method.contains("kueski")) {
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
                // Returning false lets the web view load the request itself.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                Log.d("shouldInterceptRequest", request.getUrl().toString());
                // Only logs; the default response keeps the normal network load.
                return super.shouldInterceptRequest(view, request);
            }

            // Older overload: it loads the address into this same web view and returns true, so
            // navigation never leaves the app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("R-shouldOverrideUrl", url);
                binding.webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP and load errors are only logged; the loading dialog stays until some page
                // finishes.
                Log.d("onReceivedHttpError", errorResponse.toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("onReceivedError", error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Any certificate error aborts that load; the page is never shown over a
                    // failing certificate.
                    handler.cancel();
                } else {
                    super.onReceivedSslError(view, null, error);
                }
                Log.d("onReceivedSslError", error.toString());
            }
        });
        // Loaded only after the client is set, so the first navigation already passes through the
        // callbacks above.
        binding.webView.loadUrl(url);
    }

    @Override
    public void leavePaymentScreen(Intent i) {
        hideLoadingDialog();
        mActivity.startActivity(i);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
        mActivity.finish();
    }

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
     * Hides the loading dialog first so the confirmation dialog is not covered by it.
     */
    public void onBackPress() {
        hideLoadingDialog();
        showPaymentConfirmDialog();
    }

    public void showPaymentConfirmDialog() {
        // Color.parseColor throws IllegalArgumentException if the stored secondary colour string
        // cannot be parsed.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.checkout_title), getString(R.string.dialog_payment_flow_cancel), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Confirming resets the stored cart count to "0" and leaves with a failure status.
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
}
