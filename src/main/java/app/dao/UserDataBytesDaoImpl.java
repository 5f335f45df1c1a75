package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.purchase.UserPackage;
import com.evsarel.paquetes.repositories.models.BytesBag;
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
 * Maps rows of users_data_bytes to UserPackage. Updates address a row by the pair (sim_id, type),
 * and getAllBySim filters by sim_id alone.
 */
public final class UserDataBytesDaoImpl implements UserDataBytesDao {
    public final x_2 __db;
    public final o_2<UserPackage> __insertionAdapterOfUserPackage;
    /**
     * One converter serves both adapters and every read, so a type is always written and read back
     * through the same toStoredName/fromStoredName pair.
     */
    public final UserPackage.BagTypeConverter __converters = new UserPackage.BagTypeConverter();
    public final n_2<UserPackage> __updateAdapterOfUserPackage;

    public UserDataBytesDaoImpl(x_2 database) {
        this.__db = database;
        this.__insertionAdapterOfUserPackage = new o_2<UserPackage>(database) {
            @Override
            public String c() {
                // Placeholders 1 to 6 follow this column list, and e() must bind them in that
                // order. OR ABORT makes a row that breaks a table constraint abort the statement
                // rather than replace the existing row.
                return "INSERT OR ABORT INTO `users_data_bytes` (`sim_id`,`initial_bytes`,`start_time`,`type`,`bytes`,`expired_time`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, UserPackage entity) {
                if (entity.simId == null) {
                    statement.O(1);
                } else {
                    statement.u(1, entity.simId);
                }
                // Column 2 is initial_bytes and receives remainingBytes, and column 3, start_time,
                // receives purchaseDate. The read side maps them back the same way.
                statement.y(2, entity.remainingBytes);
                statement.y(3, entity.purchaseDate);
                String storedType = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (storedType == null) {
                    statement.O(4);
                } else {
                    statement.u(4, storedType);
                }
                statement.y(5, entity.bytes);
                statement.y(6, entity.expiredTime);
            }
        };
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.__updateAdapterOfUserPackage = new n_2<UserPackage>(database) {
            @Override
            public String c() {
                // Only a row whose stored sim_id and type equal the entity's is touched.
                // Placeholders 1 and 4 write those same values back, so an update never moves a
                // row to another sim or type. In SQL, = never matches NULL, so a row stored with a
                // null sim_id or type is not reached here.
                return "UPDATE OR ABORT `users_data_bytes` SET `sim_id` = ?,`initial_bytes` = ?,`start_time` = ?,`type` = ?,`bytes` = ?,`expired_time` = ? WHERE `sim_id` = ? AND `type` = ?";
            }

            @Override
            public void e(e_2 statement, UserPackage entity) {
                if (entity.simId == null) {
                    statement.O(1);
                } else {
                    statement.u(1, entity.simId);
                }
                statement.y(2, entity.remainingBytes);
                statement.y(3, entity.purchaseDate);
                String storedType = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (storedType == null) {
                    statement.O(4);
                } else {
                    statement.u(4, storedType);
                }
                statement.y(5, entity.bytes);
                statement.y(6, entity.expiredTime);
                // Placeholders 7 and 8 form the WHERE key and come from the same entity fields as
                // 1 and 4.
                if (entity.simId == null) {
                    statement.O(7);
                } else {
                    statement.u(7, entity.simId);
                }
                String storedType2 = UserDataBytesDaoImpl.this.__converters.toStoredName(entity.type);
                if (storedType2 == null) {
                    statement.O(8);
                } else {
                    statement.u(8, storedType2);
                }
            }
        };
    }

    @Override
    public Object findBySimAndType(String simId, String type, d_2<? super UserPackage> continuation) {
        // Both values go into the WHERE clause, so a row stored with NULL in either column never
        // matches.
        final z_2 _statement = z_2.k("SELECT * FROM users_data_bytes WHERE sim_id = ? AND type = ?", 2);
        if (simId == null) {
            _statement.O(1);
        } else {
            _statement.u(1, simId);
        }
        if (type == null) {
            _statement.O(2);
        } else {
            _statement.u(2, type);
        }
        return k_2.b(this.__db, false, new CancellationSignal(), new Callable<UserPackage>() {
            @Override
            public UserPackage call() throws Exception {
                UserPackage userPackage = null;
                Cursor _cursor = c_2.b(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    int _cursorIndexOfRemainingBytes = b_2.a(_cursor, "initial_bytes");
                    int _cursorIndexOfPurchaseDate = b_2.a(_cursor, "start_time");
                    int _cursorIndexOfType = b_2.a(_cursor, "type");
                    int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = b_2.a(_cursor, "expired_time");
                    // Only the first matching row is read. With no match, null is returned.
                    if (_cursor.moveToFirst()) {
                        // Only sim_id and type are checked for NULL. The four long columns are
                        // read directly.
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpRemainingBytes = _cursor.getLong(_cursorIndexOfRemainingBytes);
                        long _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        // Constructor order is (simId, type, remaining, bytes, purchase, expired),
                        // which differs from column order. Pair the values by name, not position.
                        userPackage = new UserPackage(_tmpSimId, _tmpType, _tmpRemainingBytes, _tmpBytes, _tmpPurchaseDate, _tmpExpiredTime);
                    }
                    return userPackage;
                } finally {
                    _cursor.close();
                    // The statement is released after its single run. The observe methods keep
                    // theirs until finalize because their call() leaves it open.
                    _statement.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllBySim(String simId, d_2<? super List<UserPackage>> continuation) {
        final z_2 _statement = z_2.k("SELECT * FROM users_data_bytes WHERE sim_id = ?", 1);
        if (simId == null) {
            _statement.O(1);
        } else {
            _statement.u(1, simId);
        }
        return k_2.b(this.__db, false, new CancellationSignal(), new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = c_2.b(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    int _cursorIndexOfRemainingBytes = b_2.a(_cursor, "initial_bytes");
                    int _cursorIndexOfPurchaseDate = b_2.a(_cursor, "start_time");
                    int _cursorIndexOfType = b_2.a(_cursor, "type");
                    int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = b_2.a(_cursor, "expired_time");
                    // Capacity comes from the row count. With no rows the result is an empty list,
                    // never null.
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpRemainingBytes = _cursor.getLong(_cursorIndexOfRemainingBytes);
                        long _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        // Same argument order as in findBySimAndType. initial_bytes becomes
                        // remainingBytes and start_time becomes purchaseDate.
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpRemainingBytes, _tmpBytes, _tmpPurchaseDate, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.l();
                }
            }
        }, continuation);
    }

    @Override
    public p8.b_2<List<UserPackage>> observeAll() {
        final z_2 _statement = z_2.k("SELECT * FROM users_data_bytes", 0);
        // The same statement object serves every run of call(), so it is not released in the
        // finally below.
        return k_2.a(this.__db, false, new String[]{"users_data_bytes"}, new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = c_2.b(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    int _cursorIndexOfRemainingBytes = b_2.a(_cursor, "initial_bytes");
                    int _cursorIndexOfPurchaseDate = b_2.a(_cursor, "start_time");
                    int _cursorIndexOfType = b_2.a(_cursor, "type");
                    int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = b_2.a(_cursor, "expired_time");
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpRemainingBytes = _cursor.getLong(_cursorIndexOfRemainingBytes);
                        long _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpRemainingBytes, _tmpBytes, _tmpPurchaseDate, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // This is the only place this statement is released. It stays open for as long as this
            // Callable lives.
            @Override
            public void finalize() {
                _statement.l();
            }
        });
    }

    @Override
    public p8.b_2<List<UserPackage>> observeBySim(String simId) {
        final z_2 _statement = z_2.k("SELECT * FROM users_data_bytes WHERE sim_id = ?", 1);
        _statement.u(1, simId);
        // Same reading and ownership as observeAll, with the result filtered to one sim_id.
        return k_2.a(this.__db, false, new String[]{"users_data_bytes"}, new Callable<List<UserPackage>>() {
            @Override
            public List<UserPackage> call() throws Exception {
                Cursor _cursor = c_2.b(UserDataBytesDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSimId = b_2.a(_cursor, "sim_id");
                    int _cursorIndexOfRemainingBytes = b_2.a(_cursor, "initial_bytes");
                    int _cursorIndexOfPurchaseDate = b_2.a(_cursor, "start_time");
                    int _cursorIndexOfType = b_2.a(_cursor, "type");
                    int _cursorIndexOfBytes = b_2.a(_cursor, "bytes");
                    int _cursorIndexOfExpiredTime = b_2.a(_cursor, "expired_time");
                    List<UserPackage> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        long _tmpRemainingBytes = _cursor.getLong(_cursorIndexOfRemainingBytes);
                        long _tmpPurchaseDate = _cursor.getLong(_cursorIndexOfPurchaseDate);
                        String _tmp = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        BytesBag.BagType _tmpType = UserDataBytesDaoImpl.this.__converters.fromStoredName(_tmp);
                        long _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
                        long _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
                        _result.add(new UserPackage(_tmpSimId, _tmpType, _tmpRemainingBytes, _tmpBytes, _tmpPurchaseDate, _tmpExpiredTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.l();
            }
        });
    }

    @Override
    public Object insert(UserPackage userPackage, d_2<? super j_2> continuation) {
        final UserPackage userPackage2 = userPackage;
        return k_2.c(this.__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // l() is reached only when the write returns normally. h() runs in every case, so
                // an exception from the adapter skips l().
                UserDataBytesDaoImpl.this.__db.a();
                UserDataBytesDaoImpl.this.__db.g();
                try {
                    UserDataBytesDaoImpl.this.__insertionAdapterOfUserPackage.g(userPackage2);
                    UserDataBytesDaoImpl.this.__db.l();
                    return j_2.a;
                } finally {
                    UserDataBytesDaoImpl.this.__db.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(UserPackage userPackage, d_2<? super j_2> continuation) {
        final UserPackage userPackage2 = userPackage;
        return k_2.c(this.__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                UserDataBytesDaoImpl.this.__db.a();
                UserDataBytesDaoImpl.this.__db.g();
                try {
                    // Rows are matched on (sim_id, type). An entity with no stored row changes
                    // nothing.
                    UserDataBytesDaoImpl.this.__updateAdapterOfUserPackage.f(userPackage2);
                    UserDataBytesDaoImpl.this.__db.l();
                    return j_2.a;
                } finally {
                    UserDataBytesDaoImpl.this.__db.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(List<UserPackage> list, d_2<? super j_2> continuation) {
        final List<UserPackage> list2 = list;
        return k_2.c(this.__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                UserDataBytesDaoImpl.this.__db.a();
                UserDataBytesDaoImpl.this.__db.g();
                try {
                    // All packages go through the single a()/g()…l()/h() sequence below, not one
                    // sequence per item.
                    UserDataBytesDaoImpl.this.__updateAdapterOfUserPackage.g(list2);
                    UserDataBytesDaoImpl.this.__db.l();
                    return j_2.a;
                } finally {
                    UserDataBytesDaoImpl.this.__db.h();
                }
            }
        }, continuation);
    }
}
