/*
 * Supplies the design screen's side work: it copies the stored cookie into the WebView cookie
 * store, creates camera target files, increments the saved cart count after a successful add, and
 * queues file downloads with the system DownloadManager.
 */
package com.callazo.solucioneselectronica.ui.productdesign;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class ProductDesignPresenter extends BasePresenter<ProductDesignContract.ProductDesignView>
        implements ProductDesignContract.ProductDesignPresenter {

    @Override
    public void setCookieInitialization(String url) {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        // The cookie is built as "name=value; domain=domain" from stored preferences and set
        // against that same domain. The sync then writes it to storage before the page requests
        // it.
        String cookieString = getPreference().getCookieName() + "=" + getPreference().getCookieValue() + "; domain=" + getPreference().getCookieDomain();
        cookieManager.setCookie(getPreference().getCookieDomain(), cookieString);

        CookieSyncManager.getInstance().sync();
    }

    @Override
    public File createImageFile() {
        // createTempFile appends random digits and ".jpg" to the "img_<yyyyMMdd_HHmmss>_" prefix,
        // so two captures within the same second still get distinct names in the public Pictures
        // directory.
        String imageFileName = "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            File file = File.createTempFile(imageFileName, ".jpg", storageDir);
            return file;
        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
        }
        // A null return makes the activity drop the camera option and offer only the gallery.
        return null;
    }

    @Override
    public void updateCartCount() {
        String cartCount = getPreference().getCartCount();
        // The count is stored as a string. "3" becomes "4", while an empty or non-numeric value is
        // left unchanged.
        if (!cartCount.isEmpty()) {
            try {
                int currentCount= Integer.parseInt(cartCount);
                currentCount = currentCount + 1;
                getPreference().setCartCount(String.valueOf(currentCount));
            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void performDownload(String url) {
        getView().showLog("rv911 - Download Image : " + url);
        Uri uri = Uri.parse(url);
        DownloadManager.Request mRequest = new DownloadManager.Request(uri);
        mRequest.allowScanningByMediaScanner();
        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Each download is saved in the public Downloads directory under the fixed name
        // "download", whatever the URL's file name is.
        mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "download");
        DownloadManager manager = (DownloadManager) getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Objects.requireNonNull(manager).enqueue(mRequest);
        // The toast appears as soon as the request is queued, before DownloadManager has fetched
        // anything.
        getView().showToast("Image downloaded.");
    }
}
