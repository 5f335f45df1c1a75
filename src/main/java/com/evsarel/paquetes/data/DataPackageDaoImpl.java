/*
 * Reads and writes DataPackage rows in the data_packages table through Room. The constructor
 * builds one insertion adapter, and insertAll pushes a whole list through it inside a single
 * transaction. Each of the two lookups acquires a pooled query and binds its argument on the
 * calling thread. It then hands a callable to CoroutinesRoom, which reads the cursor and rebuilds
 * DataPackage objects. One PackageIdConverter instance turns package keys into numbers on the way
 * in and numbers back into keys on the way out.
 */
package com.evsarel.paquetes.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsarel.paquetes.data.DataPackages.DataPackageKey;

import app.dao.DataPackageDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.purchase.DataPackage;
import app.purchase.DataPackage.PackageIdConverter;

public final class DataPackageDaoImpl implements DataPackageDao {
    /**
     * Database that every adapter and query of this DAO runs against; insertAll also opens and
     * closes its transaction on it.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insertAll call, so the INSERT text and its
     * binding logic live in one place.
     */
    public final EntityInsertionAdapter<DataPackage> __insertionAdapterOfDataPackage;
    /**
     * Shared by the insert binding and both queries, so keys written with toLong and read back
     * with fromInt go through the same converter.
     */
    public final PackageIdConverter __converters = new PackageIdConverter();

    public DataPackageDaoImpl(RoomDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfDataPackage = new EntityInsertionAdapter<DataPackage>(database) {
            public void bind(SupportSQLiteStatement statement, DataPackage value) {
                // Placeholders are 1-based and follow the column order in createQuery: position 1
                // is id and 14 is sms. Changing one side without the other writes values into the
                // wrong columns.
                statement.bindLong(1, DataPackageDaoImpl.this.__converters.toLong(value.id));
                // Nullable text fields are bound as SQL NULL explicitly instead of being passed to
                // bindString.
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.description);
                }
                statement.bindDouble(4, value.price);
                statement.bindLong(5, value.bytes);
                statement.bindLong(6, value.bytesLte);
                statement.bindLong(7, value.getBonusCuBytes());
                if (value.network == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.network);
                }
                statement.bindLong(9, (long) value.index);
                statement.bindLong(10, (long) value.duration);
                if (value.smsKey == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.smsKey);
                }
                // Booleans are stored as integers, true as 1 and false as 0, matching the reads,
                // which treat any nonzero value as true.
                statement.bindLong(12, (long) (value.deprecated ? 1 : 0));
                statement.bindLong(13, (long) value.minutes);
                statement.bindLong(14, (long) value.sms);
            }

            public String createQuery() {
                // OR REPLACE means a row that collides with an existing one on a unique or
                // primary-key column replaces it instead of failing the statement.
                return "INSERT OR REPLACE INTO `data_packages` (`id`,`name`,`description`,`price`,`bytes`,`bytes_lte`,`bonus_cu_bytes`,`network`,`index`,`duration`,`smsKey`,`deprecated`,`minutes`,`sms`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object findByKey(DataPackageKey key, Continuation<? super DataPackage> continuation) {
        // The query comes from Room's pool with one argument slot, bound here before the callable
        // runs; each call to findByKey acquires its own statement.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM data_packages WHERE id = ?", 1);
        _statement.bindLong(1, this.__converters.toLong(key));
        // false means no transaction is opened for this read, and the CancellationSignal lets Room
        // cancel the running query when the calling coroutine is cancelled. Seen from Java, the
        // returned Object is either the result or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<DataPackage>() {
            @Override
            public DataPackage call() {
                DataPackage dataPackage = null;
                Cursor _cursor = DBUtil.query(DataPackageDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query instead of being
                    // assumed, and a missing column throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfBytesLte = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes_lte");
                    int _cursorIndexOfBonusCuBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_cu_bytes");
                    int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfSmsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "smsKey");
                    int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
                    int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    int _cursorIndexOfSms = CursorUtil.getColumnIndexOrThrow(_cursor, "sms");
                    // Only the first matching row is mapped; when nothing matches, moveToFirst
                    // returns false and the method yields null.
                    if (_cursor.moveToFirst()) {
                        DataPackageKey _tmpId = DataPackageDaoImpl.this.__converters.fromInt(_cursor.getInt(_cursorIndexOfId));
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        float _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpBytesLte = _cursor.getLong(_cursorIndexOfBytesLte);
                        long _tmpBonusCuBytes = _cursor.getLong(_cursorIndexOfBonusCuBytes);
                        String _tmpNetwork = _cursor.isNull(_cursorIndexOfNetwork) ? null : _cursor.getString(_cursorIndexOfNetwork);
                        int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        String _tmpSmsKey = _cursor.isNull(_cursorIndexOfSmsKey) ? null : _cursor.getString(_cursorIndexOfSmsKey);
                        // Starts as true and only a stored 0 clears it, so 1 or 2 both read as
                        // deprecated.
                        boolean _tmpDeprecated = true;
                        if (_cursor.getInt(_cursorIndexOfDeprecated) == 0) {
                            _tmpDeprecated = false;
                        }
                        dataPackage = new DataPackage(_tmpId, _tmpName, _tmpDescription, _tmpPrice, _tmpBytes, _tmpBytesLte, _tmpBonusCuBytes, _tmpNetwork, _tmpIndex, _tmpDuration, _tmpSmsKey, _tmpDeprecated, _cursor.getInt(_cursorIndexOfMinutes), _cursor.getInt(_cursorIndexOfSms));
                    }
                    return dataPackage;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws. After release, _statement must not be reused.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findAllByNetwork(String network, Continuation<? super List<DataPackage>> continuation) {
        // Rows whose network is NULL never match, because comparing NULL with = is never true in
        // SQL; no match gives an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM data_packages WHERE network = ?", 1);
        _statement.bindString(1, network);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<DataPackage>>() {
            @Override
            public List<DataPackage> call() {
                Cursor _cursor = DBUtil.query(DataPackageDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    int _cursorIndexOfBytesLte = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes_lte");
                    int _cursorIndexOfBonusCuBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bonus_cu_bytes");
                    int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfSmsKey = CursorUtil.getColumnIndexOrThrow(_cursor, "smsKey");
                    int _cursorIndexOfDeprecated = CursorUtil.getColumnIndexOrThrow(_cursor, "deprecated");
                    int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
                    int _cursorIndexOfSms = CursorUtil.getColumnIndexOrThrow(_cursor, "sms");
                    // Capacity is preset to the row count so the list does not grow while filling;
                    // rows come in whatever order the database returns them, since the query has
                    // no ORDER BY.
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DataPackageKey _tmpId = DataPackageDaoImpl.this.__converters.fromInt(_cursor.getInt(_cursorIndexOfId));
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
                        float _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpBytesLte = _cursor.getLong(_cursorIndexOfBytesLte);
                        long _tmpBonusCuBytes = _cursor.getLong(_cursorIndexOfBonusCuBytes);
                        String _tmpNetwork = _cursor.isNull(_cursorIndexOfNetwork) ? null : _cursor.getString(_cursorIndexOfNetwork);
                        int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        int _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        String _tmpSmsKey = _cursor.isNull(_cursorIndexOfSmsKey) ? null : _cursor.getString(_cursorIndexOfSmsKey);
                        boolean _tmpDeprecated = _cursor.getInt(_cursorIndexOfDeprecated) != 0;
                        _result.add(new DataPackage(_tmpId, _tmpName, _tmpDescription, _tmpPrice, _tmpBytes, _tmpBytesLte, _tmpBonusCuBytes, _tmpNetwork, _tmpIndex, _tmpDuration, _tmpSmsKey, _tmpDeprecated, _cursor.getInt(_cursorIndexOfMinutes), _cursor.getInt(_cursorIndexOfSms)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<DataPackage> list, Continuation<? super Unit> continuation) {
        // true makes Room run the callable as a write in a transaction context, off the caller's
        // thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DataPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                // All rows share one transaction: if any insert throws, setTransactionSuccessful
                // is skipped and endTransaction rolls back every row already written, so the list
                // is stored wholly or not at all. An empty list commits an empty transaction and
                // changes nothing.
                DataPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // The adapter executes its INSERT OR REPLACE once per element in list order,
                    // so when two elements collide on a unique column, the later one is the row
                    // left.
                    DataPackageDaoImpl.this.__insertionAdapterOfDataPackage.insert(list);
                    DataPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DataPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
