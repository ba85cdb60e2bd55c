/*
 * Callback pair for a dialog's positive and negative button presses.
 */
package com.callazo.solucioneselectronica.listeners;

public interface OnDialogClickListener {
    void onPositiveClick();
    void onNegativeClick();
}
