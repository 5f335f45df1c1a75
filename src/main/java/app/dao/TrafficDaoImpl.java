package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.common.model.AppUsage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import q1.k_2;
import q1.n_2;
import q1.o_2;
import q1.x_2;
import q1.z_2;
import s1.b_2;
import s1.c_2;
import u1.e_2;
import app.coroutines.d_2;

/**
 * Maps AppUsage to the traffic table. Reads find columns by name, so only the bind positions in
 * the two adapters depend on column order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrafficDaoImpl implements TrafficDao {
    public final x_2 __db;

    public final o_2<AppUsage> __insertionAdapterOfAppUsage;

    public final n_2<AppUsage> __deletionAdapterOfAppUsage;

    public TrafficDaoImpl(x_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        this.__insertionAdapterOfAppUsage = new o_2<AppUsage>(__db) {
            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL. An AppUsage whose id is still 0 is
                // therefore inserted without an explicit id, and if id is an integer primary key
                // the database assigns one. A nonzero id is inserted as given, and OR ABORT then
                // fails the statement if that id already exists.
                return "INSERT OR ABORT INTO `traffic` (`uid`,`rx_bytes`,`tx_bytes`,`sim_id`,`id`,`start_time`,`end_time`,`network`) VALUES (?,?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(e_2 statement, AppUsage entity) {
                // Positions follow the column list, where id is 5th, after sim_id, not 1st.
                statement.y(1, entity.uid);
                statement.y(2, entity.rxBytes);
                statement.y(3, entity.txBytes);
                if (entity.simId == null) {
                    statement.O(4);
                } else {
                    statement.u(4, entity.simId);
                }
                statement.y(5, entity.id);
                statement.y(6, entity.startTime);
                statement.y(7, entity.endTime);
                if (entity.network == null) {
                    statement.O(8);
                } else {
                    statement.u(8, entity.network);
                }
            }
        };
        this.__deletionAdapterOfAppUsage = new n_2<AppUsage>(__db) {
            @Override
            public String c() {
                // Only id is compared, so every other field of the passed AppUsage is ignored.
                return "DELETE FROM `traffic` WHERE `id` = ?";
            }

            @Override
            public void e(e_2 statement, AppUsage entity) {
                statement.y(1, entity.id);
            }
        };
    }

    @Override
    public Object getTrafficBySim(String simId,
            d_2<? super List<? extends AppUsage>> $completion) {
        // ORDER BY start_time sorts ascending. Rows with an equal start_time come back in no fixed
        // order.
        final z_2 statement = z_2.k("SELECT * FROM traffic WHERE sim_id = ? ORDER BY start_time", 1);
        int _argIndex = 1;
        if (simId == null) {
            statement.O(_argIndex);
        } else {
            statement.u(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfUid = b_2.a(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = b_2.a(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = b_2.a(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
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
                        // The constructor sets only uid, the byte counts and simId. id, the times
                        // and network are filled in below, so the item is incomplete until the
                        // loop body ends.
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
                        // network goes through setNetwork rather than a direct field write, unlike
                        // the other columns.
                        _item.setNetwork(_tmpNetwork);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTrafficBySimOrdered(String simId,
            d_2<? super List<? extends AppUsage>> $completion) {
        // Uses the same SQL and mapping as getTrafficBySim.
        final z_2 statement = z_2.k("SELECT * FROM traffic WHERE sim_id = ? ORDER BY start_time", 1);
        int _argIndex = 1;
        if (simId == null) {
            statement.O(_argIndex);
        } else {
            statement.u(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfUid = b_2.a(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = b_2.a(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = b_2.a(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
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
                    statement.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTrafficByUidAndSim(int uid, String simId,
            d_2<? super List<? extends AppUsage>> $completion) {
        // Positions follow the SQL: 1 is uid and 2 is sim_id. There is no ORDER BY here, so the
        // order is not fixed.
        final z_2 statement = z_2.k("SELECT * FROM traffic WHERE uid = ? AND sim_id = ?", 2);
        int _argIndex = 1;
        statement.y(_argIndex, uid);
        _argIndex = 2;
        if (simId == null) {
            statement.O(_argIndex);
        } else {
            statement.u(_argIndex, simId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<AppUsage>>() {
            @Override
            public List<AppUsage> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfUid = b_2.a(_cursor, "uid");
                    final int _cursorIndexOfRxBytes = b_2.a(_cursor, "rx_bytes");
                    final int _cursorIndexOfTxBytes = b_2.a(_cursor, "tx_bytes");
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "end_time");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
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
                    statement.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAllTraffic(List<? extends AppUsage> usage,
            d_2<? super List<Long>> $completion) {
        return k_2.c(__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // a() and g() come before the insert, l() is reached only if the whole list went
                // in, and h() runs in finally. With OR ABORT, one conflicting row throws, l() is
                // skipped, and h() still runs.
                __db.a();
                __db.g();
                try {
                    final List<Long> _result = __insertionAdapterOfAppUsage.i(usage);
                    __db.l();
                    return _result;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertTraffic(AppUsage usage, d_2<? super Long> $completion) {
        return k_2.c(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.a();
                __db.g();
                try {
                    final Long _result = __insertionAdapterOfAppUsage.h(usage);
                    __db.l();
                    return _result;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteTraffic(List<? extends AppUsage> traffic,
            d_2<? super Integer> $completion) {
        return k_2.c(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.a();
                __db.g();
                try {
                    _total +=__deletionAdapterOfAppUsage.g(traffic);
                    __db.l();
                    return _total;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }
}
