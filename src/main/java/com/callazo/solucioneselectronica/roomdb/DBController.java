/*
 * Wraps the shared Room database and its DAOs behind plain get and insert calls for cached
 * dashboard, product list, product detail, order, wishlist, address and category data, and for
 * pending offline cart rows. The constructor fetches the single database instance and every DAO
 * once, and each method then delegates to exactly one DAO. Because the database is built to allow
 * main-thread queries, these calls run synchronously on whatever thread calls them, including the
 * UI thread.
 */
package com.callazo.solucioneselectronica.roomdb;

import android.content.Context;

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

import java.util.List;

public class DBController {

    private RoomDB db;
    private DashboardDao dashboardDao;
    private OffLineProductListDao offLineProductListDao;
    private ProductDetailsDao productDetailsDao;
    private MyOrdersDao myOrdersDao;
    private MyAddressDao addressDao;
    private WishlistDao wishlistDao;
    private CategoryDao categoryDao;

    /**
     * Package-private so that RoomDB can use it as the database file name.
     */
    final static String DB_NAME = "offlinesyncdb";

    private OfflineCartDao offlineCartDao;

    /**
     * The first controller created builds the database, and later controllers reuse that same
     * instance and its DAOs.
     */
    public DBController(Context context) {
        this.db = RoomDB.getInstance(context);
        this.dashboardDao = db.dashboardDao();
        this.offLineProductListDao = db.offLineProductListDao();
        this.productDetailsDao = db.productDetailsDao();
        this.myOrdersDao = db.myOrdersDao();
        this.addressDao = db.myAddressDao();
        this.wishlistDao = db.wishlistDao();
        this.categoryDao=db.categoryDao();
        this.offlineCartDao=db.offlineCartDao();
    }


    /**
     * Empties every entity table, including the pending offline cart rows.
     */
    public void clearDb() {
        db.clearAllTables();
    }

    /**
     * val is passed straight to the dashboard DAO as its lookup key.
     */
    public Dashboard getAll(int val) {
        return dashboardDao.getList(val);
    }

    public void insertDashboard(Dashboard dashboard) {
        dashboardDao.insert(dashboard);
    }

    public ProductListOffline getProductListOffline(int id) {
        return offLineProductListDao.getList(id);
    }

    public void insertProductList(ProductListOffline productListOffline) {
        offLineProductListDao.insert(productListOffline);
    }

    /**
     * Product details are looked up by a String id, unlike the int keys used for the dashboard and
     * product lists.
     */
    public ProductDetailsOffline getProductDetails(String id) {
        return productDetailsDao.getOfflineProductDetails(id);
    }

    public void insertProductDetails(ProductDetailsOffline productDetailsOffline) {
        productDetailsDao.insertDetails(productDetailsOffline);
    }

    public MyOrders getMyOrderList(int id) {
        return myOrdersDao.getOrderList();
    }

    public void insertMyOrderList(MyOrders myOrders) {
        myOrdersDao.insertOrders(myOrders);
    }

    public MyWishlist getMyWishlist(int id) {
        return wishlistDao.getWishlist();
    }

    public void insertMyWishlist(MyWishlist myWishlist) {
        wishlistDao.insertWishlist(myWishlist);
    }

    public MyAddress getMyAddress(int id) {
        return addressDao.getAddress();
    }

    public void insertMyAddress(MyAddress myAddress) {
        addressDao.insertAddress(myAddress);
    }

    public Category getCategory(int id) {
        return categoryDao.getList();
    }

    public void insertCategory(Category category) {
        categoryDao.insert(category);
    }

    /**
     * Each call stores one pending cart row through the offline cart DAO.
     */
    public void insertIntoCart(OfflineCart offlineCart) {
        offlineCartDao.insertCart(offlineCart);
    }

    /**
     * Returns the stored offline cart rows as a list.
     */
    public List<OfflineCart> getOffLineCartFromDb() {
        return offlineCartDao.getOfflineCart();
    }

    /**
     * Empties only the offline cart table; the other cached tables stay as they are.
     */
    public void clearOfflinecart() {
        offlineCartDao.clearOfflinecart();
    }
}
