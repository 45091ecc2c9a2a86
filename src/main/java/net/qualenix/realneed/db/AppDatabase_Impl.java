/*
 * Concrete Room database for the four tables addons, pictures, achievements and products.
 * createOpenHelper wraps a schema delegate in a RoomOpenHelper. The delegate creates the tables
 * with their foreign keys to addons, records the schema hash, and validates each table's live
 * columns, keys and indices against the expected shape. The class also reports that its DAOs need
 * no type converters, builds the invalidation tracker over the four tables, and lazily creates one
 * DAO object per getter, shared by all callers.
 */
package net.qualenix.realneed.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.qualenix.realneed.db.dao.AchievementDao;
import net.qualenix.realneed.db.dao.AchievementDao_Impl;
import net.qualenix.realneed.db.dao.AddonDao;
import net.qualenix.realneed.db.dao.AddonDao_Impl;
import net.qualenix.realneed.db.dao.PictureDao;
import net.qualenix.realneed.db.dao.PictureDao_Impl;
import net.qualenix.realneed.db.dao.ProductDao;
import net.qualenix.realneed.db.dao.ProductDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile, so the unlocked read in its getter sees a DAO only after its
   * constructor has finished.
   */
  public volatile AddonDao _addonDao;

  public volatile PictureDao _pictureDao;

  public volatile AchievementDao _achievementDao;

  public volatile ProductDao _productDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version passed to the delegate; RoomOpenHelper calls createAllTables for
    // a new file and onValidateSchema to check the result.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing row ids that are
        // not reused after deletes; every other addons column is NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addons` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `online` TEXT NOT NULL, `visits` TEXT NOT NULL, `serverSize` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Deleting an addons row cascades to its pictures when SQLite enforces foreign keys; the
        // same rule is declared on achievements and products.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pictures` (`addonId` INTEGER NOT NULL, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`addonId`) REFERENCES `addons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // achievements keeps imageUrl nullable, while its counters are NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievements` (`addonId` INTEGER NOT NULL, `title` TEXT NOT NULL, `rarity` TEXT NOT NULL, `receivedYesterday` TEXT NOT NULL, `receivedTotal` TEXT NOT NULL, `imageUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`addonId`) REFERENCES `addons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`addonId` INTEGER NOT NULL, `title` TEXT NOT NULL, `price` INTEGER NOT NULL, `imageUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`addonId`) REFERENCES `addons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed row that holds the schema identity hash, which matches the first
        // hash passed to RoomOpenHelper; INSERT OR REPLACE keeps that a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39de55ad3adf38c1911a0e4491ab55b9')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 10 equals the column count. In each Column, true means NOT NULL, the number is
        // the primary-key position with 0 for none, and null means no default value.
        final HashMap<String, TableInfo.Column> _columnsAddons = new HashMap<String, TableInfo.Column>(10);
        _columnsAddons.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAddons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAddons.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsAddons.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsAddons.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsAddons.put("online", new TableInfo.Column("online", "TEXT", true, 0, null, 1));
        _columnsAddons.put("visits", new TableInfo.Column("visits", "TEXT", true, 0, null, 1));
        _columnsAddons.put("serverSize", new TableInfo.Column("serverSize", "TEXT", true, 0, null, 1));
        _columnsAddons.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        // id is nullable here because the DDL declares it without NOT NULL, and position 1 makes
        // it the sole key column.
        _columnsAddons.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddons = new TableInfo("addons", _columnsAddons, _foreignKeysAddons, _indicesAddons);
        // Reads the table's actual schema from the open database; a missing table or any differing
        // column, foreign key or index makes equals false.
        final TableInfo _existingAddons = TableInfo.read(_db, "addons");
        if (!_infoAddons.equals(_existingAddons)) {
          // The first mismatching table ends validation; the message names the table and its model
          // class and prints the expected and found schemas.
          return new RoomOpenHelper.ValidationResult(false, "addons(net.qualenix.realneed.db.model.AddonDbModel).\n"
                  + " Expected:\n" + _infoAddons + "\n"
                  + " Found:\n" + _existingAddons);
        }
        final HashMap<String, TableInfo.Column> _columnsPictures = new HashMap<String, TableInfo.Column>(3);
        _columnsPictures.put("addonId", new TableInfo.Column("addonId", "INTEGER", true, 0, null, 1));
        _columnsPictures.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPictures.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPictures = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, matching the DDL clause.
        _foreignKeysPictures.add(new TableInfo.ForeignKey("addons", "CASCADE", "NO ACTION", Arrays.asList("addonId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPictures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPictures = new TableInfo("pictures", _columnsPictures, _foreignKeysPictures, _indicesPictures);
        final TableInfo _existingPictures = TableInfo.read(_db, "pictures");
        if (!_infoPictures.equals(_existingPictures)) {
          return new RoomOpenHelper.ValidationResult(false, "pictures(net.qualenix.realneed.db.model.PictureDbModel).\n"
                  + " Expected:\n" + _infoPictures + "\n"
                  + " Found:\n" + _existingPictures);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievements = new HashMap<String, TableInfo.Column>(7);
        _columnsAchievements.put("addonId", new TableInfo.Column("addonId", "INTEGER", true, 0, null, 1));
        _columnsAchievements.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAchievements.put("rarity", new TableInfo.Column("rarity", "TEXT", true, 0, null, 1));
        _columnsAchievements.put("receivedYesterday", new TableInfo.Column("receivedYesterday", "TEXT", true, 0, null, 1));
        _columnsAchievements.put("receivedTotal", new TableInfo.Column("receivedTotal", "TEXT", true, 0, null, 1));
        // imageUrl is nullable, since the DDL leaves out NOT NULL for it.
        _columnsAchievements.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsAchievements.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievements = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAchievements.add(new TableInfo.ForeignKey("addons", "CASCADE", "NO ACTION", Arrays.asList("addonId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAchievements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievements = new TableInfo("achievements", _columnsAchievements, _foreignKeysAchievements, _indicesAchievements);
        final TableInfo _existingAchievements = TableInfo.read(_db, "achievements");
        if (!_infoAchievements.equals(_existingAchievements)) {
          return new RoomOpenHelper.ValidationResult(false, "achievements(net.qualenix.realneed.db.model.AchievementDbModel).\n"
                  + " Expected:\n" + _infoAchievements + "\n"
                  + " Found:\n" + _existingAchievements);
        }
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(5);
        _columnsProducts.put("addonId", new TableInfo.Column("addonId", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProducts.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsProducts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsProducts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProducts.add(new TableInfo.ForeignKey("addons", "CASCADE", "NO ACTION", Arrays.asList("addonId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "products(net.qualenix.realneed.db.model.ProductDbModel).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "39de55ad3adf38c1911a0e4491ab55b9", "8630cd36687b8f56cb52e5937a6a3454");
    // The context and file name come from the configuration that AppDatabase.getInstance passes
    // in.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Throws before creating the helper when the configuration carries no context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The false keeps the file in the normal database directory rather than the no-backup one.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so getInstance requires no converter and rejects any that
    // is provided.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AddonDao.class, Collections.emptyList());
    _typeConvertersMap.put(PictureDao.class, Collections.emptyList());
    _typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The four table names tell the tracker which tables to observe; a write to any of them
    // notifies that table's observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "addons","pictures","achievements","products");
  }

  @Override
  public AddonDao addonDao() {
    // Double-checked creation: the first read skips the lock once a DAO exists, and inside the
    // lock on this database the check repeats, so racing threads build only one AddonDao_Impl.
    if (_addonDao != null) {
      return _addonDao;
    } else {
      synchronized(this) {
        if(_addonDao == null) {
          _addonDao = new AddonDao_Impl(this);
        }
        return _addonDao;
      }
    }
  }

  @Override
  public PictureDao pictureDao() {
    // Same double-checked pattern as addonDao, for PictureDao_Impl.
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDao_Impl(this);
        }
        return _pictureDao;
      }
    }
  }

  @Override
  public AchievementDao achievementDao() {
    // Same pattern, creating one AchievementDao_Impl.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDao_Impl(this);
        }
        return _achievementDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    // Same pattern, creating one ProductDao_Impl.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
