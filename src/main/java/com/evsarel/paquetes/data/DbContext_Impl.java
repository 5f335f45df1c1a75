/*
 * Defines the SQLite schema of a seven-table Room database, checks an existing database file
 * against that schema, and hands out one shared DAO object per data type. createOpenHelper wraps a
 * RoomOpenHelper delegate whose methods create, drop, open and validate the tables, then passes it
 * to the configured SupportSQLiteOpenHelper factory. onOpen stores the open connection in
 * mDatabase, enables foreign keys and starts the invalidation tracker, whose watched tables come
 * from createInvalidationTracker. Every DAO getter builds its object lazily from this same
 * instance, so all DAOs share this class's connection and tracker.
 */
package com.evsarel.paquetes.data;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AppDao;
import app.dao.AppDaoImpl;
import app.dao.SimDao;
import app.dao.DataPackageDao;
import app.dao.SimDaoImpl;
import app.dao.PurchasedPackageDao;
import app.dao.TrafficDao;
import app.dao.TrafficDaoImpl;
import app.dao.UsageDao;
import app.dao.UsageDaoImpl;
import app.dao.UserDataBytesDao;
import app.dao.UserDataBytesDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The schema text in createAllTables, the expected TableInfo objects in onValidateSchema and the
 * identity hash must all describe the same tables, because Room rejects the database on open when
 * any of them disagrees with the file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbContext_Impl extends DbContext {
  // DAO instances cached per database object, each null until its getter first runs; volatile
  // makes a value written inside a getter's synchronized block visible to the unlocked null check
  // in other threads.
  public volatile AppDao appDao;

  public volatile DataPackageDao dataPackageDao;

  public volatile PurchasedPackageDao purchasedPackageDao;

  public volatile SimDao simDao;

  public volatile UsageDao usageDao;

  public volatile UserDataBytesDao userDataBytesDao;

  public volatile TrafficDao trafficDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version Room compares with the file's version to
    // decide whether migrations run; the first of the two strings passed after the delegate must
    // equal the value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`package_name` TEXT NOT NULL, `uid` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, `access` INTEGER NOT NULL, `foreground_access` INTEGER NOT NULL, `temp_access` INTEGER NOT NULL, `internet` INTEGER NOT NULL, `executable` INTEGER NOT NULL, `system` INTEGER NOT NULL, `ask` INTEGER NOT NULL, `traffic_type` TEXT NOT NULL, `allow_annotations` TEXT, `blocked_annotations` TEXT, PRIMARY KEY(`package_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `data_packages` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `price` REAL NOT NULL, `bytes` INTEGER NOT NULL, `bytes_lte` INTEGER NOT NULL, `bonus_cu_bytes` INTEGER NOT NULL, `network` TEXT NOT NULL, `index` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `smsKey` TEXT NOT NULL, `deprecated` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `sms` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchased_packages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `origin` TEXT NOT NULL, `sim_id` TEXT NOT NULL, `pending` INTEGER NOT NULL, `data_package_id` INTEGER NOT NULL, FOREIGN KEY(`data_package_id`) REFERENCES `data_packages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sim_id`) REFERENCES `sims`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Both foreign-key columns are indexed so SQLite can find child rows when a parent is
        // deleted; the same two indices are listed again in onValidateSchema, so adding or
        // removing one here means changing it there too.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_packages_data_package_id` ON `purchased_packages` (`data_package_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_purchased_packages_sim_id` ON `purchased_packages` (`sim_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sims` (`id` TEXT NOT NULL, `setup_date` INTEGER NOT NULL, `network` TEXT NOT NULL, `phone` TEXT, `last_synchronization` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is the pair (sim_id, type), so one SIM holds at most one row per type: sim "A"
        // with types "x" and "y" gives two rows, while a second "x" row for "A" clashes with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users_data_bytes` (`sim_id` TEXT NOT NULL, `initial_bytes` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `type` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`sim_id`, `type`), FOREIGN KEY(`sim_id`) REFERENCES `sims`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike the other child tables, traffic uses ON DELETE NO ACTION, so with foreign keys
        // on, deleting a sim that still has traffic rows fails with a constraint error instead of
        // removing them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `traffic` (`uid` INTEGER NOT NULL, `rx_bytes` INTEGER NOT NULL, `tx_bytes` INTEGER NOT NULL, `sim_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `network` TEXT NOT NULL, FOREIGN KEY(`sim_id`) REFERENCES `sims`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_traffic_sim_id` ON `traffic` (`sim_id`)");
        // date alone is the primary key, so at most one row exists per date value whatever its
        // type or simId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `usage_general` (`date` INTEGER NOT NULL, `type` TEXT NOT NULL, `bytes` INTEGER NOT NULL, `simId` TEXT NOT NULL, PRIMARY KEY(`date`))");
        // room_master_table holds the identity hash Room reads when opening; the fixed id keeps it
        // to a single row that INSERT OR REPLACE overwrites.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay equal to the first hash passed to RoomOpenHelper below, or
        // opening the database fails Room's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d9ba4dec4598a403a3c10b739f74961')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `apps`");
        _db.execSQL("DROP TABLE IF EXISTS `data_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `purchased_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `sims`");
        _db.execSQL("DROP TABLE IF EXISTS `users_data_bytes`");
        _db.execSQL("DROP TABLE IF EXISTS `traffic`");
        _db.execSQL("DROP TABLE IF EXISTS `usage_general`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite keeps foreign keys off by default and the setting lasts only for one connection,
        // so it must run on every open; without it the CASCADE and NO ACTION rules above are not
        // enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsApps = new HashMap<String, TableInfo.Column>(14);
        // Column arguments begin with name, SQL type, not-null flag and primary key position;
        // position 1 marks package_name as the only key column, while 0 means a column is not part
        // of the key.
        _columnsApps.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
        _columnsApps.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsApps.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsApps.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsApps.put("access", new TableInfo.Column("access", "INTEGER", true, 0, null, 1));
        _columnsApps.put("foreground_access", new TableInfo.Column("foreground_access", "INTEGER", true, 0, null, 1));
        _columnsApps.put("temp_access", new TableInfo.Column("temp_access", "INTEGER", true, 0, null, 1));
        _columnsApps.put("internet", new TableInfo.Column("internet", "INTEGER", true, 0, null, 1));
        _columnsApps.put("executable", new TableInfo.Column("executable", "INTEGER", true, 0, null, 1));
        _columnsApps.put("system", new TableInfo.Column("system", "INTEGER", true, 0, null, 1));
        _columnsApps.put("ask", new TableInfo.Column("ask", "INTEGER", true, 0, null, 1));
        _columnsApps.put("traffic_type", new TableInfo.Column("traffic_type", "TEXT", true, 0, null, 1));
        // These two TEXT columns are the only nullable ones in apps (not-null false), matching the
        // columns without NOT NULL in createAllTables; changing nullability in only one of the two
        // places makes validation fail.
        _columnsApps.put("allow_annotations", new TableInfo.Column("allow_annotations", "TEXT", false, 0, null, 1));
        _columnsApps.put("blocked_annotations", new TableInfo.Column("blocked_annotations", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApps = new TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps);
        final TableInfo _existingApps = TableInfo.read(_db, "apps");
        // Any difference in a column's type, nullability or key position, or in the foreign keys,
        // makes this table's check fail.
        if (! _infoApps.equals(_existingApps)) {
          // The message names the table and the model class it maps from, followed by both
          // descriptions, so the differing column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "apps(com.evsarel.paquetes.repositories.models.App).\n"
                  + " Expected:\n" + _infoApps + "\n"
                  + " Found:\n" + _existingApps);
        }
        final HashMap<String, TableInfo.Column> _columnsDataPackages = new HashMap<String, TableInfo.Column>(14);
        _columnsDataPackages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDataPackages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDataPackages.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsDataPackages.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsDataPackages.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("bytes_lte", new TableInfo.Column("bytes_lte", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("bonus_cu_bytes", new TableInfo.Column("bonus_cu_bytes", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        // index is an SQL keyword, which is why createAllTables quotes every name in backticks;
        // here the bare name is used because that is how TableInfo.read reports it.
        _columnsDataPackages.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("smsKey", new TableInfo.Column("smsKey", "TEXT", true, 0, null, 1));
        _columnsDataPackages.put("deprecated", new TableInfo.Column("deprecated", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, 1));
        _columnsDataPackages.put("sms", new TableInfo.Column("sms", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataPackages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataPackages = new TableInfo("data_packages", _columnsDataPackages, _foreignKeysDataPackages, _indicesDataPackages);
        final TableInfo _existingDataPackages = TableInfo.read(_db, "data_packages");
        if (! _infoDataPackages.equals(_existingDataPackages)) {
          return new RoomOpenHelper.ValidationResult(false, "data_packages(com.evsarel.paquetes.repositories.models.DataPackage).\n"
                  + " Expected:\n" + _infoDataPackages + "\n"
                  + " Found:\n" + _existingDataPackages);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchasedPackages = new HashMap<String, TableInfo.Column>(6);
        _columnsPurchasedPackages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPurchasedPackages.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsPurchasedPackages.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
        _columnsPurchasedPackages.put("sim_id", new TableInfo.Column("sim_id", "TEXT", true, 0, null, 1));
        _columnsPurchasedPackages.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, 1));
        _columnsPurchasedPackages.put("data_package_id", new TableInfo.Column("data_package_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedPackages = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, so these two entries mirror the CASCADE and NO ACTION clauses of the
        // purchased_packages statement.
        _foreignKeysPurchasedPackages.add(new TableInfo.ForeignKey("data_packages", "CASCADE", "NO ACTION", Arrays.asList("data_package_id"), Arrays.asList("id")));
        _foreignKeysPurchasedPackages.add(new TableInfo.ForeignKey("sims", "CASCADE", "NO ACTION", Arrays.asList("sim_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPurchasedPackages = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag and columns; both indices are non-unique, matching
        // the plain CREATE INDEX statements.
        _indicesPurchasedPackages.add(new TableInfo.Index("index_purchased_packages_data_package_id", false, Arrays.asList("data_package_id")));
        _indicesPurchasedPackages.add(new TableInfo.Index("index_purchased_packages_sim_id", false, Arrays.asList("sim_id")));
        final TableInfo _infoPurchasedPackages = new TableInfo("purchased_packages", _columnsPurchasedPackages, _foreignKeysPurchasedPackages, _indicesPurchasedPackages);
        final TableInfo _existingPurchasedPackages = TableInfo.read(_db, "purchased_packages");
        if (! _infoPurchasedPackages.equals(_existingPurchasedPackages)) {
          return new RoomOpenHelper.ValidationResult(false, "purchased_packages(com.evsarel.paquetes.repositories.models.PurchasedPackage).\n"
                  + " Expected:\n" + _infoPurchasedPackages + "\n"
                  + " Found:\n" + _existingPurchasedPackages);
        }
        final HashMap<String, TableInfo.Column> _columnsSims = new HashMap<String, TableInfo.Column>(5);
        _columnsSims.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSims.put("setup_date", new TableInfo.Column("setup_date", "INTEGER", true, 0, null, 1));
        _columnsSims.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        // phone is the only nullable column of sims, matching the TEXT column declared without NOT
        // NULL.
        _columnsSims.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsSims.put("last_synchronization", new TableInfo.Column("last_synchronization", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSims = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSims = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSims = new TableInfo("sims", _columnsSims, _foreignKeysSims, _indicesSims);
        final TableInfo _existingSims = TableInfo.read(_db, "sims");
        if (! _infoSims.equals(_existingSims)) {
          return new RoomOpenHelper.ValidationResult(false, "sims(com.evsarel.paquetes.repositories.models.Sim).\n"
                  + " Expected:\n" + _infoSims + "\n"
                  + " Found:\n" + _existingSims);
        }
        final HashMap<String, TableInfo.Column> _columnsUsersDataBytes = new HashMap<String, TableInfo.Column>(6);
        // sim_id has key position 1 and type position 2, recording the order of PRIMARY
        // KEY(`sim_id`, `type`); swapping the positions would no longer match the table as SQLite
        // reports it.
        _columnsUsersDataBytes.put("sim_id", new TableInfo.Column("sim_id", "TEXT", true, 1, null, 1));
        _columnsUsersDataBytes.put("initial_bytes", new TableInfo.Column("initial_bytes", "INTEGER", true, 0, null, 1));
        _columnsUsersDataBytes.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsUsersDataBytes.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsUsersDataBytes.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, 1));
        _columnsUsersDataBytes.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsersDataBytes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUsersDataBytes.add(new TableInfo.ForeignKey("sims", "CASCADE", "NO ACTION", Arrays.asList("sim_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUsersDataBytes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsersDataBytes = new TableInfo("users_data_bytes", _columnsUsersDataBytes, _foreignKeysUsersDataBytes, _indicesUsersDataBytes);
        final TableInfo _existingUsersDataBytes = TableInfo.read(_db, "users_data_bytes");
        if (! _infoUsersDataBytes.equals(_existingUsersDataBytes)) {
          return new RoomOpenHelper.ValidationResult(false, "users_data_bytes(com.evsarel.paquetes.repositories.models.UserDataBytes).\n"
                  + " Expected:\n" + _infoUsersDataBytes + "\n"
                  + " Found:\n" + _existingUsersDataBytes);
        }
        final HashMap<String, TableInfo.Column> _columnsTraffic = new HashMap<String, TableInfo.Column>(8);
        _columnsTraffic.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsTraffic.put("rx_bytes", new TableInfo.Column("rx_bytes", "INTEGER", true, 0, null, 1));
        _columnsTraffic.put("tx_bytes", new TableInfo.Column("tx_bytes", "INTEGER", true, 0, null, 1));
        _columnsTraffic.put("sim_id", new TableInfo.Column("sim_id", "TEXT", true, 0, null, 1));
        // id is declared fifth but is still the sole key column at position 1; only name, type,
        // nullability and key position matter, not a column's place in the map.
        _columnsTraffic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTraffic.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
        _columnsTraffic.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, 1));
        _columnsTraffic.put("network", new TableInfo.Column("network", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraffic = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION for both delete and update matches the traffic statement, so the check fails
        // if the table ever gets a cascade instead.
        _foreignKeysTraffic.add(new TableInfo.ForeignKey("sims", "NO ACTION", "NO ACTION", Arrays.asList("sim_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTraffic = new HashSet<TableInfo.Index>(1);
        _indicesTraffic.add(new TableInfo.Index("index_traffic_sim_id", false, Arrays.asList("sim_id")));
        final TableInfo _infoTraffic = new TableInfo("traffic", _columnsTraffic, _foreignKeysTraffic, _indicesTraffic);
        final TableInfo _existingTraffic = TableInfo.read(_db, "traffic");
        if (! _infoTraffic.equals(_existingTraffic)) {
          return new RoomOpenHelper.ValidationResult(false, "traffic(com.evsarel.paquetes.managers.models.Traffic).\n"
                  + " Expected:\n" + _infoTraffic + "\n"
                  + " Found:\n" + _existingTraffic);
        }
        final HashMap<String, TableInfo.Column> _columnsUsageGeneral = new HashMap<String, TableInfo.Column>(4);
        // Key position 1 on date alone matches the single-column key of usage_general.
        _columnsUsageGeneral.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
        _columnsUsageGeneral.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsUsageGeneral.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, 1));
        _columnsUsageGeneral.put("simId", new TableInfo.Column("simId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsageGeneral = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsageGeneral = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsageGeneral = new TableInfo("usage_general", _columnsUsageGeneral, _foreignKeysUsageGeneral, _indicesUsageGeneral);
        final TableInfo _existingUsageGeneral = TableInfo.read(_db, "usage_general");
        if (! _infoUsageGeneral.equals(_existingUsageGeneral)) {
          return new RoomOpenHelper.ValidationResult(false, "usage_general(com.evsarel.paquetes.repositories.models.UsageGeneral).\n"
                  + " Expected:\n" + _infoUsageGeneral + "\n"
                  + " Found:\n" + _existingUsageGeneral);
        }
        // Reached only when all seven tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1d9ba4dec4598a403a3c10b739f74961", "be2450054bdb95fafad078051de73ac2");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite configuration built next takes this context, so a missing one is rejected before
    // any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory from the Room configuration decides which SQLite implementation opens the file;
    // this class only supplies the name, context and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "apps","data_packages","purchased_packages","sims","users_data_bytes","traffic","usage_general");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppDao.class, Collections.emptyList());
    _typeConvertersMap.put(DataPackageDao.class, Collections.emptyList());
    _typeConvertersMap.put(PurchasedPackageDao.class, Collections.emptyList());
    _typeConvertersMap.put(UsageDao.class, Collections.emptyList());
    _typeConvertersMap.put(SimDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDataBytesDao.class, Collections.emptyList());
    _typeConvertersMap.put(TrafficDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AppDao getAppDao() {
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have assigned the field while this
        // one waited.
        if(appDao == null) {
          appDao = new AppDaoImpl(this);
        }
        // Returning inside the lock gives back exactly the instance that was stored.
        return appDao;
      }
    }
  }

  @Override
  public DataPackageDao getDataPackageDao() {
    if (dataPackageDao != null) {
      return dataPackageDao;
    } else {
      // All seven getters lock on this same object, so while one DAO is being built, callers of
      // the other getters that also found null wait their turn.
      synchronized(this) {
        if(dataPackageDao == null) {
          // Each DAO is built with this database, so its queries run on the connection and
          // invalidation tracker set up in createOpenHelper and onOpen.
          dataPackageDao = new DataPackageDaoImpl(this);
        }
        return dataPackageDao;
      }
    }
  }

  @Override
  public PurchasedPackageDao getPurchasedPackageDao() {
    if (purchasedPackageDao != null) {
      return purchasedPackageDao;
    } else {
      synchronized(this) {
        if(purchasedPackageDao == null) {
          purchasedPackageDao = new PurchasedPackageDaoImpl(this);
        }
        return purchasedPackageDao;
      }
    }
  }

  @Override
  public SimDao getSimDao() {
    if (simDao != null) {
      return simDao;
    } else {
      synchronized(this) {
        if(simDao == null) {
          simDao = new SimDaoImpl(this);
        }
        return simDao;
      }
    }
  }

  @Override
  public TrafficDao getTrafficDao() {
    if (trafficDao != null) {
      return trafficDao;
    } else {
      synchronized(this) {
        if(trafficDao == null) {
          // Built once per database object; callers that kept an earlier reference keep using that
          // same instance.
          trafficDao = new TrafficDaoImpl(this);
        }
        return trafficDao;
      }
    }
  }

  @Override
  public UsageDao getUsageDao() {
    if (usageDao != null) {
      return usageDao;
    } else {
      synchronized(this) {
        if(usageDao == null) {
          usageDao = new UsageDaoImpl(this);
        }
        return usageDao;
      }
    }
  }

  @Override
  public UserDataBytesDao getUserDataBytesDao() {
    if (userDataBytesDao != null) {
      return userDataBytesDao;
    } else {
      // The last getter; a new DAO added to DbContext needs its own volatile field, a getter with
      // this pattern, an entry in getRequiredTypeConverters and, for new tables, updates to the
      // schema, validation and tracker lists above.
      synchronized(this) {
        if(userDataBytesDao == null) {
          userDataBytesDao = new UserDataBytesDaoImpl(this);
        }
        return userDataBytesDao;
      }
    }
  }
}
