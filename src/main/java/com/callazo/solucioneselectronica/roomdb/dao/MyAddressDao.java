/*
 * Room access to the myaddress table: insertAddress writes a row and getAddress reads one back.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.MyAddress;

/**
 * Access to the single cached address list.
 */
@Dao
public interface MyAddressDao {

    /**
     * A row whose id already exists is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAddress(MyAddress myAddress);

    /**
     * The query has no filter, so only one row becomes the result.
     */
    @Query("SELECT * FROM myaddress")
    MyAddress getAddress();
}
