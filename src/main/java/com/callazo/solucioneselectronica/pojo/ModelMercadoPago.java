/*
 * Holds the outcome of a payment preference request: a success flag that starts false, a message
 * and the preference id, all empty or false until set.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * Result of creating a MercadoPago payment preference.
 */
public class ModelMercadoPago {
    private boolean status = false;
    private String message = "";
    private String id = "";

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(String id) {
        this.id = id;
    }
}
