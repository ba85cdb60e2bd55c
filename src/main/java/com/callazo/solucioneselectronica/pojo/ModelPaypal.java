/*
 * Carries the fields of one PayPal payment confirmation as strings that start empty; callers fill
 * it through the setters, and nothing here parses or checks the values.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * A PayPal payment confirmation.
 */
public class ModelPaypal {
    private String id = "";
    private String state = "";
    private String intent = "";
    private String createdTime = "";
    private String environment = "";
    private String platfrom = "";
    private String responseType = "";
    /**
     * orderId is stored apart from id, and setting one leaves the other unchanged.
     */
    private String orderId = "";

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
