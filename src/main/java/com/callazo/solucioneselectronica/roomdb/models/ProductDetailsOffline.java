/*
 * Room entity caching product details text per product, keyed by a text id rather than an integer.
 */
package com.callazo.solucioneselectronica.roomdb.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cached product details response; the row id is the product id.
 */
@Entity(tableName = "productdetails")
public class ProductDetailsOffline {

    /**
     * Room needs a non-primitive primary key to be non-null, so the id must be set before the row
     * is saved.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private String id;

    @ColumnInfo(name = "details")
    private String offlineData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOfflineData() {
        return offlineData;
    }

    public void setOfflineData(String offlineData) {
        this.offlineData = offlineData;
    }
}
