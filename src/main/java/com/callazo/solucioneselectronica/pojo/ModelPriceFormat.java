/*
 * Describes how prices are formatted: a String.format pattern plus precision, decimal and grouping
 * settings. The defaults give the bare amount, so String.format("%s", "12.50") yields "12.50",
 * with "." as decimal point and no group symbol.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * How prices are written; by default a plain number with a "." decimal point.
 */
public class ModelPriceFormat implements Serializable {
    /**
     * A String.format pattern with one %s for the amount.
     */
    private String pattern = "%s";
    /**
     * Both precision values start at 0 and are stored exactly as given; nothing here rejects
     * negative values.
     */
    private int precision = 0;
    private int reqPrecision = 0;
    private String decimalSymbol = ".";
    /**
     * Starts empty with groupLength 0, matching the plain-number default; the two are set
     * separately and nothing here keeps them consistent.
     */
    private String groupSymbol = "";
    private int groupLength = 0;
    private boolean isIntRequired = false;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setReqPrecision(int reqPrecision) {
        this.reqPrecision = reqPrecision;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }

    public void setDecimalSymbol(String decimalSymbol) {
        this.decimalSymbol = decimalSymbol;
    }

    public void setGroupSymbol(String groupSymbol) {
        this.groupSymbol = groupSymbol;
    }

    public void setGroupLength(int groupLength) {
        this.groupLength = groupLength;
    }

    public void setIntRequired(boolean intRequired) {
        isIntRequired = intRequired;
    }
}
