/*
 * Defines the SQLite schema for one database file that holds two tables: a search history of text
 * keys with an autoincrement id, and a recently viewed products table whose columns are all TEXT.
 * SQLiteOpenHelper runs onCreate to build both tables the first time the file is opened, and runs
 * onUpgrade when DB_VERSION is higher than the version stored in the file. Table and column names
 * are constants so that callers build their queries from the same strings the schema uses.
 */
package com.callazo.solucioneselectronica.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on
     * an existing file instead of onCreate.
     */
    private static final int DB_VERSION = 1;
    /**
     * Single file name used for both tables, not just the search history.
     */
    public static final String DB_SEARCH_HISTORY = "MagemobCART_search.sqlite";

    static final String SEARCH_ID = "_id";
    static final String SEARCH_KEY = "search_key";

    // table search history
    public static final String TABLE_SEARCH_HISTORY = "search_history";

    // Database creation sql statement
    private static final String CREATE_SEARCH_HISTORY = "create table "
            + TABLE_SEARCH_HISTORY + "(" + SEARCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SEARCH_KEY + " TEXT NOT NULL);";

    /**
     * Same column name as SEARCH_ID; each table has its own autoincrement "_id" key.
     */
    public static final String _ID = "_id";
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_IMAGE_URL = "image_url";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_IN_STOCK_STATUS = "product_in_stock_status";
    public static final String RECENT_VIEWED = "RECENT_VIEWED";
    public static final String CURRENT_TIME_STAMP = "timestamp";
    public static final String IS_PRELOADED = "ispreloaded";
    public static final String PRODUCT_JSON = "product_json";
    public static final String BYI_URL = "byiurl";
    public static final String AVG_RATING = "avg_rating";
    public static final String REVIEW_COUNT = "review_count";


    /**
     * Every column except the in-stock status is NOT NULL, so an insert that leaves any other
     * column out, or puts null in it, is rejected by SQLite.
     */
    private static final String CREATE_RECENT_TABLE = "create table " + RECENT_VIEWED + "("

            + _ID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, "

            + PRODUCT_ID +
            " TEXT NOT NULL, "

            + PRODUCT_NAME +
            " TEXT NOT NULL, "

            + PRODUCT_IMAGE_URL +
            " TEXT NOT NULL, "

            + PRODUCT_PRICE +
            " TEXT NOT NULL, "

            + PRODUCT_IN_STOCK_STATUS +
            " TEXT, "

            + CURRENT_TIME_STAMP +
            " TEXT NOT NULL, "

            + IS_PRELOADED +
            " TEXT NOT NULL, "

            + BYI_URL +
            " TEXT NOT NULL, "

            + AVG_RATING +
            " TEXT NOT NULL, "

            + REVIEW_COUNT +
            " TEXT NOT NULL, "

            + PRODUCT_JSON +
            " TEXT NOT NULL);";

    /**
     * constructor which calls super class constructor
     *
     * @param context The context
     */
    DBHelper(Context context) {
        // A null cursor factory selects the default cursor; the file is only opened or created on
        // the first getWritableDatabase or getReadableDatabase call, not here.
        super(context, DB_SEARCH_HISTORY, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the two tables do not reference each
        // other, so their order does not matter.
        db.execSQL(CREATE_SEARCH_HISTORY);

        db.execSQL(CREATE_RECENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // drop search table
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        // IF EXISTS keeps each drop from failing when that table is absent.
        db.execSQL("DROP TABLE IF EXISTS " + RECENT_VIEWED);
    }

}
