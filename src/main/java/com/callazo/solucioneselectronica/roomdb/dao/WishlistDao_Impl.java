/*
 * Implements WishlistDao against the wishlist table, which holds an integer id and a mywishlist
 * text column. insertWishlist runs an insert-or-replace adapter inside its own transaction.
 * getWishlist reads only the first row of the whole table and maps it to a MyWishlist, or returns
 * null when the table is empty.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callazo.solucioneselectronica.roomdb.models.MyWishlist;

import java.util.Collections;
import java.util.List;

public final class WishlistDao_Impl implements WishlistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyWishlist> __insertionAdapterOfMyWishlist;

  public WishlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyWishlist = new EntityInsertionAdapter<MyWishlist>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the key. A nonzero id
        // replaces the row that already has it. For example, id 0 adds a new row and id 3
        // overwrites row 3.
        return "INSERT OR REPLACE INTO `wishlist` (`id`,`mywishlist`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyWishlist value) {
        // The id is a primitive bound as a long with no null check. The value 0 is what triggers
        // key assignment in the SQL above.
        stmt.bindLong(1, value.getId());
        if (value.getOfflineData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfflineData());
        }
      }
    };
  }

  @Override
  public void insertWishlist(final MyWishlist myWishlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the change
      // back.
      __insertionAdapterOfMyWishlist.insert(myWishlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MyWishlist getWishlist() {
    // The query has no WHERE or ORDER BY, so when several rows exist, SQLite decides which one
    // comes first.
    final String _sql = "SELECT * FROM wishlist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOfflineData = CursorUtil.getColumnIndexOrThrow(_cursor, "mywishlist");
      final MyWishlist _result;
      // Only the first row is mapped, and an empty table gives null.
      if(_cursor.moveToFirst()) {
        _result = new MyWishlist();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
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
      // The cursor and the pooled query object are released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
