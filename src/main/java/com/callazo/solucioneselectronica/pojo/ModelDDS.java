/*
 * Holds settings for date and slot choice. These include flags for call delivery, mandatory date
 * selection, additional info and a calendar view, several labels and text values, date and time
 * format patterns, a list of disabled dates, two integer limits and a list of date slots. Booleans
 * start false, integers start at zero, strings start empty except the two formats, and both lists
 * start as new empty ArrayLists, so an unfilled instance returns no nulls. Nothing here enforces
 * relations between fields, such as keeping slots off the disabled dates. The class is marked
 * Serializable.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelDDS implements Serializable {
    private boolean isCallDeliveryAvailable = false;
    private boolean isDateSelectionMandatory=false;
    private boolean showAdditionalInfo = false;
    private boolean isCalenderViewShown = false;
    private String deliveryDateSelectionLabel = "";
    private String dateSelectionLabel = "";
    private String calenderImage ="";
    private String callMeLabel = "";
    /**
     * Days off are one string while disabled dates are a list; no conversion between the two
     * happens here.
     */
    private String dayOffs = "";
    private String additionalInfoContent = "";
    private String deliveryDateCommentLabel = "";
    private String deliveryDateLabel = "";
    /**
     * Default date pattern; read as a SimpleDateFormat-style pattern, it gives a two-digit day, an
     * unpadded month and a two-digit year separated by slashes.
     */
    private String dateFormat = "dd/M/yy";
    /**
     * The default time pattern ends with a space, so any text formatted with it unchanged carries
     * that trailing space.
     */
    private String timeFormat = "HH:mm ";
    private ArrayList<String> disableDates = new ArrayList<>();
    /**
     * Both integer limits start at zero, and their setters check neither range nor sign.
     */
    private int dayDifference = 0;
    private int maxDate = 0;
    private ArrayList<ModelDateSlot> dateSlots = new ArrayList<>();
    /**
     * Starts false and changes only through setDateTimeSelected; adding entries to dateSlots does
     * not set it.
     */
    private boolean isDateTimeSelected = false;

    public boolean isCalenderViewShown() {
        return isCalenderViewShown;
    }

    public void setCalenderViewShown(boolean calenderViewShown) {
        isCalenderViewShown = calenderViewShown;
    }

    public boolean isShowAdditionalInfo() {
        return showAdditionalInfo;
    }

    public void setShowAdditionalInfo(boolean showAdditionalInfo) {
        this.showAdditionalInfo = showAdditionalInfo;
    }

    public boolean isDateSelectionMandatory() {
        return isDateSelectionMandatory;
    }

    public void setDateSelectionMandatory(boolean dateSelectionMandatory) {
        isDateSelectionMandatory = dateSelectionMandatory;
    }

    public boolean isCallDeliveryAvailable() {
        return isCallDeliveryAvailable;
    }

    public void setCallDeliveryAvailable(boolean callDeliveryAvailable) {
        isCallDeliveryAvailable = callDeliveryAvailable;
    }

    public String getDeliveryDateLabel() {
        return deliveryDateLabel;
    }

    public void setDeliveryDateLabel(String deliveryDateLabel) {
        this.deliveryDateLabel = deliveryDateLabel;
    }

    public String getDeliveryDateCommentLabel() {
        return deliveryDateCommentLabel;
    }

    /**
     * The parameter is named for a comment, but the value is stored in the comment label field.
     */
    public void setDeliveryDateCommentLabel(String deliveryDateComment) {
        this.deliveryDateCommentLabel = deliveryDateComment;
    }

    public String getAdditionalInfoContent() {
        return additionalInfoContent;
    }

    public void setAdditionalInfoContent(String additionalInfoContent) {
        this.additionalInfoContent = additionalInfoContent;
    }

    public String getDayOffs() {
        return dayOffs;
    }

    public void setDayOffs(String dayOffs) {
        this.dayOffs = dayOffs;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getCallMeLabel() {
        return callMeLabel;
    }

    public void setCallMeLabel(String callMeLabel) {
        this.callMeLabel = callMeLabel;
    }

    public String getCalenderImage() {
        return calenderImage;
    }

    public void setCalenderImage(String calenderImage) {
        this.calenderImage = calenderImage;
    }

    public String getDateSelectionLabel() {
        return dateSelectionLabel;
    }

    public void setDateSelectionLabel(String dateSelectionLabel) {
        this.dateSelectionLabel = dateSelectionLabel;
    }

    /**
     * Returns the live list, so a caller's additions change this object's disabled dates directly;
     * the same holds for getDateSlots.
     */
    public ArrayList<String> getDisableDates() {
        return disableDates;
    }

    public void setDisableDates(ArrayList<String> disableDates) {
        this.disableDates = disableDates;
    }

    public int getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(int maxDate) {
        this.maxDate = maxDate;
    }

    public int getDayDifference() {
        return dayDifference;
    }

    public void setDayDifference(int dayDifference) {
        this.dayDifference = dayDifference;
    }

    public ArrayList<ModelDateSlot> getDateSlots() {
        return dateSlots;
    }

    public void setDateSlots(ArrayList<ModelDateSlot> dateSlots) {
        this.dateSlots = dateSlots;
    }

    public boolean isDateTimeSelected() {
        return isDateTimeSelected;
    }

    public void setDateTimeSelected(boolean dateTimeSelected) {
        isDateTimeSelected = dateTimeSelected;
    }

    public String getDeliveryDateSelectionLabel() {
        return deliveryDateSelectionLabel;
    }

    public void setDeliveryDateSelectionLabel(String deliveryDateSelectionLabel) {
        this.deliveryDateSelectionLabel = deliveryDateSelectionLabel;
    }
}
