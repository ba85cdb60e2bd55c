/*
 * One delivery time slot of a date: an id and a value, a disabled flag, and the charge kept twice,
 * once as an int and once as a price string. It implements Serializable and holds only strings, an
 * int and a boolean.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * One delivery time slot of a date.
 */
public class ModelTimeSlot implements Serializable {
    private String slotId = "";
    private String slotValue = "";
    private boolean isDisabled = false;
    /**
     * deliveryCharges and deliveryPrice are set separately, and changing one leaves the other as
     * it was.
     */
    private int deliveryCharges = 0;
    private String deliveryPrice = "";

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotValue() {
        return slotValue;
    }

    public void setSlotValue(String slotValue) {
        this.slotValue = slotValue;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public int getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(int deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }
}
