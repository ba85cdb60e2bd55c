/*
 * One region of a country, held as four strings that start empty: its id, the id of its country, a
 * code and a name.
 */
package com.callazo.solucioneselectronica.pojo;

/**
 * A region of a country.
 */
public class ModelRegion {
    private String regionId = "";
    private String countryId = "";
    private String code = "";
    private String name = "";

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
