package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.ProductListOffline;

/**
 * Access to the cached product lists, one row per category id.
 */
@Dao
public interface OffLineProductListDao {

    /**
     * Writing a category id that is already cached replaces its list, so each category keeps one
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProductListOffline productListOffline);

    /**
     * Returns null when the category has no cached list.
     */
    @Query("SELECT * FROM productlist WHERE id = :id")
    ProductListOffline getList(int id);
}
