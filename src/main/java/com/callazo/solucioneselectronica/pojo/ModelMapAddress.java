/*
 * Holds the parts of an address picked on a map (street line, city, state, country and postal
 * code) as text, and can wipe them all so one instance can be filled again.
 */
package com.callazo.solucioneselectronica.pojo;

import java.io.Serializable;

/**
 * The address picked on the map.
 */
public class ModelMapAddress implements Serializable {
    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String postalCode = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Clears every part, so parts missing from the next lookup stay empty.
     */
    public void reset() {
        // Resets each part to "" rather than null, matching the field defaults, so a reset object
        // reads exactly like a new one.
        address = "";
        city = "";
        state = "";
        country = "";
        postalCode = "";
    }
}
