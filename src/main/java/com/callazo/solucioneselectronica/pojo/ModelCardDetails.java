/*
 * Collects what a payment card form gathers: holder name, number, brand type, security code,
 * expiry month and year, a save-card flag and a device session id, each with a getter and setter.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * Card data entered on the payment card screen.
 */
public class ModelCardDetails implements Serializable {
    /**
     * String fields start as empty text and keep the given reference unchanged, so any trimming or
     * formatting of the number is up to the caller.
     */
    private String cardHolderName = "";
    private String cardNumber = "";
    private String cardType = "";
    private String cvv = "";
    /**
     * Expiry month and year are ints that start at 0, a value no real expiry has, so 0 shows a
     * field that was never set; neither setter checks its range.
     */
    private int month = 0;
    private int year = 0;
    private boolean isSaveCard = false;
    /**
     * Set where the card is tokenised; sent as "device_session_id".
     */
    private String deviceSessionId = "";

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isSaveCard() {
        return isSaveCard;
    }

    public void setSaveCard(boolean saveCard) {
        isSaveCard = saveCard;
    }

    public String getDeviceSessionId() {
        return deviceSessionId;
    }

    public void setDeviceSessionId(String deviceSessionId) {
        this.deviceSessionId = deviceSessionId;
    }
}
