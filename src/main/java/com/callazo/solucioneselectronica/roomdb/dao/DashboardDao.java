/*
 * Room access to the dashboard table, keyed by id for both insert and lookup.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.Dashboard;

/**
 * Access to the cached dashboard row.
 */
@Dao
public interface DashboardDao {

    /**
     * A row with an existing id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Dashboard dashboard);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM dashboard WHERE id = :id")
    Dashboard getList(int id);
}
