package com.callazo.solucioneselectronica.roomdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.callazo.solucioneselectronica.roomdb.dao.CategoryDao;
import com.callazo.solucioneselectronica.roomdb.dao.CategoryDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.DashboardDao;
import com.callazo.solucioneselectronica.roomdb.dao.DashboardDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.MyAddressDao;
import com.callazo.solucioneselectronica.roomdb.dao.MyAddressDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.MyOrdersDao;
import com.callazo.solucioneselectronica.roomdb.dao.MyOrdersDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.OffLineProductListDao;
import com.callazo.solucioneselectronica.roomdb.dao.OffLineProductListDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.OfflineCartDao;
import com.callazo.solucioneselectronica.roomdb.dao.OfflineCartDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.ProductDetailsDao;
import com.callazo.solucioneselectronica.roomdb.dao.ProductDetailsDao_Impl;
import com.callazo.solucioneselectronica.roomdb.dao.WishlistDao;
import com.callazo.solucioneselectronica.roomdb.dao.WishlistDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  private volatile DashboardDao _dashboardDao;

  private volatile OffLineProductListDao _offLineProductListDao;

  private volatile ProductDetailsDao _productDetailsDao;

  private volatile MyOrdersDao _myOrdersDao;

  private volatile MyAddressDao _myAddressDao;

  private volatile WishlistDao _wishlistDao;

  private volatile CategoryDao _categoryDao;

  private volatile OfflineCartDao _offlineCartDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard` (`id` INTEGER NOT NULL, `dashboard` TEXT, `store_id` TEXT, `website` TEXT, `currency` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `productdetails` (`id` TEXT NOT NULL, `details` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `productlist` (`id` INTEGER NOT NULL, `products` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `myorders` (`id` INTEGER NOT NULL, `myorders` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `myaddress` (`id` INTEGER NOT NULL, `myaddress` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mywishlist` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `categories` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offliencart` (`pid` TEXT NOT NULL, `product` TEXT, `item` TEXT, `type` TEXT, `related_product` TEXT, `selected_configurable_option` TEXT, `super_group` TEXT, `super_attribute` TEXT, `options` TEXT, `qty` TEXT, `byNow` TEXT, `dds_data` TEXT, PRIMARY KEY(`pid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4a32dccd7afb9b43f61cc35945f1dd35')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `dashboard`");
        db.execSQL("DROP TABLE IF EXISTS `productdetails`");
        db.execSQL("DROP TABLE IF EXISTS `productlist`");
        db.execSQL("DROP TABLE IF EXISTS `myorders`");
        db.execSQL("DROP TABLE IF EXISTS `myaddress`");
        db.execSQL("DROP TABLE IF EXISTS `wishlist`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `offliencart`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDashboard = new HashMap<String, TableInfo.Column>(5);
        _columnsDashboard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboard.put("dashboard", new TableInfo.Column("dashboard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboard.put("store_id", new TableInfo.Column("store_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboard.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboard.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboard = new TableInfo("dashboard", _columnsDashboard, _foreignKeysDashboard, _indicesDashboard);
        final TableInfo _existingDashboard = TableInfo.read(db, "dashboard");
        if (!_infoDashboard.equals(_existingDashboard)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboard(com.callazo.solucioneselectronica.roomdb.models.Dashboard).\n"
                  + " Expected:\n" + _infoDashboard + "\n"
                  + " Found:\n" + _existingDashboard);
        }
        final HashMap<String, TableInfo.Column> _columnsProductdetails = new HashMap<String, TableInfo.Column>(2);
        _columnsProductdetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductdetails.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductdetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductdetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductdetails = new TableInfo("productdetails", _columnsProductdetails, _foreignKeysProductdetails, _indicesProductdetails);
        final TableInfo _existingProductdetails = TableInfo.read(db, "productdetails");
        if (!_infoProductdetails.equals(_existingProductdetails)) {
          return new RoomOpenHelper.ValidationResult(false, "productdetails(com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline).\n"
                  + " Expected:\n" + _infoProductdetails + "\n"
                  + " Found:\n" + _existingProductdetails);
        }
        final HashMap<String, TableInfo.Column> _columnsProductlist = new HashMap<String, TableInfo.Column>(2);
        _columnsProductlist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductlist.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductlist = new TableInfo("productlist", _columnsProductlist, _foreignKeysProductlist, _indicesProductlist);
        final TableInfo _existingProductlist = TableInfo.read(db, "productlist");
        if (!_infoProductlist.equals(_existingProductlist)) {
          return new RoomOpenHelper.ValidationResult(false, "productlist(com.callazo.solucioneselectronica.roomdb.models.ProductListOffline).\n"
                  + " Expected:\n" + _infoProductlist + "\n"
                  + " Found:\n" + _existingProductlist);
        }
        final HashMap<String, TableInfo.Column> _columnsMyorders = new HashMap<String, TableInfo.Column>(2);
        _columnsMyorders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyorders.put("myorders", new TableInfo.Column("myorders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyorders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyorders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyorders = new TableInfo("myorders", _columnsMyorders, _foreignKeysMyorders, _indicesMyorders);
        final TableInfo _existingMyorders = TableInfo.read(db, "myorders");
        if (!_infoMyorders.equals(_existingMyorders)) {
          return new RoomOpenHelper.ValidationResult(false, "myorders(com.callazo.solucioneselectronica.roomdb.models.MyOrders).\n"
                  + " Expected:\n" + _infoMyorders + "\n"
                  + " Found:\n" + _existingMyorders);
        }
        final HashMap<String, TableInfo.Column> _columnsMyaddress = new HashMap<String, TableInfo.Column>(2);
        _columnsMyaddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyaddress.put("myaddress", new TableInfo.Column("myaddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyaddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyaddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyaddress = new TableInfo("myaddress", _columnsMyaddress, _foreignKeysMyaddress, _indicesMyaddress);
        final TableInfo _existingMyaddress = TableInfo.read(db, "myaddress");
        if (!_infoMyaddress.equals(_existingMyaddress)) {
          return new RoomOpenHelper.ValidationResult(false, "myaddress(com.callazo.solucioneselectronica.roomdb.models.MyAddress).\n"
                  + " Expected:\n" + _infoMyaddress + "\n"
                  + " Found:\n" + _existingMyaddress);
        }
        final HashMap<String, TableInfo.Column> _columnsWishlist = new HashMap<String, TableInfo.Column>(2);
        _columnsWishlist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlist.put("mywishlist", new TableInfo.Column("mywishlist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWishlist = new TableInfo("wishlist", _columnsWishlist, _foreignKeysWishlist, _indicesWishlist);
        final TableInfo _existingWishlist = TableInfo.read(db, "wishlist");
        if (!_infoWishlist.equals(_existingWishlist)) {
          return new RoomOpenHelper.ValidationResult(false, "wishlist(com.callazo.solucioneselectronica.roomdb.models.MyWishlist).\n"
                  + " Expected:\n" + _infoWishlist + "\n"
                  + " Found:\n" + _existingWishlist);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.callazo.solucioneselectronica.roomdb.models.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsOffliencart = new HashMap<String, TableInfo.Column>(12);
        _columnsOffliencart.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("related_product", new TableInfo.Column("related_product", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("selected_configurable_option", new TableInfo.Column("selected_configurable_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("super_group", new TableInfo.Column("super_group", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("super_attribute", new TableInfo.Column("super_attribute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("qty", new TableInfo.Column("qty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("byNow", new TableInfo.Column("byNow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffliencart.put("dds_data", new TableInfo.Column("dds_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffliencart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffliencart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffliencart = new TableInfo("offliencart", _columnsOffliencart, _foreignKeysOffliencart, _indicesOffliencart);
        final TableInfo _existingOffliencart = TableInfo.read(db, "offliencart");
        if (!_infoOffliencart.equals(_existingOffliencart)) {
          return new RoomOpenHelper.ValidationResult(false, "offliencart(com.callazo.solucioneselectronica.roomdb.models.OfflineCart).\n"
                  + " Expected:\n" + _infoOffliencart + "\n"
                  + " Found:\n" + _existingOffliencart);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4a32dccd7afb9b43f61cc35945f1dd35", "c3467cfda0786f6aeed911f84cb64a4e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dashboard","productdetails","productlist","myorders","myaddress","wishlist","category","offliencart");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dashboard`");
      _db.execSQL("DELETE FROM `productdetails`");
      _db.execSQL("DELETE FROM `productlist`");
      _db.execSQL("DELETE FROM `myorders`");
      _db.execSQL("DELETE FROM `myaddress`");
      _db.execSQL("DELETE FROM `wishlist`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `offliencart`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DashboardDao.class, DashboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OffLineProductListDao.class, OffLineProductListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDetailsDao.class, ProductDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyOrdersDao.class, MyOrdersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyAddressDao.class, MyAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WishlistDao.class, WishlistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineCartDao.class, OfflineCartDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  DashboardDao dashboardDao() {
    if (_dashboardDao != null) {
      return _dashboardDao;
    } else {
      synchronized(this) {
        if(_dashboardDao == null) {
          _dashboardDao = new DashboardDao_Impl(this);
        }
        return _dashboardDao;
      }
    }
  }

  @Override
  OffLineProductListDao offLineProductListDao() {
    if (_offLineProductListDao != null) {
      return _offLineProductListDao;
    } else {
      synchronized(this) {
        if(_offLineProductListDao == null) {
          _offLineProductListDao = new OffLineProductListDao_Impl(this);
        }
        return _offLineProductListDao;
      }
    }
  }

  @Override
  ProductDetailsDao productDetailsDao() {
    if (_productDetailsDao != null) {
      return _productDetailsDao;
    } else {
      synchronized(this) {
        if(_productDetailsDao == null) {
          _productDetailsDao = new ProductDetailsDao_Impl(this);
        }
        return _productDetailsDao;
      }
    }
  }

  @Override
  MyOrdersDao myOrdersDao() {
    if (_myOrdersDao != null) {
      return _myOrdersDao;
    } else {
      synchronized(this) {
        if(_myOrdersDao == null) {
          _myOrdersDao = new MyOrdersDao_Impl(this);
        }
        return _myOrdersDao;
      }
    }
  }

  @Override
  MyAddressDao myAddressDao() {
    if (_myAddressDao != null) {
      return _myAddressDao;
    } else {
      synchronized(this) {
        if(_myAddressDao == null) {
          _myAddressDao = new MyAddressDao_Impl(this);
        }
        return _myAddressDao;
      }
    }
  }

  @Override
  WishlistDao wishlistDao() {
    if (_wishlistDao != null) {
      return _wishlistDao;
    } else {
      synchronized(this) {
        if(_wishlistDao == null) {
          _wishlistDao = new WishlistDao_Impl(this);
        }
        return _wishlistDao;
      }
    }
  }

  @Override
  CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  OfflineCartDao offlineCartDao() {
    if (_offlineCartDao != null) {
      return _offlineCartDao;
    } else {
      synchronized(this) {
        if(_offlineCartDao == null) {
          _offlineCartDao = new OfflineCartDao_Impl(this);
        }
        return _offlineCartDao;
      }
    }
  }
}
