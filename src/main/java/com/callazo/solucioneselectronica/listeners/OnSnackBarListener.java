package com.callazo.solucioneselectronica.listeners;

/**
 * Two callbacks, one for a snackbar's action and one for its dismissal.
 */
public interface OnSnackBarListener {
    void onAction();
    void onDismiss();
}
