/*
 * Declares the Room contract for cached product details: store one ProductDetailsOffline,
 * replacing any conflicting row, and look one up by its id.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline;

@Dao
public interface ProductDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertDetails(ProductDetailsOffline details);

    @Query("SELECT * FROM productdetails where id=:catId")
    public ProductDetailsOffline getOfflineProductDetails(String catId);
}
