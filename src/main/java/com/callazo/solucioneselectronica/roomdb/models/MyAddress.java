/*
 * Room entity for the cached address text. Its DAO binds a null text as SQL NULL and reads NULL
 * back as null, and it returns only the first row of the table, or null when the table is empty.
 */
package com.callazo.solucioneselectronica.roomdb.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cached address list response, kept as one raw JSON row.
 */
@Entity(tableName = "myaddress")
public class MyAddress {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "myaddress")
    private String offlineData;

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
}
