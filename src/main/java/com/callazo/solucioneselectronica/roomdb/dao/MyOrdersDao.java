/*
 * Stores and reads the cached order row. The matching implementation runs the insert inside a
 * transaction, replacing any row with the same id. The read returns the first row, or null when
 * the table is empty.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.MyOrders;

/**
 * Access to the single cached order list.
 */
@Dao
public interface MyOrdersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrders(MyOrders myOrders);

    @Query("SELECT * FROM myorders")
    MyOrders getOrderList();
}
