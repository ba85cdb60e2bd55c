/*
 * Keeps cart lines added offline in the offliencart table. insertCart adds a line or replaces the
 * one with the same pid, getOfflineCart reads them all back, and clearOfflinecart empties the
 * table.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;

import java.util.List;

/**
 * Access to the cart lines kept while offline.
 */
@Dao
public interface OfflineCartDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCart(OfflineCart offlineCart);

    @Query("DELETE FROM offliencart")
    void clearOfflinecart();

    /**
     * pid is text, so lines are sorted as strings: "10" comes before "9".
     */
    @Query("SELECT * FROM offliencart ORDER BY pid ASC")
    List<OfflineCart> getOfflineCart();
}
