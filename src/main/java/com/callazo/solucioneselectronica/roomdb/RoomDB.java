/*
 * Declares the Room database over eight entity classes at schema version 1 and hands out one
 * instance, built lazily. getInstance builds it on the first call and returns the same object on
 * every later call. The build uses DBController's file name, registers a migration from version 1
 * to 2 and allows queries on the main thread. Room's generated subclass implements the abstract
 * DAO getters.
 */
package com.callazo.solucioneselectronica.roomdb;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.callazo.solucioneselectronica.roomdb.dao.CategoryDao;
import com.callazo.solucioneselectronica.roomdb.dao.DashboardDao;
import com.callazo.solucioneselectronica.roomdb.dao.MyAddressDao;
import com.callazo.solucioneselectronica.roomdb.dao.MyOrdersDao;
import com.callazo.solucioneselectronica.roomdb.dao.OffLineProductListDao;
import com.callazo.solucioneselectronica.roomdb.dao.OfflineCartDao;
import com.callazo.solucioneselectronica.roomdb.dao.ProductDetailsDao;
import com.callazo.solucioneselectronica.roomdb.dao.WishlistDao;
import com.callazo.solucioneselectronica.roomdb.models.Category;
import com.callazo.solucioneselectronica.roomdb.models.Dashboard;
import com.callazo.solucioneselectronica.roomdb.models.MyAddress;
import com.callazo.solucioneselectronica.roomdb.models.MyOrders;
import com.callazo.solucioneselectronica.roomdb.models.MyWishlist;
import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;
import com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline;
import com.callazo.solucioneselectronica.roomdb.models.ProductListOffline;

/**
 * If any entity's columns change, the version must be raised and a matching migration added, or
 * Room refuses to open an existing database.
 */
@Database(entities = {Dashboard.class, ProductDetailsOffline.class, ProductListOffline.class,
        MyOrders.class, MyAddress.class, MyWishlist.class, Category.class, OfflineCart.class},
        version = 1)
abstract class RoomDB extends RoomDatabase {

    // Holds the one instance for the life of the process once it has been built.
    private static RoomDB roomController;

    // The context is used only on the first call; later calls ignore it.
    static RoomDB getInstance(Context context) {
        if (roomController == null) {
            roomController = buildDatabaseInstance(context);
        }
        return roomController;
    }

    private static RoomDB buildDatabaseInstance(Context context) {
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the UI thread.
        return Room.databaseBuilder(context, RoomDB.class, DBController.DB_NAME)
                .addMigrations(getMigration12(context))//add all Migrations
                .allowMainThreadQueries()
                .build();
    }

    abstract DashboardDao dashboardDao();

    abstract OffLineProductListDao offLineProductListDao();

    abstract ProductDetailsDao productDetailsDao();

    abstract MyOrdersDao myOrdersDao();

    abstract MyAddressDao myAddressDao();

    abstract WishlistDao wishlistDao();

    abstract CategoryDao categoryDao();

    abstract OfflineCartDao offlineCartDao();

    // Room runs this only when it opens a version 1 file with a schema that declares version 2.
    private static Migration getMigration12(Context context){
        return new Migration(1 , 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // No schema changes between versions 1 and 2.
            }
        };
    }

}
