/*
 * Room data-access code that stores UserPackage rows in the users_data_bytes table and reads them
 * back. Writes go through two adapters built in the constructor: one inserts, and one updates the
 * row found by sim_id and type. Each write runs in its own transaction on Room's transaction
 * executor. Reads bind their arguments to a pooled RoomSQLiteQuery and turn each cursor row back
 * into a UserPackage. They either deliver one result through a continuation or, for the observe
 * methods, run again whenever the table changes. One shared converter turns BytesBag.BagType into
 * the stored string on the way in and back on the way out.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.purchase.UserPackage;
import com.evsarel.paquetes.repositories.models.BytesBag;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every statement maps the same six columns to UserPackage, so a change to the table's columns
 * must be made in both adapters and in all four read methods.
 */
public final class UserDataBytesDaoImpl implements UserDataBytesDao {
    /**
     * Database that every query and transaction runs against; it is also handed to both adapters.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserPackage> __insertionAdapterOfUserPackage;
    /**
     * One converter instance serves the adapters and every read path, so the string written for a
     * type is the same one the reads turn back into a BagType.
     */
    public final UserPackage.TypeConverter __converters = new UserPackage.TypeConverter();
    /**
     * Its statement has eight placeholders: six set the columns and the last two pick the row to
     * change.
     */
    public final EntityDeletionOrUpdateAdapter<UserPackage> __updateAdapterOfUserPackage;

    /**
     * Both adapters are anonymous inner classes, so their bind methods reach the shared converter
     * through UserDataBytesDaoImpl.this.
     */
    public UserDataBytesDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserPackage = new EntityInsertionAdapter<UserPackage>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 6 follow this column list, and bind must fill them in that
                // order. OR ABORT makes a row that breaks a table constraint abort the statement
                // rather than replace the existing row.
                return "INSERT OR ABORT INTO `users_data_bytes` (`sim_id`,`initial_bytes`,`start_time`,`type`,`bytes`,`expired_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserPackage entity) {
                // A null simId is bound as SQL NULL, and only a non-null value goes through
                // bindString.
                if (entity.simId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.simId);
                }
                // Column 2 is initial_bytes and receives initialBytes, and column 3, start_time,
                // receives startTime. The read side maps them back the same way.
                statement.bindLong(2, entity.initialBytes);
                statement.bindLong(3, entity.startTime);
                // The type is stored as the converter's string form, and if the converter yields
                // null the type column gets NULL.
                String storedType = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (storedType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storedType);
                }
                // bytes goes to column 5 and expiry to column 6, expired_time; both are primitive
                // longs, so neither needs a null check.
                statement.bindLong(5, entity.bytes);
                statement.bindLong(6, entity.expiry);
            }
        };
        // Placeholders 1 to 6 rewrite every column in the same order as the insert, and 7 and 8
        // select the row by sim_id and type.
        this.__updateAdapterOfUserPackage = new EntityDeletionOrUpdateAdapter<UserPackage>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `users_data_bytes` SET `sim_id` = ?,`initial_bytes` = ?,`start_time` = ?,`type` = ?,`bytes` = ?,`expired_time` = ? WHERE `sim_id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserPackage entity) {
                if (entity.simId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.simId);
                }
                statement.bindLong(2, entity.initialBytes);
                statement.bindLong(3, entity.startTime);
                String storedType = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (storedType == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, storedType);
                }
                statement.bindLong(5, entity.bytes);
                statement.bindLong(6, entity.expiry);
                // Placeholders 7 and 8 reuse the entity's own simId and type, so the WHERE clause
                // finds the row that already holds those values. An update can change
                // initial_bytes, start_time, bytes and expired_time but never move a row to
                // another SIM or type. A null simId or null stored type binds NULL, and in SQL `=
                // NULL` matches nothing, so no row changes.
                if (entity.simId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.simId);
                }
                String keyType = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (keyType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, keyType);
                }
            }
        };
    }

    /**
     * Looks up the package for one SIM and one type. The type string is compared directly with the
     * stored column, so it matches only when it equals what the converter's toStoredName writes.
     * It returns Object because this is the compiled form of a suspend function: the result comes
     * through the continuation, and null means no row matched.
     */
    @Override
    public Object findBySimAndType(String simId, String type, Continuation<? super UserPackage> continuation) {
        // The statement comes from Room's shared pool, sized for two arguments. It goes back to
        // the pool in the finally block below and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users_data_bytes WHERE sim_id = ? AND type = ?", 2);
        if (simId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, simId);
        }
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        // false means the query runs without a surrounding transaction, and the CancellationSignal
        // lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<UserPackage>() {
            @Override
            public UserPackage call() throws Exception {
                UserPackage userPackage = null;
                Cursor _cursor = DBUtil.query(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws IllegalArgumentException before any row
                    // is read.
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfInitialBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_bytes");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
                    // Only the first matching row is read. With no match, userPackage stays null
                    // and null is returned. If several rows share sim_id and type, the others are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpInitialBytes = _cursor.getLong(_cursorIndexOfInitialBytes);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        // The stored string, which may be null, is passed straight to the
                        // converter, and whatever it returns becomes the package's type.
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        // Constructor order is (simId, type, initialBytes, bytes, startTime,
                        // expiry): initial_bytes fills initialBytes and start_time startTime.
                        userPackage = new UserPackage(_tmpSimId, _tmpType, _tmpInitialBytes, _tmpBytes, _tmpStartTime, _tmpExpiredTime);
                    }
                    return userPackage;
                } finally {
                    // The cursor is closed and the pooled statement released even when reading
                    // throws, so a failed lookup leaks neither.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Delivers every package for one SIM through the continuation, reading all matching rows
     * rather than just the first.
     */
    @Override
    public Object getAllBySim(String simId, Continuation<? super List<UserPackage>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users_data_bytes WHERE sim_id = ?", 1);
        if (simId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, simId);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = DBUtil.query(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfInitialBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_bytes");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
                    // The list is sized from the row count up front. moveToNext starts before the
                    // first row and visits each row once, so zero rows give an empty list, never
                    // null.
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpInitialBytes = _cursor.getLong(_cursorIndexOfInitialBytes);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        // Same argument order as in findBySimAndType. initial_bytes becomes
                        // initialBytes and start_time becomes startTime.
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpInitialBytes, _tmpBytes, _tmpStartTime, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow over the whole table. call runs once when the Flow is collected and again
     * each time Room reports a write to users_data_bytes, and each run builds a fresh list.
     */
    @Override
    public Flow<List<UserPackage>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users_data_bytes", 0);
        // Room watches only the tables named in this array, so writes to any other table do not
        // trigger a new query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"users_data_bytes"}, new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = DBUtil.query(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfInitialBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_bytes");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpInitialBytes = _cursor.getLong(_cursorIndexOfInitialBytes);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpInitialBytes, _tmpBytes, _tmpStartTime, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released here rather than in call's finally because call runs again
            // after every table change and needs the same statement each time. Each run closes
            // only its own cursor.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Works like observeAll but filtered to one SIM. simId is bound once, before the Flow exists,
     * so every re-run after a table change queries that same SIM.
     */
    @Override
    public Flow<List<UserPackage>> observeBySim(String simId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users_data_bytes WHERE sim_id = ?", 1);
        _statement.bindString(1, simId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"users_data_bytes"}, new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = DBUtil.query(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfInitialBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "initial_bytes");
                    int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpInitialBytes = _cursor.getLong(_cursorIndexOfInitialBytes);
                        long _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpInitialBytes, _tmpBytes, _tmpStartTime, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same reasoning as in observeAll applies: the bound statement outlives single
            // runs and returns to the pool only when this callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Adds one package through the insertion adapter. A constraint violation makes the adapter
     * throw, and that exception reaches the suspended caller through the continuation.
     */
    @Override
    public Object insert(UserPackage userPackage, Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor; write calls pass no
        // CancellationSignal.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when the write returns normally.
                // endTransaction runs in every case, so an exception from the adapter rolls back.
                UserDataBytesDaoImpl.this.__db.assertNotSuspendingTransaction();
                UserDataBytesDaoImpl.this.__db.beginTransaction();
                try {
                    UserDataBytesDaoImpl.this.__insertionAdapterOfUserPackage.insert(userPackage);
                    UserDataBytesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDataBytesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes new values onto the row with the same sim_id and type. The changed-row count from
     * handle is dropped, so an update that matches no row finishes without error and inserts
     * nothing.
     */
    @Override
    public Object update(UserPackage userPackage, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserDataBytesDaoImpl.this.__db.assertNotSuspendingTransaction();
                UserDataBytesDaoImpl.this.__db.beginTransaction();
                try {
                    UserDataBytesDaoImpl.this.__updateAdapterOfUserPackage.handle(userPackage);
                    UserDataBytesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDataBytesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates each package in list order, and items with no matching row are skipped silently.
     * Because they share one transaction, an exception on any item also rolls back the items
     * already written. An empty list commits an empty transaction.
     */
    @Override
    public Object updateAll(List<UserPackage> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                UserDataBytesDaoImpl.this.__db.assertNotSuspendingTransaction();
                UserDataBytesDaoImpl.this.__db.beginTransaction();
                try {
                    // All packages go through the one transaction below, not one transaction per
                    // item.
                    UserDataBytesDaoImpl.this.__updateAdapterOfUserPackage.handleMultiple(list);
                    UserDataBytesDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDataBytesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
