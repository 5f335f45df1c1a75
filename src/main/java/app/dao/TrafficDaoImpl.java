/*
 * Stores and reads AppUsage records in the traffic table through Room. It offers lookups by SIM id
 * and by uid with SIM id, inserts that return row ids, and a batch delete. Reads share one
 * pattern: acquire a pooled RoomSQLiteQuery, bind arguments, and run a Callable through
 * CoroutinesRoom that walks a Cursor into AppUsage objects; the cursor is then closed and the
 * statement released. Writes run in explicit transactions on the shared RoomDatabase, using the
 * insertion and deletion adapters built in the constructor. The id column serves both as the
 * delete key and as the value the insert turns into NULL when it is zero.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.common.model.AppUsage;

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
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrafficDaoImpl implements TrafficDao {
    // Database that both adapters and every query use, and that owns the transactions opened by
    // the write methods.
    public final RoomDatabase __db;

    // Insertion adapter using INSERT OR ABORT: a row that breaks a table constraint throws instead
    // of being skipped.
    public final EntityInsertionAdapter<AppUsage> __insertionAdapterOfAppUsage;

    // Deletion adapter keyed on id alone; the other fields of the AppUsage passed in are never
    // compared.
    public final EntityDeletionOrUpdateAdapter<AppUsage> __deletionAdapterOfAppUsage;

    public TrafficDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppUsage = new EntityInsertionAdapter<AppUsage>(__db) {
            // nullif(?, 0) turns a bound id of 0 into NULL before it reaches the id column, and
            // passes any other value through unchanged. For example, an id of 0 is stored as NULL
            // given to the column, while 42 is stored as 42.
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `traffic` (`uid`,`rx_bytes`,`tx_bytes`,`sim_id`,`id`,`start_time`,`end_time`,`network`) VALUES (?,?,?,?,nullif(?, 0),?,?,?)";
            }

            // Positions follow the column list: 1 uid, 2 rx_bytes, 3 tx_bytes, 4 sim_id, 5 id
            // (wrapped by nullif), 6 start_time, 7 end_time, 8 network. Only the two String fields
            // need a null branch.
            @Override
            public void bind(SupportSQLiteStatement statement, AppUsage entity) {
                statement.bindLong(1, entity.uid);
                statement.bindLong(2, entity.rxBytes);
                statement.bindLong(3, entity.txBytes);
                if (entity.simId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.simId);
                }
                // The raw id is bound here; the check for zero happens in the SQL, not in Java.
                statement.bindLong(5, entity.id);
                statement.bindLong(6, entity.startTime);
                statement.bindLong(7, entity.endTime);
                if (entity.network == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.network);
                }
            }
        };
        this.__deletionAdapterOfAppUsage = new EntityDeletionOrUpdateAdapter<AppUsage>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `traffic` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppUsage entity) {
                // Only a stored row whose id equals this value is deleted. An AppUsage whose id is
                // still 0 removes nothing unless some row has id 0.
                statement.bindLong(1, entity.id);
            }
        };
    }

    // Returns a SIM's rows sorted by start_time ascending. A null simId binds NULL, and sim_id =
    // NULL matches no row, so that case returns an empty list.
    @Override
    public Object getTrafficBySim(String simId,
            Continuation<? super List<? extends AppUsage>> $completion) {
        // ORDER BY start_time sorts in ascending order; rows that share a start_time come back in
        // no defined order relative to each other.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM traffic WHERE sim_id = ? ORDER BY start_time", 1);
        int _argIndex = 1;
        if (simId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs the read outside a transaction on Room's query dispatcher, and the
        // list reaches the caller through $completion.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Each column index is resolved by name. If one is absent from the result,
                    // getColumnIndexOrThrow throws and the whole call fails.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final List<AppUsage> _result = new ArrayList<AppUsage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppUsage _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final long _tmpRxBytes;
                        _tmpRxBytes = _cursor.getLong(_cursorIndexOfRxBytes);
                        final long _tmpTxBytes;
                        _tmpTxBytes = _cursor.getLong(_cursorIndexOfTxBytes);
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        // The constructor takes uid, rx_bytes, tx_bytes and sim_id. id, start_time
                        // and end_time are assigned as fields afterwards, and network is set
                        // through its setter.
                        _item = new AppUsage(_tmpUid,_tmpRxBytes,_tmpTxBytes,_tmpSimId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.startTime = _tmpStartTime;
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.endTime = _tmpEndTime;
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _item.setNetwork(_tmpNetwork);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released even when mapping a
                    // row throws.
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    // Runs the same SQL with the same binding as getTrafficBySim, so for a given simId both
    // methods return the same rows in the same start_time order.
    @Override
    public Object getTrafficBySimOrdered(String simId,
            Continuation<? super List<? extends AppUsage>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM traffic WHERE sim_id = ? ORDER BY start_time", 1);
        int _argIndex = 1;
        if (simId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final List<AppUsage> _result = new ArrayList<AppUsage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppUsage _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final long _tmpRxBytes;
                        _tmpRxBytes = _cursor.getLong(_cursorIndexOfRxBytes);
                        final long _tmpTxBytes;
                        _tmpTxBytes = _cursor.getLong(_cursorIndexOfTxBytes);
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        _item = new AppUsage(_tmpUid,_tmpRxBytes,_tmpTxBytes,_tmpSimId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.startTime = _tmpStartTime;
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.endTime = _tmpEndTime;
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _item.setNetwork(_tmpNetwork);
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

    // Returns every row matching both uid and simId, in no stated order. A null simId makes sim_id
    // = NULL, which matches nothing and gives an empty list.
    @Override
    public Object getTrafficByUidAndSim(int uid, String simId,
            Continuation<? super List<? extends AppUsage>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM traffic WHERE uid = ? AND sim_id = ?", 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, uid);
        // Moving _argIndex to 2 puts simId on the second placeholder, matching the order uid = ?
        // AND sim_id = ? in the SQL.
        _argIndex = 2;
        if (simId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final List<AppUsage> _result = new ArrayList<AppUsage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AppUsage _item;
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final long _tmpRxBytes;
                        _tmpRxBytes = _cursor.getLong(_cursorIndexOfRxBytes);
                        final long _tmpTxBytes;
                        _tmpTxBytes = _cursor.getLong(_cursorIndexOfTxBytes);
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        // Same split as the other reads: four values go through the constructor,
                        // and the remaining four are set after construction.
                        _item = new AppUsage(_tmpUid,_tmpRxBytes,_tmpTxBytes,_tmpSimId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.startTime = _tmpStartTime;
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.endTime = _tmpEndTime;
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _item.setNetwork(_tmpNetwork);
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

    // Inserts the whole list in one transaction and returns the new row ids in input order. For
    // example, three AppUsage objects give a list of three ids, the first belonging to the first
    // element.
    @Override
    public Object insertAllTraffic(List<? extends AppUsage> usage,
            Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // The transaction begins before the insert, is marked successful only if the whole
                // list went in, and ends in finally. With OR ABORT, one conflicting row throws, the
                // success mark is skipped, and endTransaction still runs.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // insertAndReturnIdsList binds and executes the insert once per element,
                    // collecting the rowid SQLite reports after each execution.
                    final List<Long> _result = __insertionAdapterOfAppUsage.insertAndReturnIdsList(usage);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Inserts one AppUsage and returns the rowid SQLite reports for the new row. With nullif, an
    // input id of 0 does not come back as 0 unless the database assigned it.
    @Override
    public Object insertTraffic(AppUsage usage, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // Same transaction shape as insertAllTraffic: success is marked only after the
                // insert returns, so an OR ABORT conflict leaves endTransaction in finally to roll
                // back.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfAppUsage.insertAndReturnId(usage);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes each listed AppUsage by id within one transaction and returns the number of rows
    // removed. Ids not in the table add 0, so the count can be smaller than the list: ids 5, 6 and
    // 99 with only 5 and 6 stored return 2.
    @Override
    public Object deleteTraffic(List<? extends AppUsage> traffic,
            Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // handleMultiple runs the delete for each element and sums the changed-row
                    // counts, which are added to _total, starting from 0.
                    _total +=__deletionAdapterOfAppUsage.handleMultiple(traffic);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
