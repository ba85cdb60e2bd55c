/*
 * Room access to the category table, written by insert and read back by getList.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.Category;

/**
 * Access to the single cached category tree.
 */
@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Category category);

    /**
     * Returns only the first row found, or null when the table is empty.
     */
    @Query("SELECT * FROM category")
    Category getList();
}
