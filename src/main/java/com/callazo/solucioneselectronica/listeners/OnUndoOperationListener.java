package com.callazo.solucioneselectronica.listeners;

/**
 * Reports an undo operation's outcome as a success or error message string.
 */
public interface OnUndoOperationListener {
    void onCompleted(String message);
    void onFailed(String errorMessage);
}
