/*
 * Single-method callback handing one boolean flag back to its implementer.
 */
package com.callazo.solucioneselectronica.listeners;

public interface OnDialogDismissListener {
    void userInput(boolean flag);
}
