package com.callazo.solucioneselectronica.listeners;

/**
 * No-argument callback, named for signalling that a download has completed.
 */
public interface OnDownloadComplete {
    void onCompleted();
}
