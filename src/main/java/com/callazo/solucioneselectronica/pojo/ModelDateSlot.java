/*
 * Holds one delivery date, its day, a heading and the time slots offered on it; being
 * Serializable, it can be passed on through Java serialization provided the slot objects it holds
 * can be too.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One delivery date with its time slots.
 */
public class ModelDateSlot implements Serializable {
    private String deliveryDate = "";
    private String deliveryDay = "";
    private String heading = "";
    /**
     * Empty by default, so a date with no slots yields an empty list rather than null.
     */
    private ArrayList<ModelTimeSlot> slots = new ArrayList<>();

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public ArrayList<ModelTimeSlot> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<ModelTimeSlot> slots) {
        this.slots = slots;
    }
}
