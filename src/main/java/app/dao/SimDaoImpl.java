/*
 * Maps rows of the sims table to Sim objects and back through Room, offering one-shot reads, an
 * observable list, an insert and an update. Each read acquires a pooled RoomSQLiteQuery and binds
 * its arguments. It then hands a Callable to CoroutinesRoom, which runs it away from the caller
 * and resumes the Continuation with the rows read through a Cursor. The two adapters built in the
 * constructor hold the write SQL and bind Sim fields to its placeholders, and the write methods
 * wrap each adapter call in a transaction on the shared RoomDatabase. In both directions the phone
 * column carries simName and last_synchronization carries lastSeen.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.purchase.Sim;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimDaoImpl implements SimDao {
    // Database that every query, adapter statement and transaction in this class goes through; the
    // adapters are built on the same instance, so reads and writes share its connections and
    // transaction state.
    public final RoomDatabase __db;

    // Insertion adapter using INSERT OR IGNORE: a Sim whose id already exists is skipped without
    // an error, and the stored row keeps its old values.
    public final EntityInsertionAdapter<Sim> __insertionAdapterOfSim;

    // Update adapter that rewrites every column of the row found by the Sim's current id,
    // including id itself.
    public final EntityDeletionOrUpdateAdapter<Sim> __updateAdapterOfSim;

    // Both adapters are created once, keep their SQL and prepare statements through __db, so the
    // database passed in must be the one that owns the sims table.
    public SimDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSim = new EntityInsertionAdapter<Sim>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `sims` (`id`,`setup_date`,`network`,`phone`,`last_synchronization`) VALUES (?,?,?,?,?)";
            }

            // Placeholder positions start at 1 and follow the column list in createQuery: 1 id, 2
            // setup_date, 3 network, 4 phone from simName, 5 last_synchronization from lastSeen.
            // Each String gets a null branch so a null field becomes SQL NULL instead of reaching
            // bindString.
            @Override
            public void bind(SupportSQLiteStatement statement, Sim entity) {
                if (entity.simId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.simId);
                }
                // setupDate and lastSeen are primitive longs, so they are always bound and need no
                // null branch.
                statement.bindLong(2, entity.setupDate);
                if (entity.network == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.network);
                }
                // simName is written to the phone column, not to a column of its own name.
                if (entity.simName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.simName);
                }
                statement.bindLong(5, entity.lastSeen);
            }
        };
        this.__updateAdapterOfSim = new EntityDeletionOrUpdateAdapter<Sim>(__db) {
            // Six placeholders: the first five set the columns in the same order as the insert,
            // and the sixth is the WHERE key. Because position 1 and position 6 both take simId, a
            // row's id is rewritten to the value it already has.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `sims` SET `id` = ?,`setup_date` = ?,`network` = ?,`phone` = ?,`last_synchronization` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Sim entity) {
                if (entity.simId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.simId);
                }
                statement.bindLong(2, entity.setupDate);
                if (entity.network == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.network);
                }
                if (entity.simName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.simName);
                }
                statement.bindLong(5, entity.lastSeen);
                // The key for WHERE id = ?. When simId is null the comparison id = NULL matches no
                // row, so the update changes nothing and handle reports 0.
                if (entity.simId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.simId);
                }
            }
        };
    }

    // Reads every row of sims, in no stated order. An empty table gives an empty list, never null.
    // The Object return follows the Kotlin suspend convention, with the list delivered through
    // $completion.
    @Override
    public Object findAll(Continuation<? super List<Sim>> $completion) {
        // Zero bind arguments. The pooled statement is released in the finally below once the
        // cursor is closed, so each call acquires a fresh one and must not reuse it after release.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sims", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag keeps this read outside a transaction, and Room runs the Callable on its
        // query dispatcher rather than on the calling thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                // The false argument tells DBUtil not to copy the result into an in-memory cursor,
                // so rows are read straight from the database cursor.
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column positions are looked up by name once per query. getColumnIndexOrThrow
                    // throws if the result lacks one of these names, which fails the call instead
                    // of reading the wrong column.
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSetupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfSimName = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synchronization");
                    // getCount presizes the list to the number of rows, so adding never grows it.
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
                        // Sim is constructed from id, setup_date and network only. simName and
                        // lastSeen are assigned as fields afterwards, so the read code has to set
                        // them after construction.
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
                    statement.release();
                }
            }
        }, $completion);
    }

    // Looks up one Sim by id. It returns the first matching row, or null when none matches. A null
    // id binds NULL, and id = NULL matches nothing, so that case also returns null.
    @Override
    public Object findById(String id, Continuation<? super Sim> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sims WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Sim>() {
            @Override
            public Sim call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSetupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfSimName = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synchronization");
                    final Sim _result;
                    // moveToFirst returns false on an empty result, which is the only path to a
                    // null result; if several rows matched, only the first is mapped.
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
                        // Same construction split as in findAll: the constructor takes three
                        // columns, and the last two are set as fields.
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
                    statement.release();
                }
            }
        }, $completion);
    }

    // Returns a Flow that runs SELECT * FROM sims when collected and again whenever Room sees the
    // sims table change, emitting a new list each time.
    @Override
    public Flow<List<Sim>> observeAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sims", 0);
        // The table array names what Room watches for changes; writes to sims, including those
        // made by insert and update here, cause the query to run again.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"sims"}, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSetupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfSimName = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synchronization");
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
                    // Only the cursor is closed per run, because the same statement is executed
                    // again for every emission.
                    _cursor.close();
                }
            }

            // The statement is released when this Callable is finalized, not after a query, since
            // the Flow may call call() many times over its life.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    // Returns every Sim whose network equals the argument exactly. Rows with a NULL network never
    // match an equality test, so they are never returned.
    @Override
    public Object findAllByNetwork(String network, Continuation<? super List<Sim>> $completion) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sims WHERE network = ?", 1);
        int _argIndex = 1;
        // The argument is bound with bindString directly, so callers pass a non-null network.
        statement.bindString(_argIndex, network);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Sim>>() {
            @Override
            public List<Sim> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, statement, false, null);
                try {
                    final int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSetupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "setup_date");
                    final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
                    final int _cursorIndexOfSimName = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synchronization");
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
                    statement.release();
                }
            }
        }, $completion);
    }

    // Inserts one Sim under OR IGNORE. If the id is already present, the call still completes with
    // Unit and writes nothing.
    @Override
    public Object insert(Sim sim, Continuation<? super Unit> $completion) {
        // The true flag runs the Callable on Room's transaction dispatcher.
        // assertNotSuspendingTransaction keeps this blocking transaction from being opened inside
        // a suspending one.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Order matters here. The transaction begins before the insert, and is marked
                // successful only after the insert returns normally. endTransaction runs in finally
                // on every path, so a throwing insert rolls back.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSim.insert(sim);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns the number of rows changed: 1 when a row with the Sim's id exists, and 0 when none
    // does. Under OR ABORT a constraint violation throws and skips setTransactionSuccessful, so
    // endTransaction rolls the change back.
    @Override
    public Object update(Sim sim, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // _total starts at 0 and takes the count handle reports for the rows matched
                    // by this Sim's id.
                    _total +=__updateAdapterOfSim.handle(sim);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
