/*
 * Carries the result of placing an order from the code that fills it to the code that reads it, as
 * plain fields behind getters and setters with no logic of its own. Because it implements
 * Serializable and every field is a boolean or a String, an instance can go wherever Java
 * serialization is required.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

public class ModelOrderSuccess implements Serializable {

    /**
     * Both flags start false and every String starts empty rather than null, so a read before any
     * setter gives false or "" without a null check. Setters store whatever they are given,
     * including null.
     */
    private boolean use3DSecure = false;
    private boolean status = false;
    /**
     * The 3-D Secure URL is separate from use3DSecure, and nothing here requires one to be set
     * when the other is, so a reader has to check both.
     */
    private String openPay3DSecureUrl = "";
    private String redirectUrl = "";
    private String kueskiURL = "";
    private String statusTitle = "";
    private String lastRecurringProfileId = "";
    private String lastOrderId = "";
    private String lastQuoteId = "";
    private String lastSuccessQuoteId = "";
    private String msg = "";

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLastSuccessQuoteId() {
        return lastSuccessQuoteId;
    }

    public void setLastSuccessQuoteId(String lastSuccessQuoteId) {
        this.lastSuccessQuoteId = lastSuccessQuoteId;
    }

    public String getLastQuoteId() {
        return lastQuoteId;
    }

    public void setLastQuoteId(String lastQuoteId) {
        this.lastQuoteId = lastQuoteId;
    }

    public String getLastOrderId() {
        return lastOrderId;
    }

    public void setLastOrderId(String lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    public String getLastRecurringProfileId() {
        return lastRecurringProfileId;
    }

    public void setLastRecurringProfileId(String lastRecurringProfileId) {
        this.lastRecurringProfileId = lastRecurringProfileId;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getKueskiURL() {
        return kueskiURL;
    }

    public void setKueskiURL(String kueskiURL) {
        this.kueskiURL = kueskiURL;
    }

    public boolean isUse3DSecure() {
        return use3DSecure;
    }

    public void setUse3DSecure(boolean use3DSecure) {
        this.use3DSecure = use3DSecure;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getOpenPay3DSecureUrl() {
        return openPay3DSecureUrl;
    }

    public void setOpenPay3DSecureUrl(String openPay3DSecureUrl) {
        this.openPay3DSecureUrl = openPay3DSecureUrl;
    }

}
