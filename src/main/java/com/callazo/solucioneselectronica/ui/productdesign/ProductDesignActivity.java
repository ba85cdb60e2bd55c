/*
 * Shows a remote product-design page in a WebView and turns its navigation into app actions. init
 * builds a form body from the post_data and form_key extras, sets the stored cookie through the
 * presenter, then either POSTs that body to byi_url or loads it plainly. The WebViewClient watches
 * page URLs: a cart URL counts as a finished add and closes the screen with RESULT_OK, while the
 * base home URL hands over to HomeActivity. File inputs open a gallery/camera chooser whose result
 * goes back to the page through the stored upload callback, and downloads go to the presenter.
 */
package com.callazo.solucioneselectronica.ui.productdesign;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityProductDesignBinding;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDesignActivity extends BaseActivity<ProductDesignContract.ProductDesignPresenter>
        implements ProductDesignContract.ProductDesignView {

    private ActivityProductDesignBinding binding;

    /**
     * A "file:" URI string for the file the camera was last told to write to; used as the result
     * when the camera returns no data string.
     */
    private String mCameraPhotoPath; // for camera capture images
    /**
     * The page's pending file-chooser callback; it must be answered exactly once, with null on
     * cancel, or the page's file input stays blocked.
     */
    private ValueCallback<Uri[]> mUploadMessage; // for file chooser
    private Activity mActivity;
    /**
     * The base URL with the extra path segment removed, compared case-insensitively against page
     * URLs to detect a return to the site's home.
     */
    private String homeUrl = "";
    String url;
    String postData = "";
    private NetworkStateReceiver networkStateReceiver;

    @Override
    protected View getResourceView() {
        binding = ActivityProductDesignBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter must be set before the getPresenter calls further down in this method.
        setPresenter(new ProductDesignPresenter());
        mActivity = this;
        homeUrl = getPreference().getBaseUrl();
        StringBuilder params = new StringBuilder();
        networkStateReceiver = new NetworkStateReceiver();

        ThemeUtils.setTextColor(binding.tvDesign);

        ThemeUtils.setImageDrawableColor(binding.ivClose, 0);

        // Only the first matching form is stripped, so a base URL containing
        // "index.php/magemobcart/" loses the whole segment rather than just "magemobcart/".
        if (homeUrl.contains("index.php/magemobcart/")) {
            homeUrl = homeUrl.replace("index.php/magemobcart/", "");
        } else if (homeUrl.contains("magemobcart/")) {
            homeUrl = homeUrl.replace("magemobcart/", "");
        }

        // post_data is a JSON array of objects whose keys and values become super_attribute form
        // fields. For example, [{"92":"5"}] with form_key "abc" builds
        // "super_attribute[92]=5&form_key=abc&". The string "[]" skips parsing entirely.
        if (getIntent().hasExtra("post_data")) {
            postData = getIntent().getStringExtra("post_data");
            showLog(postData);
            if (!postData.equalsIgnoreCase("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(postData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read as a string and parsed again, so an element can be
                        // either a nested object or a JSON-encoded string of one.
                        JSONObject object = new JSONObject(jsonArray.getString(i));

                        JSONArray jsonKeys = object.names();
                        ArrayList keyList = new ArrayList<>();
                        if (jsonKeys != null) {

                            for (int j = 0; j < jsonKeys.length(); j++) {
                                keyList.add(jsonKeys.getString(j));
                            }

                            jsonKeys = new JSONArray(keyList);
                            for (int j = 0; j < jsonKeys.length(); j++) {
                                String key = jsonKeys.getString(j);

                                params.append("super_attribute[");
                                params.append(key);
                                params.append("]=");
                                params.append(object.getString(key));
                                params.append("&");
                            }
                        }
                    }
                    // form_key is appended only when post_data was present and not "[]", and only
                    // if the extra is non-empty.
                    if (getIntent().hasExtra("form_key")
                            && !getIntent().getStringExtra("form_key").isEmpty()) {
                        params.append("form_key=");
                        params.append(getIntent().getStringExtra("form_key"));
                        params.append("&");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Without byi_url nothing is loaded, and the WebView stays blank apart from the close
        // button.
        if (getIntent().hasExtra("byi_url")) {
            url = getIntent().getStringExtra("byi_url");

            // The cookie is set before the first request so that the initial POST or GET already
            // carries it.
            getPresenter().setCookieInitialization(url);
            initWebView();
            WebView.setWebContentsDebuggingEnabled(true);
            showProgressDialog(getString(R.string.loading), false);
            if (!params.toString().isEmpty()) {
                StringBuilder newPost = new StringBuilder();

                // Each pair ends with "&", so the last one is trimmed before the body is sent.
                // "a=1&b=2&" becomes "a=1&b=2".
                if (params.substring(params.length() - 1).equals("&")) {
                    newPost.append(params.substring(0, params.length() - 1));
                } else {
                    newPost = params;
                }
                showLog(newPost.toString());
                // postUrl sends the body as an application/x-www-form-urlencoded POST, encoded
                // with the platform default charset.
                binding.webView.postUrl(url, newPost.toString().getBytes());
            } else {
                binding.webView.loadUrl(url);
            }
            binding.webView.setWebChromeClient(mWebChromeClient);
            binding.webView.setWebViewClient(mWebViewClient);
            binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
                getPresenter().performDownload(url);
            });
        }

        // The receiver registered here is unregistered in onDestroy; both use mActivity.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(networkStateReceiver, intentFilter);

        binding.ivClose.setOnClickListener(view -> finish());
    }

    /**
     * Function To Initialize WebView
     */
    private void initWebView() {
        // Turns on JavaScript, file and content access and popup windows for the page, and turns
        // off caching so each load fetches fresh content.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * WebChromeClient Class
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier callback that is still waiting is answered with null first, so only one
            // chooser request is pending at a time.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is offered only if some app can handle ACTION_IMAGE_CAPTURE and
            // the presenter could create a target file; otherwise the chooser shows the gallery
            // alone.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = getPresenter().createImageFile();
                // This extra carries mCameraPhotoPath as it was before the new file is created
                // below.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }

            // The gallery picker is the chooser's main intent, and the camera intent, when
            // present, is added as an extra initial option.
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // Request code 1 is what both result handlers below check for. Returning true tells
            // the WebView that the callback will be answered later.
            myStartActivityForResult(chooserIntent, 1);
            return true;
        }
    };

    /**
     * WebViewClient Class
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLog("rv911" + url);

            // Reaching the cart means the product was added: the locally stored count is bumped, a
            // toast is shown, and the caller gets RESULT_OK.
            if (url.contains("checkout/cart/")) {
                getPresenter().updateCartCount();
                showToast(getString(R.string.product_added_successfully));
                setResult(Activity.RESULT_OK);
                finish();
            } else if (url.equalsIgnoreCase(homeUrl)) {
                //redirect to home page if url is equals to home url.
                binding.webView.stopLoading();
                Intent mainActivityIntent = new Intent(mActivity, HomeActivity.class);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainActivityIntent);
                mActivity.finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // This dismisses the loading dialog that init showed, so it is hidden on the first
            // finished page whether it loaded or failed.
            hideLoadingDialog();
            showLog("rv911" + url);
            // Unlike onPageStarted, this path only sets RESULT_OK and finishes, without touching
            // the cart count or showing a toast.
            if (url.contains("checkout/cart/")) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (url.equalsIgnoreCase(homeUrl)) {
                //redirect to home page if url is equals to home url.
                binding.webView.stopLoading();
                Intent mainActivityIntent = new Intent(mActivity, HomeActivity.class);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainActivityIntent);
                mActivity.finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // The WebResourceError getters need API 23, so on older devices the error is ignored
            // without logging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showLog("ERROR" + error.getDescription().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            showLog("rv911 - shouldOverrideUrlLoading : " + request.getUrl().toString());
            // The default result lets the WebView follow the link itself instead of handing it to
            // another app.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    /**
     * Function To Override ActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri[] results = null;

        // results stays null when the user cancels, which tells the page that no file was chosen.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {

                if (null == mUploadMessage) {
                    return;
                }

                if (intent != null) {
                    String dataString = intent.getDataString();

                    // A gallery pick returns its URI as the data string; a camera capture written
                    // to EXTRA_OUTPUT usually returns none, so the saved camera path is used
                    // instead.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }
        }

        // The callback is cleared after answering because a WebView callback must not be called
        // twice.
        mUploadMessage.onReceiveValue(results);
        mUploadMessage = null;
    }

    /**
     * Function To Called By System
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity != null && networkStateReceiver != null) {
            mActivity.unregisterReceiver(networkStateReceiver);
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent intent) {
        super.myOnActivityResult(requestCode, resultCode, intent);

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1) {

                if (null == mUploadMessage) {
                    return;
                }

                if (intent != null) {
                    String dataString = intent.getDataString();

                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }
        }

        mUploadMessage.onReceiveValue(results);
        mUploadMessage = null;
    }

}
