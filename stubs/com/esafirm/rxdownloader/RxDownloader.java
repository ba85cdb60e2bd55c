// Stand-in for the RxDownloader library (com.esafirm.rxdownloader, not served): enqueues the request
// into the system DownloadManager and, when the download-complete broadcast for it arrives, emits
// the file's local URI and completes, or emits an error if the download failed.
package com.esafirm.rxdownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Downloads through DownloadManager with an rx.Observable of the result.
 */
public class RxDownloader {

    private static RxDownloader sInstance;

    private final DownloadManager downloadManager;
    private final Map<Long, PublishSubject<String>> subjects = new HashMap<>();

    private RxDownloader(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The broadcast comes from the downloads provider, another app, so the receiver is exported.
        ContextCompat.registerReceiver(context, new DownloadStatusReceiver(),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
    }

    public static synchronized RxDownloader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxDownloader(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Enqueues the request; the observable emits the local URI of the downloaded file. */
    public Observable<String> download(DownloadManager.Request request) {
        PublishSubject<String> subject = PublishSubject.create();
        long id = downloadManager.enqueue(request);
        subjects.put(id, subject);
        return subject;
    }

    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            PublishSubject<String> subject = subjects.remove(id);
            if (subject == null) {
                return;
            }
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            try {
                if (!cursor.moveToFirst()) {
                    subject.onError(new IllegalStateException("Download " + id + " not found"));
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    subject.onNext(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)));
                    subject.onCompleted();
                } else {
                    subject.onError(new IllegalStateException("Download " + id + " failed, status " + status));
                }
            } finally {
                cursor.close();
            }
        }
    }
}
