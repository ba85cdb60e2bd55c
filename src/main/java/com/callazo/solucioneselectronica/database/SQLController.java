package com.callazo.solucioneselectronica.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.Utils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Wraps both tables. The helper is static and built from the application context, so every
 * instance shares one connection, and closing it closes it for all of them.
 */
public class SQLController {

    private static DBHelper dbHelper;
    private final Context mContext;
    private SQLiteDatabase database;

    /**
     * Constructor
     *
     * @param context The context
     */
    public SQLController(Context context) {
        mContext = context;
    }


    /**
     * open database for geting and inserting record into the recods
     *
     * @throws SQLException the sql exception
     */
    private void open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext.getApplicationContext());
        }
        // The helper is created on first use and kept. After close(), the next open() reopens the
        // database through the same helper.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * close database connection
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /*****************************************
     * Manage Search History from SQLite
     *****************************************/

    /**
     * insert search key into the database
     *
     * @param searchKey The search key text
     */
    public void insertSearchKey(String searchKey) {
        try {
            // Deleting and then inserting moves a repeated key to a new, higher _id, so
            // getAllSearchKey shows it first again. No duplicates are kept.
            if (isSearchKeyExist(searchKey)) {
                deleteSearchKey(searchKey);
            }

            // open database
            open();

            // initialize content values and add values as pair
            ContentValues values = new ContentValues();
            values.put(DBHelper.SEARCH_KEY, searchKey);

            // insert returns -1 on failure instead of throwing, so that value only shows up in the
            // log.
            long _id = database.insert(DBHelper.TABLE_SEARCH_HISTORY, null, values);

            Utils.showLog(getClass().getSimpleName(), "Search Key Id : " + _id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checks if search key exist in search history database or not
     *
     * @param searchKey The search key text
     * @return true if search key exits, else false
     */
    private boolean isSearchKeyExist(String searchKey) {
        try {
            // open database
            open();

            // execute raw query for getting specific keyword
            String query = "select * from " + DBHelper.TABLE_SEARCH_HISTORY + " where " + DBHelper.SEARCH_KEY + " =?";
            // Only a true result closes the cursor. When no row matches, the cursor is never
            // closed.
            Cursor cursor = database.rawQuery(query, new String[]{searchKey});

            // checks if cursor is not null and strore count is greaterthan 0 then return true
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * delete search key from the  search history database
     *
     * @param searchKey The search key text
     */
    public void deleteSearchKey(String searchKey) {
        try {
            // open database
            open();
            database.delete(DBHelper.TABLE_SEARCH_HISTORY, DBHelper.SEARCH_KEY + "=?", new String[]{searchKey});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get all the search history from the search history database
     *
     * @return list of all search key text
     */
    public ArrayList<String> getAllSearchKey() {

        // initialize list and add value into the list which retrive from the database
        ArrayList<String> list = new ArrayList<>();
        try {
            // open database
            open();

            //raw query for getting all data from the search history table
            String query = "select * from " + DBHelper.TABLE_SEARCH_HISTORY + " order by _id desc";
            // Ordering by _id descending lists the newest searches first, because re-searched keys
            // get a new _id.
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null) {
                // now iterate through cursor and add value into the list
                if (cursor.moveToFirst()) {
                    do {
                        // Column 1 is search_key, given the column order in CREATE_SEARCH_HISTORY.
                        list.add(cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * clear search history and recent viewed products from database
     *
     * @param mContext The context
     */
    public void clearDatabase(Activity mContext) {
        try {
            open();
            database.delete(DBHelper.TABLE_SEARCH_HISTORY, null, null);

            database.delete(DBHelper.RECENT_VIEWED, null, null);

            // The second controller shares the same static helper, so its open() and
            // deleteDatabase() run on the same database that was just cleared.
            SQLController sqlController = new SQLController(mContext);
            sqlController.open();
            sqlController.deleteDatabase();

        } catch (SQLException e) {
            e.printStackTrace();


        }
    }

    //For clear the Search History
    public void clearSearchHistoryDatabase(Activity mContext) {
        try {
            open();
            database.delete(DBHelper.TABLE_SEARCH_HISTORY, null, null);

            SQLController sqlController = new SQLController(mContext);
            sqlController.open();

        } catch (SQLException e) {
            e.printStackTrace();


        }
    }

    //For clear the recent viewed Histor
    public void clearProductRecentViewDatabase(Activity mContext) {
        try {
            open();
            database.delete(DBHelper.RECENT_VIEWED, null, null);

            SQLController sqlController = new SQLController(mContext);
            sqlController.open();

        } catch (SQLException e) {
            e.printStackTrace();


        }
    }


    /*****************************************
     * Manage Recent Viewed from SQLite
     *****************************************/

    /**
     * insert product data into recent viewed tabl
     *
     * @param product_id            product id the product id
     * @param product_name          product_name the product name
     * @param product_image_url     product_image_url the product image url
     * @param product_price         the product price
     * @param product_in_stock_flag product in stock or out of stock flag
     */
    public void insert(String product_id, String product_name, String product_image_url, String product_price, String product_in_stock_flag, String product_json, String byiURL, boolean isPreloaded, String avgRating, String reviewCount) {
        // Nothing is stored if no other method has created the helper yet, because this path never
        // calls open().
        if (dbHelper == null)
            return;

        database = dbHelper.getWritableDatabase();

        //delete existing product from recent viewed table
        delete(product_id);
        // Set before the insert runs, so it is true even if the insert fails.
        HomeActivity.reloadDashboard = true;

        ContentValues values = new ContentValues();
        values.put(DBHelper.PRODUCT_ID, product_id);
        values.put(DBHelper.PRODUCT_NAME, product_name);
        values.put(DBHelper.PRODUCT_IMAGE_URL, product_image_url);
        values.put(DBHelper.PRODUCT_PRICE, product_price);
        values.put(DBHelper.PRODUCT_IN_STOCK_STATUS, product_in_stock_flag);
        values.put(DBHelper.CURRENT_TIME_STAMP, getCurrentTimeStamp());
        values.put(DBHelper.BYI_URL, byiURL);
        // Stored as "1" or "0" because the column is TEXT.
        values.put(DBHelper.IS_PRELOADED, isPreloaded ? "1" : "0");
        values.put(DBHelper.AVG_RATING, avgRating);
        values.put(DBHelper.REVIEW_COUNT, reviewCount);
        values.put(DBHelper.PRODUCT_JSON, product_json);

        try {
            //insert record in recent viewed table
            database.insert(DBHelper.RECENT_VIEWED, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            //keep only the latest 20 records in recent viewed table
            String delQuery = "DELETE FROM " + DBHelper.RECENT_VIEWED + " WHERE " + DBHelper.PRODUCT_ID + " NOT IN (SELECT " + DBHelper.PRODUCT_ID + " FROM " + DBHelper.RECENT_VIEWED + " ORDER BY " + DBHelper.CURRENT_TIME_STAMP + " DESC LIMIT 20)";
            database.execSQL(delQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * fetch all the products from the recent viewed table
     * i.e. 20 latest recent viewed products from the recents table
     *
     * @return the cursor Return products as the cursor form
     */
    public Cursor fetchAllRecords() {
        try {
            open();
            // The cursor is returned open and already moved to its first row. The caller must
            // close it.
            database = dbHelper.getReadableDatabase();

            //execute query for getting all records from the table
            final String query = "SELECT * FROM " + DBHelper.RECENT_VIEWED + " order by " + DBHelper.CURRENT_TIME_STAMP + " desc";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }

            return cursor;

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * delete specific database record from the recent viewed table.
     *
     * @param product_id the product id
     */
    public void delete(String product_id) {

        try {
            open();
            // delete query
            String delQuery = "DELETE FROM " + DBHelper.RECENT_VIEWED + " WHERE " + DBHelper.PRODUCT_ID + "=?";
            database.execSQL(delQuery, new Object[]{product_id});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * get current timestamp from system for storing into the table
     *
     * @return the current timestamp
     */
    private String getCurrentTimeStamp() {
        // Epoch milliseconds as a decimal string, for example "1700000000000". The recent table is
        // ordered by this value.
        return String.valueOf(System.currentTimeMillis());
    }


    /**
     * Delete database.
     */
    public void deleteDatabase() {

        // clear search history table
        database.delete(DBHelper.TABLE_SEARCH_HISTORY, null, null);

        // clear recent viewed table
        database.delete(DBHelper.RECENT_VIEWED, null, null);

    }

}
