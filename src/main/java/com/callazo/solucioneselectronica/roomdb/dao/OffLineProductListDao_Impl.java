package com.callazo.solucioneselectronica.roomdb.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.callazo.solucioneselectronica.roomdb.models.ProductListOffline;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class OffLineProductListDao_Impl implements OffLineProductListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductListOffline> __insertionAdapterOfProductListOffline;

  public OffLineProductListDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductListOffline = new EntityInsertionAdapter<ProductListOffline>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `productlist` (`id`,`products`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ProductListOffline entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getOfflineData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOfflineData());
        }
      }
    };
  }

  @Override
  public void insert(final ProductListOffline productListOffline) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductListOffline.insert(productListOffline);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProductListOffline getList(final int id) {
    final String _sql = "SELECT * FROM productlist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOfflineData = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
      final ProductListOffline _result;
      if (_cursor.moveToFirst()) {
        _result = new ProductListOffline();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
