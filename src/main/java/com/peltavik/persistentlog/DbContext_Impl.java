/*
 * Sets up the SQLite side of the log database. createOpenHelper hands a schema delegate to the
 * configured open helper factory; the delegate creates, drops, opens and validates the `events`
 * table. createInvalidationTracker watches that table, and eventDao lazily builds one EventDaoImpl
 * bound to this database. When the database opens, it is stored in mDatabase before the
 * invalidation tracker starts and registered callbacks get onOpen. Validation compares the
 * expected `events` layout with the one on disk and reports both when they differ.
 */
package com.peltavik.persistentlog;

import android.content.Context;

import app.log.EventDao;
import app.log.EventDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DbContext_Impl extends DbContext {
    public volatile EventDao _eventDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version this delegate describes; the two hash strings at the end let
        // the helper check the stored identity hash against this schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `date` is the primary key, so only one row can exist per date value; `tag` and
                // `throwable` may be null, the other columns may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`date` INTEGER NOT NULL, `type` TEXT NOT NULL, `tag` TEXT, `msg` TEXT NOT NULL, `throwable` TEXT, PRIMARY KEY(`date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on fixed id 42 keeps a single identity row, so running this
                // again never adds a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c724450701db3677b5f79334686205f3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `events`");
                if (DbContext_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback is only checked for null here; none of its
                        // methods is called on drop.
                        Objects.requireNonNull(DbContext_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DbContext_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // As on drop, callbacks are only null-checked at creation; onOpen below is
                        // the only place they are invoked.
                        Objects.requireNonNull(DbContext_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker and the callbacks
                // run, so they all see it.
                DbContext_Impl.this.mDatabase = _db;
                DbContext_Impl.this.internalInitInvalidationTracker(_db);
                if (DbContext_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DbContext_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Triggers for FTS tables are removed before any migration runs; this schema
                // declares no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(5);
                // Arguments are name, declared type, not-null flag, primary-key position (1 for
                // `date`, 0 for the rest), no default value, and a source flag of 1 for every
                // column.
                _columnsEvents.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                _columnsEvents.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsEvents.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsEvents.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, 1));
                _columnsEvents.put("throwable", new TableInfo.Column("throwable", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                // Reads the real layout from the open database; a difference in columns, types,
                // nullability, key position, foreign keys or indices makes the equality check
                // fail.
                final TableInfo _existingEvents = TableInfo.read(_db, "events");
                if (!_infoEvents.equals(_existingEvents)) {
                    // The message names the table and its entity, then prints the expected and
                    // found layouts for comparison.
                    return new RoomOpenHelper.ValidationResult(false, "events(com.peltavik.persistentlog.Event).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c724450701db3677b5f79334686205f3", "5d2601d127f2c6d0e9068b522e5b3250");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The SQLite configuration needs a context, so a missing one fails here; a null name is
        // passed on and gives an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags leave the no-backup directory and data loss on recovery turned off.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `events` is tracked; the empty maps mean there are no shadow tables and no views to
        // map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // EventDao needs no type converters, so its entry maps to an empty list.
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public EventDao eventDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check under the lock stops two threads from each building one.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                if(_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }
}
