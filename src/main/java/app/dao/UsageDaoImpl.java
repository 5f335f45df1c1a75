package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.purchase.UsageConverters;
import app.purchase.UsageGeneral;
import com.evsarel.paquetes.repositories.models.DataBag;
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
import t7.j_2;
import u1.e_2;
import app.coroutines.d_2;

/**
 * Maps UsageGeneral to usage_general. type is stored as the text the converter produces, not as
 * the enum itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageDaoImpl implements UsageDao {
    public final x_2 __db;

    public final o_2<UsageGeneral> __insertionAdapterOfUsageGeneral;

    public final n_2<UsageGeneral> __deletionAdapterOfUsageGeneral;

    public final UsageConverters.TypeConverter __usagePackageTypeConverter = new UsageConverters.TypeConverter();


    public UsageDaoImpl(x_2 __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        this.__insertionAdapterOfUsageGeneral = new o_2<UsageGeneral>(__db) {
            @Override
            public String c() {
                // OR ABORT makes a constraint conflict fail the statement and throw.
                return "INSERT OR ABORT INTO `usage_general` (`date`,`type`,`bytes`,`simId`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, UsageGeneral entity) {
                statement.y(1, entity.date);
                final String _tmp;
                // type is written through toStoredName and read back through fromStoredName. The
                // two must stay inverse, or reads return a different BagType from the one stored.
                _tmp = __usagePackageTypeConverter.toStoredName(entity.type);
                if (_tmp == null) {
                    statement.O(2);
                } else {
                    statement.u(2, _tmp);
                }
                statement.y(3, entity.bytes);
                if (entity.simId == null) {
                    statement.O(4);
                } else {
                    statement.u(4, entity.simId);
                }
            }
        };
        this.__deletionAdapterOfUsageGeneral = new n_2<UsageGeneral>(__db) {
            @Override
            public String c() {
                // Rows are matched by date alone, so deleting one UsageGeneral removes every row
                // with that date, whatever its type or simId.
                return "DELETE FROM `usage_general` WHERE `date` = ?";
            }

            @Override
            public void e(e_2 statement, UsageGeneral entity) {
                statement.y(1, entity.date);
            }
        };
    }

    @Override
    public Object getUsageBetween(long dateStart, long dateEnd,
            d_2<? super List<UsageGeneral>> $completion) {
        // Both bounds are inclusive, and the binds follow the SQL with the end first. With
        // dateStart 100 and dateEnd 200, position 1 gets 200, position 2 gets 100, and dates 100
        // through 200 match. If dateStart is above dateEnd, nothing matches.
        final z_2 statement = z_2.k("SELECT * FROM usage_general WHERE date <= ? AND date >= ?", 2);
        int _argIndex = 1;
        statement.y(_argIndex, dateEnd);
        _argIndex = 2;
        statement.y(_argIndex, dateStart);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<UsageGeneral>>() {
            @Override
            public List<UsageGeneral> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfDate = b_2.a(_cursor, "date");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "simId");
                    final List<UsageGeneral> _result = new ArrayList<UsageGeneral>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UsageGeneral _item;
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final DataBag.BagType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        // Called even when the stored text is null, so fromStoredName receives
                        // null for rows without a type.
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
                    statement.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllUsage(d_2<? super List<UsageGeneral>> $completion) {
        // There is no ORDER BY, so row order is not fixed.
        final z_2 statement = z_2.k("SELECT * FROM usage_general", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return k_2.b(__db, false, _cancellationSignal, new Callable<List<UsageGeneral>>() {
            @Override
            public List<UsageGeneral> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, statement, false, null);
                try {
                    final int _cursorIndexOfDate = b_2.a(_cursor, "date");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    final int _cursorIndexOfSimId = b_2.a(_cursor, "simId");
                    final List<UsageGeneral> _result = new ArrayList<UsageGeneral>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UsageGeneral _item;
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final DataBag.BagType _tmpType;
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
                    statement.l();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertUsage(List<UsageGeneral> usage, d_2<? super j_2> $completion) {
        return k_2.c(__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // l() runs only after the insert returns normally, while h() in finally runs on
                // every path.
                __db.a();
                __db.g();
                try {
                    __insertionAdapterOfUsageGeneral.f(usage);
                    __db.l();
                    return j_2.a;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteUsage(List<UsageGeneral> usage, d_2<? super j_2> $completion) {
        return k_2.c(__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                __db.a();
                __db.g();
                try {
                    __deletionAdapterOfUsageGeneral.g(usage);
                    __db.l();
                    return j_2.a;
                } finally {
                    __db.h();
                }
            }
        }, $completion);
    }
}
