/*
 * Room entity with one text column beside an integer id that the caller sets. The id is not
 * generated, so an unset id stays 0 and every row saved without one shares that key.
 */
package com.callazo.solucioneselectronica.roomdb.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cached category tree response, kept as one raw JSON row.
 */
@Entity(tableName = "category")
public class Category {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "categories")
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
