/*
 * Declares the Room contract for the offline wishlist: one insert-or-replace write and one read of
 * the wishlist table.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callazo.solucioneselectronica.roomdb.models.MyWishlist;

/**
 * getWishlist returns a single MyWishlist instead of a list, so its implementation keeps only the
 * first row of the query.
 */
@Dao
public interface WishlistDao {

    //Insertar favoritos en offline
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWishlist(MyWishlist myWishlist);

    //Obtener lista de whislist
    @Query("SELECT * FROM wishlist")
    MyWishlist getWishlist();
}
