/*
 * Holds one checkout payment method as received: a code, a title, HTML, instruction text, a cvv
 * string and the card types it accepts. Every string starts empty and the card list starts empty,
 * so a fresh object returns no null until a setter stores one. PaymentCard is an inner, non-static
 * class, so each card is tied to the ModelPaymentMethod that created it through
 * getPaymentCardInstance.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One payment method offered at checkout. PaymentCard is made through getPaymentCardInstance.
 */
public class ModelPaymentMethod implements Serializable {
    private String paymentCode = "";
    private String paymentTitle = "";
    private String paymentHtml = "";
    private String paymentInstruction = "";
    private String cvv = "";
    /**
     * getPaymentCards returns this same list, so adding cards to the returned list changes this
     * method's cards directly; setPaymentCards swaps in another list object.
     */
    private ArrayList<PaymentCard> paymentCards = new ArrayList<>();

    /**
     * PaymentCard is non-static, so outside code cannot write new PaymentCard() without an
     * enclosing instance, and this call supplies this object as that instance. The new card is not
     * added to paymentCards; the caller adds it after filling label and value.
     */
    public PaymentCard getPaymentCardInstance() {
        return new PaymentCard();
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public void setPaymentHtml(String paymentHtml) {
        this.paymentHtml = paymentHtml;
    }

    public String getPaymentInstruction() {
        return paymentInstruction;
    }

    public void setPaymentInstruction(String paymentInstruction) {
        this.paymentInstruction = paymentInstruction;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public ArrayList<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public void setPaymentCards(ArrayList<PaymentCard> paymentCards) {
        this.paymentCards = paymentCards;
    }

    /**
     * One card type the method accepts.
     */
    public class PaymentCard implements Serializable {
        private String label = "";
        private String value = "";

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
