/*
 * Implements ProductDetailsDao against the productdetails table, which holds an id and a details
 * text column. insertDetails runs a reusable insert-or-replace adapter inside its own transaction.
 * getOfflineProductDetails binds the requested id, reads at most the first matching row and maps
 * it back to a ProductDetailsOffline, or returns null when no row matches.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline;

import java.util.Collections;
import java.util.List;

public final class ProductDetailsDao_Impl implements ProductDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductDetailsOffline> __insertionAdapterOfProductDetailsOffline;

  public ProductDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductDetailsOffline = new EntityInsertionAdapter<ProductDetailsOffline>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the id and placeholder 2 takes the details text, matching the
        // indexes in bind below. A row with a conflicting key is replaced instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `productdetails` (`id`,`details`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDetailsOffline value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // getOfflineData is stored in the details column, so the property name and the column name
        // differ.
        if (value.getOfflineData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfflineData());
        }
      }
    };
  }

  @Override
  public void insertDetails(final ProductDetailsOffline details) {
    __db.assertNotSuspendingTransaction();
    // The insert and the success flag share one transaction. If insert throws, endTransaction
    // rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductDetailsOffline.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProductDetailsOffline getOfflineProductDetails(final String catId) {
    final String _sql = "SELECT * FROM productdetails where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null catId is bound as NULL. Because id=NULL is never true in SQL, that lookup finds no
    // row and the method returns null.
    if (catId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOfflineData = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final ProductDetailsOffline _result;
      // Only the first row is read. A missing id gives null instead of an exception.
      if(_cursor.moveToFirst()) {
        _result = new ProductDetailsOffline();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpOfflineData;
        if (_cursor.isNull(_cursorIndexOfOfflineData)) {
          _tmpOfflineData = null;
        } else {
          _tmpOfflineData = _cursor.getString(_cursorIndexOfOfflineData);
        }
        _result.setOfflineData(_tmpOfflineData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
