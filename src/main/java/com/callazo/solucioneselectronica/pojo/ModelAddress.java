/*
 * Stores one customer address as plain string fields plus the default billing and shipping flags,
 * with a getter and setter for each private field. Every string starts as "", so a fresh instance
 * reads back empty text rather than null. The two int setters at the end are the only place where
 * a value is converted before it is stored.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * One customer address. isBilling and isShipping hold "1" for the default billing or shipping
 * address and "0" otherwise; the server's billing and shipping types fill them.
 */
public class ModelAddress {
    /**
     * Whether the row's action buttons are open in the address list.
     */
    public boolean isActBtnOpen = false;
    /**
     * Public and read directly; it is a String, not an int, so compare it as text, e.g.
     * "1".equals(isBilling).
     */
    public String isBilling = "0";
    public String isShipping = "0";
    /**
     * Setters store whatever they are given, so passing null replaces the empty-string default and
     * later getters return null.
     */
    private String addressId = "";
    private String firstName = "";
    private String lastName = "";
    private String street = "";
    private String betweenStreets = "";
    private String municipality = "";
    private String city = "";
    private String region = "";
    private String regionId = "";
    private String postalCode = "";
    private String country = "";
    private String countryId = "";
    private String telephone = "";

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBetweenStreets() {
        return betweenStreets;
    }

    public void setBetweenStreets(String betweenStreets) {
        this.betweenStreets = betweenStreets;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Converts with String.valueOf, so 1 becomes "1" and 0 becomes "0". No range check is made: 2
     * would be stored as "2" and match neither marker.
     */
    public void setBillingType(int billingType) {
        isBilling = String.valueOf(billingType);
    }

    /**
     * Same conversion as setBillingType, writing to isShipping instead.
     */
    public void setShippingType(int shippingType) {
        isShipping = String.valueOf(shippingType);
    }
}
