/*
 * Room entity holding the cached dashboard text in the "dashboard" column, with store id, website
 * and currency in separate text columns. The integer id is not generated, so the caller's id picks
 * the row.
 */
package com.callazo.solucioneselectronica.roomdb.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cached dashboard response with the store, website and currency it was fetched for.
 */
@Entity(tableName = "dashboard")
public class Dashboard {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "dashboard")
    private String offlineData;

    /**
     * Each context value is plain text stored exactly as given, and any of them may be null.
     */
    @ColumnInfo(name = "store_id")
    private String storeId;

    @ColumnInfo(name = "website")
    private String website;

    /**
     * The column names match the field names except for the cached text, whose column is
     * "dashboard" rather than offlineData.
     */
    @ColumnInfo(name = "currency")
    private String currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOfflineData() {
        return offlineData;
    }

    public void setOfflineData(String offlineData) {
        this.offlineData = offlineData;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
