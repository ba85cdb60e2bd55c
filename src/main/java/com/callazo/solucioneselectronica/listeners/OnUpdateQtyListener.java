package com.callazo.solucioneselectronica.listeners;

/**
 * Single callback passing a quantity, as a string, named as valid user input.
 */
public interface OnUpdateQtyListener {
    void validUserInput(String quantity);
}
