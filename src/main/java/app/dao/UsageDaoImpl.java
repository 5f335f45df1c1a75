/*
 * Persists UsageGeneral rows in the usage_general table, with inserts, deletes by date, a read of
 * all rows and a read over a date range. The type field is stored as text through
 * UserPackage.TypeConverter: converted to a stored name on write and back to a BytesBag.BagType on
 * read, so the converter must map both ways for a row to round-trip. Reads acquire a pooled
 * statement, map a Cursor on Room's query dispatcher and release the statement in finally. Writes
 * run in explicit transactions on the shared RoomDatabase.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.purchase.UserPackage;
import app.purchase.UsageGeneral;
import com.evsarel.paquetes.repositories.models.BytesBag;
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
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageDaoImpl implements UsageDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<UsageGeneral> __insertionAdapterOfUsageGeneral;

    public final EntityDeletionOrUpdateAdapter<UsageGeneral> __deletionAdapterOfUsageGeneral;

    // A single converter instance, created with this DAO, serves both the insertion binding and
    // every read.
    public final UserPackage.TypeConverter __usagePackageTypeConverter = new UserPackage.TypeConverter();


    public UsageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUsageGeneral = new EntityInsertionAdapter<UsageGeneral>(__db) {
            // OR ABORT makes an insert that violates a constraint on usage_general throw rather
            // than skip the row.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `usage_general` (`date`,`type`,`bytes`,`simId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UsageGeneral entity) {
                statement.bindLong(1, entity.date);
                final String _tmp;
                // The type is turned into its stored name before binding, and a null from the
                // converter binds NULL into column 2.
                _tmp = __usagePackageTypeConverter.toStoredName(entity.type);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                statement.bindLong(3, entity.bytes);
                if (entity.simId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.simId);
                }
            }
        };
        this.__deletionAdapterOfUsageGeneral = new EntityDeletionOrUpdateAdapter<UsageGeneral>(__db) {
            // Deletes by date alone, so every row with that date is removed, whatever its type,
            // bytes or simId.
            @Override
            public String createQuery() {
                return "DELETE FROM `usage_general` WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UsageGeneral entity) {
                statement.bindLong(1, entity.date);
            }
        };
    }

    // Returns rows whose date lies between dateStart and dateEnd, both inclusive, in no stated
    // order. The SQL lists the upper bound first, so placeholder 1 takes dateEnd for date <= ? and
    // placeholder 2 takes dateStart for date >= ?. For example, 100 and 200 return rows dated 100,
    // 150 and 200, while a dateStart above dateEnd returns nothing.
    @Override
    public Object getUsageBetween(long dateStart, long dateEnd,
            Continuation<? super List<UsageGeneral>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM usage_general WHERE date <= ? AND date >= ?", 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, dateEnd);
        _argIndex = 2;
        statement.bindLong(_argIndex, dateStart);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageGeneral>>() {
            @Override
            public List<UsageGeneral> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "simId");
                    final List<UsageGeneral> _result = new ArrayList<UsageGeneral>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UsageGeneral _item;
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final BytesBag.BagType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        // The stored text becomes a BagType again through the converter; a NULL
                        // column passes null to fromStoredName.
                        _tmpType = __usagePackageTypeConverter.fromStoredName(_tmp);
                        final long _tmpBytes;
                        _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        // UsageGeneral is built entirely by its constructor, with no fields
                        // assigned afterwards, unlike Sim and AppUsage.
                        _item = new UsageGeneral(_tmpDate,_tmpType,_tmpBytes,_tmpSimId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    // Returns every row of usage_general in no stated order; an empty table gives an empty list.
    @Override
    public Object getAllUsage(Continuation<? super List<UsageGeneral>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM usage_general", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UsageGeneral>>() {
            @Override
            public List<UsageGeneral> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "simId");
                    final List<UsageGeneral> _result = new ArrayList<UsageGeneral>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UsageGeneral _item;
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final BytesBag.BagType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = __usagePackageTypeConverter.fromStoredName(_tmp);
                        final long _tmpBytes;
                        _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        _item = new UsageGeneral(_tmpDate,_tmpType,_tmpBytes,_tmpSimId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    // Inserts all elements in one transaction. Under OR ABORT, one failing row throws, and the
    // rows already inserted by this call are rolled back with it.
    @Override
    public Object insertUsage(List<UsageGeneral> usage, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful runs only after the insert returns normally, while
                // endTransaction in finally runs on every path.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUsageGeneral.insert(usage);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes by each element's date in one transaction and ends with Unit, so the count of
    // removed rows is not passed on. Two elements with the same date run the delete twice, and the
    // second run removes nothing.
    @Override
    public Object deleteUsage(List<UsageGeneral> usage, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __deletionAdapterOfUsageGeneral.handleMultiple(usage);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
