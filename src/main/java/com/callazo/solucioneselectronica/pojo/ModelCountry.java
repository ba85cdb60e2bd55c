/*
 * Carries one country's id and name plus three address-form flags: whether a region can be
 * entered, whether it must be, and whether a postal code is required.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * A country with its address rules.
 */
public class ModelCountry {
    private String id = "";
    private String name = "";
    /**
     * All three flags start false, so a country whose flags are never set asks for no region and
     * no postal code.
     */
    private boolean isRegionAvailable = false;
    private boolean isRegionRequired = false;
    private boolean isZipCodeRequired = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionAvailable(boolean regionAvailable) {
        isRegionAvailable = regionAvailable;
    }

    public boolean isRegionRequired() {
        return isRegionRequired;
    }

    public void setRegionRequired(boolean regionRequired) {
        isRegionRequired = regionRequired;
    }

    public boolean isZipCodeRequired() {
        return isZipCodeRequired;
    }

    public void setZipCodeRequired(boolean zipCodeRequired) {
        isZipCodeRequired = zipCodeRequired;
    }
}
