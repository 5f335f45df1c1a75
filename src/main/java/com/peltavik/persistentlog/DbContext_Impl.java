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

import q1.l_2;
import q1.y_2;

import s1.c_2;
import s1.e_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DbContext_Impl extends DbContext {
    public volatile EventDao _eventDao;

    @Override
    public u1.b_2 d(l_2 configuration) {
        final y_2 _openCallback = new y_2(configuration, new y_2.a_2(1) {
            @Override
            public void a(u1.a_2 _db) {
                // `date` is the primary key, so no two rows may share a date value.
                _db.s("CREATE TABLE IF NOT EXISTS `events` (`date` INTEGER NOT NULL, `type` TEXT NOT NULL, `tag` TEXT, `msg` TEXT NOT NULL, `throwable` TEXT, PRIMARY KEY(`date`))");
                _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash passed with this callback below.
                _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c724450701db3677b5f79334686205f3')");
            }

            @Override
            public void b(u1.a_2 _db) {
                // Only the table is dropped; registered callbacks are just null-checked
                // afterwards.
                _db.s("DROP TABLE IF EXISTS `events`");
                // Every registered callback must be non-null, or this loop throws.
                if (DbContext_Impl.this.h != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DbContext_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(u1.a_2 _db) {
                if (DbContext_Impl.this.h != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(DbContext_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(u1.a_2 _db) {
                // The open database is stored before i() and the callbacks run, so they all see
                // it.
                DbContext_Impl.this.a = _db;
                DbContext_Impl.this.i(_db);
                if (DbContext_Impl.this.h != null) {
                    for (int _i = 0, _size = DbContext_Impl.this.h.size(); _i < _size; _i++) {
                        DbContext_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void f(u1.a_2 _db) {
                c_2.a(_db);
            }

            @Override
            public void e(u1.a_2 _db) {
            }

            @Override
            public y_2.b_2 g(u1.a_2 _db) {
                // These must mirror the CREATE TABLE above; only `date` has a nonzero fourth
                // argument, matching its primary key.
                final HashMap<String, e_2.a_2> _columnsEvents = new HashMap<String, e_2.a_2>(5);
                _columnsEvents.put("date", new e_2.a_2("date", "INTEGER", true, 1, null, 1));
                _columnsEvents.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
                _columnsEvents.put("tag", new e_2.a_2("tag", "TEXT", false, 0, null, 1));
                _columnsEvents.put("msg", new e_2.a_2("msg", "TEXT", true, 0, null, 1));
                _columnsEvents.put("throwable", new e_2.a_2("throwable", "TEXT", false, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysEvents = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesEvents = new HashSet<e_2.d_2>(0);
                final e_2 _infoEvents = new e_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                final e_2 _existingEvents = e_2.a(_db, "events");
                // Any mismatch with the live table yields an invalid result showing expected and
                // found.
                if (!_infoEvents.equals(_existingEvents)) {
                    return new y_2.b_2(false, "events(com.peltavik.persistentlog.Event).\n"
                            + " Expected:\n" + _infoEvents + "\n"
                            + " Found:\n" + _existingEvents);
                }
                return new y_2.b_2(true, null);
            }
        }, "c724450701db3677b5f79334686205f3", "5d2601d127f2c6d0e9068b522e5b3250");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The context is checked before the helper config is built, since it cannot work without
        // one.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final u1.b_2.b_3 _sqliteConfig = new u1.b_2.b_3(_context, _name, _openCallback, false);
        final u1.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public q1.s_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `events` is listed; there are no shadow tables or views.
        return new q1.s_2(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // EventDao is registered with an empty list of type converters.
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public EventDao eventDao() {
        // Double-checked locking: `_eventDao` is volatile so the unlocked read sees a fully built
        // instance.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads never build two instances.
                if(_eventDao == null) {
                    _eventDao = new EventDaoImpl(this);
                }
                return _eventDao;
            }
        }
    }
}
