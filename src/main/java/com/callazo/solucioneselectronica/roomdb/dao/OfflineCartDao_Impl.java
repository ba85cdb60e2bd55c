/*
 * Stores, clears and reads offline cart rows in the offliencart table through the RoomDatabase
 * given to the constructor. insertCart writes one OfflineCart with insert-or-replace,
 * clearOfflinecart deletes every row, and getOfflineCart reads every row back ordered by pid. The
 * insert adapter and the delete statement are built once in the constructor and reused on each
 * call. Each of the twelve string columns maps one-to-one to an OfflineCart getter on write and a
 * setter on read, and SQL NULL and Java null pass across unchanged. Each method first asserts that
 * it is not running inside a suspending transaction.
 */
package com.callazo.solucioneselectronica.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OfflineCartDao_Impl implements OfflineCartDao {
  /**
   * Shared by the insert adapter, the delete statement and the read query, and every transaction
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by insertCart; its insert call runs the SQL from
   * createQuery with the values bound by bind.
   */
  private final EntityInsertionAdapter<OfflineCart> __insertionAdapterOfOfflineCart;

  /**
   * Pooled statement: each acquire must be paired with a release, which clearOfflinecart does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearOfflinecart;

  public OfflineCartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineCart = new EntityInsertionAdapter<OfflineCart>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict the new row replaces the existing one instead of failing. The twelve
        // placeholders are filled by position in bind, so the column order here must match bind
        // indexes 1 to 12.
        return "INSERT OR REPLACE INTO `offliencart` (`pid`,`product`,`item`,`type`,`related_product`,`selected_configurable_option`,`super_group`,`super_attribute`,`options`,`qty`,`byNow`,`dds_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineCart value) {
        // Every field is bound by its 1-based position. A null getter result is bound as SQL NULL
        // because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduct());
        }
        if (value.getItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItem());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // The property name differs from the column name related_product, so a rename must change
        // both this getter and the column list above.
        if (value.getRelatedProducts() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRelatedProducts());
        }
        if (value.getSelectedConfigurableOption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedConfigurableOption());
        }
        if (value.getSuperGroup() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSuperGroup());
        }
        // getSuperAtt fills the super_attribute column, which is another property and column pair
        // with different names.
        if (value.getSuperAtt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSuperAtt());
        }
        if (value.getOptions() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOptions());
        }
        // Quantity is stored as text like every other column here, so the caller must do any
        // numeric parsing.
        if (value.getQty() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQty());
        }
        if (value.getByNow() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getByNow());
        }
        if (value.getDdsData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDdsData());
        }
      }
    };
    // The delete takes no arguments, so one compiled statement can be shared across calls.
    this.__preparedStmtOfClearOfflinecart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offliencart";
        return _query;
      }
    };
  }

  @Override
  public void insertCart(final OfflineCart offlineCart) {
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineCart.insert(offlineCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearOfflinecart() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released last in finally, so it
    // goes back to its pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOfflinecart.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. On an empty table it deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOfflinecart.release(_stmt);
    }
  }

  @Override
  public List<OfflineCart> getOfflineCart() {
    final String _sql = "SELECT * FROM offliencart ORDER BY pid ASC";
    // Acquires a pooled query object that has zero bind arguments. It is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRelatedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "related_product");
      final int _cursorIndexOfSelectedConfigurableOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_configurable_option");
      final int _cursorIndexOfSuperGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "super_group");
      final int _cursorIndexOfSuperAtt = CursorUtil.getColumnIndexOrThrow(_cursor, "super_attribute");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfByNow = CursorUtil.getColumnIndexOrThrow(_cursor, "byNow");
      final int _cursorIndexOfDdsData = CursorUtil.getColumnIndexOrThrow(_cursor, "dds_data");
      // Sized from the cursor's row count. An empty table gives an empty list, never null.
      final List<OfflineCart> _result = new ArrayList<OfflineCart>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineCart _item;
        _item = new OfflineCart();
        final String _tmpId;
        // Each column is tested with isNull before getString so that SQL NULL becomes Java null.
        // The same pattern repeats for all twelve fields.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpProduct;
        if (_cursor.isNull(_cursorIndexOfProduct)) {
          _tmpProduct = null;
        } else {
          _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
        }
        _item.setProduct(_tmpProduct);
        final String _tmpItem;
        if (_cursor.isNull(_cursorIndexOfItem)) {
          _tmpItem = null;
        } else {
          _tmpItem = _cursor.getString(_cursorIndexOfItem);
        }
        _item.setItem(_tmpItem);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpRelatedProducts;
        if (_cursor.isNull(_cursorIndexOfRelatedProducts)) {
          _tmpRelatedProducts = null;
        } else {
          _tmpRelatedProducts = _cursor.getString(_cursorIndexOfRelatedProducts);
        }
        _item.setRelatedProducts(_tmpRelatedProducts);
        final String _tmpSelectedConfigurableOption;
        if (_cursor.isNull(_cursorIndexOfSelectedConfigurableOption)) {
          _tmpSelectedConfigurableOption = null;
        } else {
          _tmpSelectedConfigurableOption = _cursor.getString(_cursorIndexOfSelectedConfigurableOption);
        }
        _item.setSelectedConfigurableOption(_tmpSelectedConfigurableOption);
        final String _tmpSuperGroup;
        if (_cursor.isNull(_cursorIndexOfSuperGroup)) {
          _tmpSuperGroup = null;
        } else {
          _tmpSuperGroup = _cursor.getString(_cursorIndexOfSuperGroup);
        }
        _item.setSuperGroup(_tmpSuperGroup);
        final String _tmpSuperAtt;
        if (_cursor.isNull(_cursorIndexOfSuperAtt)) {
          _tmpSuperAtt = null;
        } else {
          _tmpSuperAtt = _cursor.getString(_cursorIndexOfSuperAtt);
        }
        _item.setSuperAtt(_tmpSuperAtt);
        final String _tmpOptions;
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmpOptions = null;
        } else {
          _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
        }
        _item.setOptions(_tmpOptions);
        final String _tmpQty;
        if (_cursor.isNull(_cursorIndexOfQty)) {
          _tmpQty = null;
        } else {
          _tmpQty = _cursor.getString(_cursorIndexOfQty);
        }
        _item.setQty(_tmpQty);
        final String _tmpByNow;
        if (_cursor.isNull(_cursorIndexOfByNow)) {
          _tmpByNow = null;
        } else {
          _tmpByNow = _cursor.getString(_cursorIndexOfByNow);
        }
        _item.setByNow(_tmpByNow);
        final String _tmpDdsData;
        if (_cursor.isNull(_cursorIndexOfDdsData)) {
          _tmpDdsData = null;
        } else {
          _tmpDdsData = _cursor.getString(_cursorIndexOfDdsData);
        }
        _item.setDdsData(_tmpDdsData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is returned to its pool whether the loop
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field is read and written as a plain string, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
