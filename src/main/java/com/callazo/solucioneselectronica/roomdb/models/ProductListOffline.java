package com.callazo.solucioneselectronica.roomdb.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Cached first page of a category's product list; the row id is the category id.
 */
@Entity(tableName = "productlist")
public class ProductListOffline {

    /**
     * The category id; saving the same category again replaces its cached page.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    /**
     * Stored under the column "products", which OffLineProductListDao_Impl reads by that name.
     */
    @ColumnInfo(name = "products")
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
