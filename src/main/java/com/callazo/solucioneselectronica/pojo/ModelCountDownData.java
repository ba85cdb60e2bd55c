/*
 * Describes one countdown timer entry as a flat set of string fields. These cover identifiers,
 * type and category, a link and a file path, start date and validity values, a time zone, and
 * timer style, colour and alignment settings. Every string starts empty and the single boolean,
 * noneType, starts false, so an unfilled instance returns blank values rather than null. No value
 * is parsed or checked here: dates, colours and on/off settings are kept as raw text.
 */
package com.callazo.solucioneselectronica.pojo;

public class ModelCountDownData {
    private String id = "";
    private String timeZone = "";
    private String category = "";
    private String filepath = "";
    private String timerBlockStyle = "";
    private String url = "";
    private String timerStyle = "";
    private String countdownTimerBannerId = "";
    private String title = "";
    private String type = "";
    /**
     * Validity and start date are stored as raw text; nothing here parses them or checks that one
     * comes before the other.
     */
    private String countdownTimeValidity = "";
    private String productId = "";
    /**
     * Colour values are kept exactly as supplied, with no format check, so an unset colour reads
     * as an empty string.
     */
    private String timerBgColor = "";
    /**
     * This enable setting is a string rather than a boolean, as is timerColorEnable below, so
     * reading it as on or off means comparing text.
     */
    private String timerPositionAlignmentEnable = "";
    private String timerTxtColor="";
    private String timerPositionAlignmentType="";
    private String timerColorEnable="";
    private String countdownTimeStartDate="";
    /**
     * The only boolean field; it stays false until setNoneType(true), and nothing in this class
     * links it to the type string.
     */
    private boolean noneType = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTimerBlockStyle() {
        return timerBlockStyle;
    }

    public void setTimerBlockStyle(String timerBlockStyle) {
        this.timerBlockStyle = timerBlockStyle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimerStyle() {
        return timerStyle;
    }

    public void setTimerStyle(String timerStyle) {
        this.timerStyle = timerStyle;
    }

    public String getCountdownTimerBannerId() {
        return countdownTimerBannerId;
    }

    public void setCountdownTimerBannerId(String countdownTimerBannerId) {
        this.countdownTimerBannerId = countdownTimerBannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountdownTimeValidity() {
        return countdownTimeValidity;
    }

    public void setCountdownTimeValidity(String countdownTimeValidity) {
        this.countdownTimeValidity = countdownTimeValidity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTimerBgColor() {
        return timerBgColor;
    }

    public void setTimerBgColor(String timerBgColor) {
        this.timerBgColor = timerBgColor;
    }

    /**
     * Returns the stored text as it is, empty by default; there is no boolean accessor for this
     * setting.
     */
    public String getTimerPositionAlignmentEnable() {
        return timerPositionAlignmentEnable;
    }

    public void setTimerPositionAlignmentEnable(String timerPositionAlignmentEnable) {
        this.timerPositionAlignmentEnable = timerPositionAlignmentEnable;
    }

    public String getTimerTxtColor() {
        return timerTxtColor;
    }

    public void setTimerTxtColor(String timerTxtColor) {
        this.timerTxtColor = timerTxtColor;
    }

    public String getTimerPositionAlignmentType() {
        return timerPositionAlignmentType;
    }

    public void setTimerPositionAlignmentType(String timerPositionAlignmentType) {
        this.timerPositionAlignmentType = timerPositionAlignmentType;
    }

    public String getTimerColorEnable() {
        return timerColorEnable;
    }

    public void setTimerColorEnable(String timerColorEnable) {
        this.timerColorEnable = timerColorEnable;
    }

    /**
     * Returns the start date text unchanged; the timeZone value is not applied to it here.
     */
    public String getCountdownTimeStartDate() {
        return countdownTimeStartDate;
    }

    public void setCountdownTimeStartDate(String countdownTimeStartDate) {
        this.countdownTimeStartDate = countdownTimeStartDate;
    }

    public boolean isNoneType() {
        return noneType;
    }

    public void setNoneType(boolean noneType) {
        this.noneType = noneType;
    }
}
