package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.purchase.Sim;
import q1.k_2;
import q1.n_2;
import q1.o_2;
import q1.x_2;
import q1.z_2;
import s1.b_2;
import s1.c_2;
import t7.j_2;
import u1.e_2;
import app.coroutines.d_2;

/**
 * Maps Sim to the sims table. Reads look up every column by name, so reordering the table's
 * columns needs no change here, but renaming a column does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimDaoImpl implements SimDao {
    public final x_2 __db;

    public final o_2<Sim> __insertionAdapterOfSim;

    public final n_2<Sim> __updateAdapterOfSim;

    public SimDaoImpl(x_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        // Bind positions 1 to 5 follow the column list in the SQL, not the field order in Sim:
        // simName goes to `phone` and lastSeen to `last_synchronization`. Changing one side
        // without the other stores values in the wrong columns.
        this.__insertionAdapterOfSim = new o_2<Sim>(__db) {
            @Override
            public String c() {
                // OR IGNORE drops a row that hits a constraint conflict without raising an error.
                // If id is unique, inserting a Sim whose id already exists keeps the stored row as
                // it was.
                return "INSERT OR IGNORE INTO `sims` (`id`,`setup_date`,`network`,`phone`,`last_synchronization`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, Sim entity) {
                if (entity.simId == null) {
                    statement.O(1);
                } else {
                    statement.u(1, entity.simId);
                }
                // setupDate and lastSeen have no null branch and are always bound as numbers.
                statement.y(2, entity.setupDate);
                if (entity.network == null) {
                    statement.O(3);
                } else {
                    statement.u(3, entity.network);
                }
                if (entity.simName == null) {
                    statement.O(4);
                } else {
                    statement.u(4, entity.simName);
                }
                statement.y(5, entity.lastSeen);
            }
        };
        // Uses the same five positions as the insert, plus a sixth for the WHERE clause.
        this.__updateAdapterOfSim = new n_2<Sim>(__db) {
            @Override
            public String c() {
                // The id is both set and used to find the row, so this statement never changes a
                // Sim's id. OR ABORT makes a constraint conflict fail the statement instead of
                // skipping it.
                return "UPDATE OR ABORT `sims` SET `id` = ?,`setup_date` = ?,`network` = ?,`phone` = ?,`last_synchronization` = ? WHERE `id` = ?";
            }

            @Override
            public void e(e_2 statement, Sim entity) {
                if (entity.simId == null) {
                    statement.O(1);
                } else {
                    statement.u(1, entity.simId);
                }
                statement.y(2, entity.setupDate);
                if (entity.network == null) {
                    statement.O(3);
                } else {
                    statement.u(3, entity.network);
                }
                if (entity.simName == null) {
                    statement.O(4);
                } else {
                    statement.u(4, entity.simName);
                }
                statement.y(5, entity.lastSeen);
                // Position 6 must carry the same simId as position 1, because it selects the row
                // being rewritten.
                if (entity.simId == null) {
                    statement.O(6);
                } else {
                    statement.u(6, entity.simId);
                }
            }
        };
    }

    @Override
    public Object findAll(d_2<? super List<Sim>> $completion) {
        // There is no ORDER BY, so callers must not rely on row order.
        final z_2 statement = z_2.k("SELECT * FROM sims", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfSetupDate = b_2.a(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
                    final int _cursorIndexOfSimName = b_2.a(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = b_2.a(_cursor, "last_synchronization");
                    // The list is sized from getCount, so an empty table gives an empty list
                    // rather than null.
                    final List<Sim> _result = new ArrayList<Sim>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Sim _item;
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        final long _tmpSetupDate;
                        _tmpSetupDate = _cursor.getLong(_cursorIndexOfSetupDate);
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        // The constructor takes only id, setupDate and network. simName and
                        // lastSeen are assigned afterwards, so those two reads must stay after
                        // this line.
                        _item = new Sim(_tmpSimId,_tmpSetupDate,_tmpNetwork);
                        final String _tmpSimName;
                        if (_cursor.isNull(_cursorIndexOfSimName)) {
                            _tmpSimName = null;
                        } else {
                            _tmpSimName = _cursor.getString(_cursorIndexOfSimName);
                        }
                        _item.simName = _tmpSimName;
                        final long _tmpLastSeen;
                        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                        _item.lastSeen = _tmpLastSeen;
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
    public Object findByName(String name, d_2<? super Sim> $completion) {
        // Despite the method name, the parameter is compared with the id column.
        final z_2 statement = z_2.k("SELECT * FROM sims WHERE id = ?", 1);
        int _argIndex = 1;
        if (name == null) {
            statement.O(_argIndex);
        } else {
            statement.u(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<Sim>() {
            @Override
            public Sim call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfSetupDate = b_2.a(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
                    final int _cursorIndexOfSimName = b_2.a(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = b_2.a(_cursor, "last_synchronization");
                    final Sim _result;
                    // Only the first row is read. When no row matches, the result is null rather
                    // than an exception.
                    if(_cursor.moveToFirst()) {
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        final long _tmpSetupDate;
                        _tmpSetupDate = _cursor.getLong(_cursorIndexOfSetupDate);
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _result = new Sim(_tmpSimId,_tmpSetupDate,_tmpNetwork);
                        final String _tmpSimName;
                        if (_cursor.isNull(_cursorIndexOfSimName)) {
                            _tmpSimName = null;
                        } else {
                            _tmpSimName = _cursor.getString(_cursorIndexOfSimName);
                        }
                        _result.simName = _tmpSimName;
                        final long _tmpLastSeen;
                        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                        _result.lastSeen = _tmpLastSeen;
                    } else {
                        _result = null;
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
    public p8.b_2<List<Sim>> observeAll() {
        final z_2 statement = z_2.k("SELECT * FROM sims", 0);
        // The array names sims, which is the one table this query reads.
        return k_2.a(__db, false, new String[]{"sims"}, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfSetupDate = b_2.a(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
                    final int _cursorIndexOfSimName = b_2.a(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = b_2.a(_cursor, "last_synchronization");
                    final List<Sim> _result = new ArrayList<Sim>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Sim _item;
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        final long _tmpSetupDate;
                        _tmpSetupDate = _cursor.getLong(_cursorIndexOfSetupDate);
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _item = new Sim(_tmpSimId,_tmpSetupDate,_tmpNetwork);
                        final String _tmpSimName;
                        if (_cursor.isNull(_cursorIndexOfSimName)) {
                            _tmpSimName = null;
                        } else {
                            _tmpSimName = _cursor.getString(_cursorIndexOfSimName);
                        }
                        _item.simName = _tmpSimName;
                        final long _tmpLastSeen;
                        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                        _item.lastSeen = _tmpLastSeen;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Unlike the one-shot queries, call() does not release statement here, so a
                    // later call can use it again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.l();
            }
        });
    }

    @Override
    public Object findAllByName(String name, d_2<? super List<Sim>> $completion) {
        // Filters on the network column, not on id.
        final z_2 statement = z_2.k("SELECT * FROM sims WHERE network = ?", 1);
        int _argIndex = 1;
        statement.u(_argIndex, name);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfSetupDate = b_2.a(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = b_2.a(_cursor, "network");
                    final int _cursorIndexOfSimName = b_2.a(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = b_2.a(_cursor, "last_synchronization");
                    final List<Sim> _result = new ArrayList<Sim>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Sim _item;
                        final String _tmpSimId;
                        if (_cursor.isNull(_cursorIndexOfSimId)) {
                            _tmpSimId = null;
                        } else {
                            _tmpSimId = _cursor.getString(_cursorIndexOfSimId);
                        }
                        final long _tmpSetupDate;
                        _tmpSetupDate = _cursor.getLong(_cursorIndexOfSetupDate);
                        final String _tmpNetwork;
                        if (_cursor.isNull(_cursorIndexOfNetwork)) {
                            _tmpNetwork = null;
                        } else {
                            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
                        }
                        _item = new Sim(_tmpSimId,_tmpSetupDate,_tmpNetwork);
                        final String _tmpSimName;
                        if (_cursor.isNull(_cursorIndexOfSimName)) {
                            _tmpSimName = null;
                        } else {
                            _tmpSimName = _cursor.getString(_cursorIndexOfSimName);
                        }
                        _item.simName = _tmpSimName;
                        final long _tmpLastSeen;
                        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
                        _item.lastSeen = _tmpLastSeen;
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
    public Object insert(Sim sim, d_2<? super j_2> $completion) {
        return k_2.c(__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // Order matters here. a() and g() run before the insert, and l() runs only after
                // the insert returns normally. h() runs in finally on every path, so a throwing
                // insert never reaches l().
                __db.a();
                __db.g();
                try {
                    __insertionAdapterOfSim.g(sim);
                    __db.l();
                    return j_2.a;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(Sim sim, d_2<? super Integer> $completion) {
        return k_2.c(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.a();
                __db.g();
                try {
                    _total +=__updateAdapterOfSim.f(sim);
                    __db.l();
                    return _total;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }
}
