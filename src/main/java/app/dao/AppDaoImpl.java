/*
 * Room data access for the apps table, keyed by package_name. The constructor builds three
 * statement adapters, and the insert and update adapters share bindApp for positions 1 to 14.
 * readApps turns any SELECT * cursor into App objects by looking columns up by name. getApps
 * returns a Flow that Room re-queries whenever the apps table changes, while findAll and
 * findByPackageName run once as suspend calls. Every write goes through write(), which wraps one
 * adapter call in a single transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.purchase.App;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps App to the apps table, keyed by package name. version holds the installed version code,
 * access the selection, internet the INTERNET permission, executable a launcher entry, system a
 * system app, ask a hidden app; the annotations hold the warnings shown when the app is allowed
 * or blocked.
 */
public final class AppDaoImpl implements AppDao {
    /**
     * The database used by every adapter, query and transaction in this class.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<App> __insertionAdapterOfApp;

    /**
     * Deletes by package_name alone, so no other field of the passed App is read.
     */
    public final EntityDeletionOrUpdateAdapter<App> __deletionAdapterOfApp;

    /**
     * Binds all fourteen columns plus the key at position 15. The SET and WHERE package names come
     * from the same field, so an update never renames a row.
     */
    public final EntityDeletionOrUpdateAdapter<App> __updateAdapterOfApp;

    /**
     * Reads back the traffic_type text that bindApp writes with name().
     */
    public final App.TrafficTypeParser __trafficTypeParser = new App.TrafficTypeParser();

    public AppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // A package installed again replaces its old row.
        this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `apps` (`package_name`,`uid`,`name`,`version`,`access`,`foreground_access`,`temp_access`,`internet`,`executable`,`system`,`ask`,`traffic_type`,`allow_annotations`,`blocked_annotations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App entity) {
                bindApp(statement, entity);
            }
        };
        this.__deletionAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `apps` WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App entity) {
                // The only placeholder is the package-name key at position 1.
                statement.bindString(1, entity.packageName);
            }
        };
        this.__updateAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(__db) {
            @Override
            public String createQuery() {
                // Under OR ABORT, a constraint conflict throws out of the adapter and write()
                // rolls back. An App whose package_name has no row updates nothing and raises no
                // error.
                return "UPDATE OR ABORT `apps` SET `package_name` = ?,`uid` = ?,`name` = ?,`version` = ?,`access` = ?,`foreground_access` = ?,`temp_access` = ?,`internet` = ?,`executable` = ?,`system` = ?,`ask` = ?,`traffic_type` = ?,`allow_annotations` = ?,`blocked_annotations` = ? WHERE `package_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App entity) {
                bindApp(statement, entity);
                // Position 15 is the WHERE key; bindApp has already put the same value at position
                // 1.
                statement.bindString(15, entity.packageName);
            }
        };
    }

    // Positions 1 to 14 follow the column list of the insert and the update.
    public void bindApp(SupportSQLiteStatement statement, App entity) {
        // packageName, name and the traffic type go through bindString with no null check, so
        // these values must be present.
        statement.bindString(1, entity.packageName);
        statement.bindLong(2, entity.uid);
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.versionCode);
        // Booleans are stored as 1 or 0, and readApps turns any nonzero value back into true.
        statement.bindLong(5, entity.selected ? 1 : 0);
        statement.bindLong(6, entity.dataAllowed ? 1 : 0);
        statement.bindLong(7, entity.wifiAllowed ? 1 : 0);
        statement.bindLong(8, entity.internet ? 1 : 0);
        statement.bindLong(9, entity.executable ? 1 : 0);
        statement.bindLong(10, entity.system ? 1 : 0);
        statement.bindLong(11, entity.hidden ? 1 : 0);
        statement.bindString(12, entity.getTrafficType().name());
        // A null annotation becomes SQL NULL, and readApps's isNull check turns it back into null.
        if (entity.allowAnnotations == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.allowAnnotations);
        }
        if (entity.blockedAnnotations == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.blockedAnnotations);
        }
    }

    /**
     * Looks up each column index by name once, then reads the cursor row by row; a cursor missing
     * any of these columns makes the lookup throw.
     */
    public List<App> readApps(Cursor _cursor) {
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
        final int _cursorIndexOfDataAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground_access");
        final int _cursorIndexOfWifiAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_access");
        final int _cursorIndexOfInternet = CursorUtil.getColumnIndexOrThrow(_cursor, "internet");
        final int _cursorIndexOfExecutable = CursorUtil.getColumnIndexOrThrow(_cursor, "executable");
        final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
        final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "ask");
        final int _cursorIndexOfTrafficType = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_type");
        final int _cursorIndexOfAllowAnnotations = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_annotations");
        final int _cursorIndexOfBlockedAnnotations = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked_annotations");
        // Presized to the row count; no rows give an empty list, never null.
        final List<App> _result = new ArrayList<App>(_cursor.getCount());
        // A fresh cursor starts before its first row, so this loop visits every row once.
        while (_cursor.moveToNext()) {
            _result.add(new App(_cursor.getString(_cursorIndexOfPackageName),
                    _cursor.getInt(_cursorIndexOfUid),
                    _cursor.getString(_cursorIndexOfName),
                    _cursor.getLong(_cursorIndexOfVersionCode),
                    _cursor.getInt(_cursorIndexOfSelected) != 0,
                    _cursor.getInt(_cursorIndexOfDataAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfWifiAllowed) != 0,
                    _cursor.getInt(_cursorIndexOfExecutable) != 0,
                    _cursor.getInt(_cursorIndexOfInternet) != 0,
                    _cursor.getInt(_cursorIndexOfSystem) != 0,
                    _cursor.getInt(_cursorIndexOfHidden) != 0,
                    __trafficTypeParser.parse(_cursor.getString(_cursorIndexOfTrafficType)),
                    _cursor.isNull(_cursorIndexOfAllowAnnotations) ? null : _cursor.getString(_cursorIndexOfAllowAnnotations),
                    _cursor.isNull(_cursorIndexOfBlockedAnnotations) ? null : _cursor.getString(_cursorIndexOfBlockedAnnotations),
                    null));
        }
        return _result;
    }

    @Override
    public Flow<List<App>> getApps() {
        // Acquired once and reused by every re-run of the Flow's callable, which is why it is
        // released only in finalize() and not after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM apps", 0);
        // false means no transaction for the read, and the table list tells Room that changes to
        // apps should re-run call() and emit a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"apps"}, new Callable<List<App>>() {
            @Override
            public List<App> call() throws Exception {
                // The cursor is closed after every run, even when reading throws.
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    return readApps(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object findAll(Continuation<? super List<App>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM apps", 0);
        // The statement serves one run only, so the finally block below releases it. The
        // CancellationSignal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<App>>() {
            @Override
            public List<App> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    return readApps(_cursor);
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByPackageName(String packageName, Continuation<? super App> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE package_name = ?", 1);
        // The package name is bound to the single placeholder before the query runs.
        statement.bindString(1, packageName);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<App>() {
            @Override
            public App call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final List<App> _result = readApps(_cursor);
                    // No match gives null. readApps builds every matching row, but only the first
                    // is returned.
                    return _result.isEmpty() ? null : _result.get(0);
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    // Each write runs in its own transaction, as in the other DAOs.
    public Object write(Runnable write, Continuation<? super Unit> $completion) {
        // true runs the callable on Room's transaction context, apart from the plain reads above.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room's guard against opening this blocking transaction while a suspending
                // transaction is active.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                // If write.run throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back. For example, an updateAll of three apps whose second update aborts
                // leaves all three rows unchanged.
                try {
                    write.run();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(App app, Continuation<? super Unit> $completion) {
        // The insert and its INSERT OR REPLACE run as one transaction through write().
        return write(() -> __insertionAdapterOfApp.insert(app), $completion);
    }

    @Override
    public Object update(App app, Continuation<? super Unit> $completion) {
        // The row is matched by package name; an app with no row stays absent and is not inserted.
        return write(() -> __updateAdapterOfApp.handle(app), $completion);
    }

    @Override
    public Object updateAll(List<App> apps, Continuation<? super Unit> $completion) {
        // handleMultiple runs the update once per app inside the single write() transaction; an
        // empty list changes nothing.
        return write(() -> __updateAdapterOfApp.handleMultiple(apps), $completion);
    }

    @Override
    public Object delete(App app, Continuation<? super Unit> $completion) {
        return write(() -> __deletionAdapterOfApp.handle(app), $completion);
    }

    @Override
    public Object deleteAll(List<App> apps, Continuation<? super Unit> $completion) {
        // Every listed app is deleted by package name in one transaction; names with no row are
        // skipped silently.
        return write(() -> __deletionAdapterOfApp.handleMultiple(apps), $completion);
    }
}
