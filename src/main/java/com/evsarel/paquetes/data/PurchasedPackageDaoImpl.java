/*
 * Stores purchase records in the purchased_packages table and exposes them to coroutine callers
 * through Room. The constructor builds three adapters, for insert, delete and update, all keyed by
 * purchaseId. Each write method wraps one adapter call in its own transaction and reports the rows
 * touched or the ids assigned. Two read methods return Flows that re-run their query whenever
 * purchased_packages changes. They map each row back to a PurchasedPackage, rebuilding the origin
 * from its stored Carrier name and the package key through the shared PackageIdConverter.
 */
package com.evsarel.paquetes.data;

import android.database.Cursor;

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

import billing.OperatorSource.Carrier;
import com.evsarel.paquetes.data.DataPackages.DataPackageKey;

import app.dao.PurchasedPackageDao;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.purchase.DataPackage.PackageIdConverter;
import app.purchase.PurchasedPackage;

public final class PurchasedPackageDaoImpl implements PurchasedPackageDao {
    public final RoomDatabase __db;
    /**
     * Binds only purchaseId, so a delete matches on the id alone and ignores the other fields of
     * the object passed in.
     */
    public final EntityDeletionOrUpdateAdapter<PurchasedPackage> __deletionAdapterOfPurchasedPackage;
    public final EntityInsertionAdapter<PurchasedPackage> __insertionAdapterOfPurchasedPackage;
    public final EntityDeletionOrUpdateAdapter<PurchasedPackage> __updateAdapterOfPurchasedPackage;
    /**
     * Turns the package key into a number when binding data_package_id and turns the number back
     * into a key when reading it.
     */
    public final PackageIdConverter __converters = new PackageIdConverter();

    public PurchasedPackageDaoImpl(RoomDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfPurchasedPackage = new EntityInsertionAdapter<PurchasedPackage>(database) {
            public void bind(SupportSQLiteStatement statement, PurchasedPackage value) {
                // Positions 1 to 6 follow the column list in createQuery.
                statement.bindLong(1, value.purchaseId);
                statement.bindLong(2, value.date);
                // The origin is stored by the name of its enum constant.
                String origin = value.origin.name();
                if (origin == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, origin);
                }
                if (value.simId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.simId);
                }
                // pending is stored as 1 or 0, and observeByKey filters on pending = 1, so only
                // records written with pending true appear there.
                statement.bindLong(5, (long) (value.pending ? 1 : 0));
                statement.bindLong(6, PurchasedPackageDaoImpl.this.__converters.toLong(value.dataPackageId));
            }

            public String createQuery() {
                // nullif(?, 0) turns a purchaseId of 0 into NULL, letting SQLite assign the key
                // when id is an integer primary key, while a nonzero purchaseId is stored as
                // given. OR ABORT makes a constraint violation, such as a duplicate id, throw, and
                // the enclosing transaction then rolls back.
                return "INSERT OR ABORT INTO `purchased_packages` (`id`,`date`,`origin`,`sim_id`,`pending`,`data_package_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfPurchasedPackage = new EntityDeletionOrUpdateAdapter<PurchasedPackage>(database) {
            public void bind(SupportSQLiteStatement statement, PurchasedPackage value) {
                // Example: an object with purchaseId 42 deletes the row whose id is 42, whatever
                // its date or simId hold; if no such row exists, the count is 0.
                statement.bindLong(1, value.purchaseId);
            }

            public String createQuery() {
                return "DELETE FROM `purchased_packages` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfPurchasedPackage = new EntityDeletionOrUpdateAdapter<PurchasedPackage>(database) {
            public void bind(SupportSQLiteStatement statement, PurchasedPackage value) {
                statement.bindLong(1, value.purchaseId);
                statement.bindLong(2, value.date);
                String origin = value.origin.name();
                if (origin == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, origin);
                }
                if (value.simId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.simId);
                }
                statement.bindLong(5, (long) (value.pending ? 1 : 0));
                statement.bindLong(6, PurchasedPackageDaoImpl.this.__converters.toLong(value.dataPackageId));
                // The seventh placeholder is the WHERE id, bound with the same purchaseId as the
                // first, so the row is rewritten in place with its id unchanged; an object whose
                // id is absent from the table updates nothing.
                statement.bindLong(7, value.purchaseId);
            }

            public String createQuery() {
                return "UPDATE OR ABORT `purchased_packages` SET `id` = ?,`date` = ?,`origin` = ?,`sim_id` = ?,`pending` = ?,`data_package_id` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object update(PurchasedPackage purchasedPackage, Continuation<? super Integer> continuation) {
        // true makes Room run the callable as a write in a transaction context, off the caller's
        // thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                PurchasedPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                // The update runs in its own transaction: an exception skips
                // setTransactionSuccessful, so endTransaction rolls the change back.
                PurchasedPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows the UPDATE changed: 1 when a row with that
                    // id exists, 0 when none does.
                    int _total = PurchasedPackageDaoImpl.this.__updateAdapterOfPurchasedPackage.handle(purchasedPackage) + 0;
                    PurchasedPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    PurchasedPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(List<PurchasedPackage> list, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                PurchasedPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                PurchasedPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per element and sums the affected counts
                    // inside this one transaction. For ids 3, 5 and 9 where only 3 and 9 exist,
                    // the result is 2; an empty list yields 0.
                    int _total = PurchasedPackageDaoImpl.this.__deletionAdapterOfPurchasedPackage.handleMultiple(list) + 0;
                    PurchasedPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    PurchasedPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<PurchasedPackage>> observeAll() {
        // No arguments are bound, and rows come newest id first: ids 3, 7 and 5 are emitted as 7,
        // 5, 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchased_packages ORDER BY id DESC", 0);
        // Room watches purchased_packages and re-runs call after each change to it, emitting a
        // fresh list. Every run executes this same statement, which is why call's finally block
        // closes only the cursor.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"purchased_packages"}, new Callable<List<PurchasedPackage>>() {
            @Override
            public List<PurchasedPackage> call() {
                Cursor _cursor = DBUtil.query(PurchasedPackageDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
                    int _cursorIndexOfDataPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_package_id");
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        String _tmpOriginName = _cursor.isNull(_cursorIndexOfOrigin) ? null : _cursor.getString(_cursorIndexOfOrigin);
                        // Enum valueOf throws when the stored text is NULL or names no Carrier
                        // constant, so such a row makes this emission fail instead of being
                        // skipped.
                        Carrier _tmpOrigin = Carrier.valueOf(_tmpOriginName);
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        // Any nonzero pending value reads as true.
                        boolean _tmpPending = _cursor.getInt(_cursorIndexOfPending) != 0;
                        DataPackageKey _tmpDataPackageId = PurchasedPackageDaoImpl.this.__converters.fromInt(_cursor.getInt(_cursorIndexOfDataPackageId));
                        _result.add(new PurchasedPackage(_tmpPurchaseId, _tmpDate, _tmpOrigin, _tmpSimId, _tmpPending, _tmpDataPackageId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released once the flow's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<PurchasedPackage>> observeByKey(DataPackageKey dataPackageKey) {
        // Selects only pending purchases of one package, newest id first; the key is converted and
        // bound once, and every re-run of the flow reuses that binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchased_packages WHERE pending = 1 AND data_package_id = ? ORDER BY id DESC", 1);
        _statement.bindLong(1, this.__converters.toLong(dataPackageKey));
        // A change to any row of purchased_packages triggers a re-query, even a change to another
        // package's rows, and the filtered list is then emitted again.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"purchased_packages"}, new Callable<List<PurchasedPackage>>() {
            @Override
            public List<PurchasedPackage> call() {
                Cursor _cursor = DBUtil.query(PurchasedPackageDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
                    int _cursorIndexOfSimId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_id");
                    int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
                    int _cursorIndexOfDataPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "data_package_id");
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
                        long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        String _tmpOriginName = _cursor.isNull(_cursorIndexOfOrigin) ? null : _cursor.getString(_cursorIndexOfOrigin);
                        // Same enum lookup as in observeAll: a NULL or unknown origin name throws.
                        Carrier _tmpOrigin = Carrier.valueOf(_tmpOriginName);
                        String _tmpSimId = _cursor.isNull(_cursorIndexOfSimId) ? null : _cursor.getString(_cursorIndexOfSimId);
                        boolean _tmpPending = _cursor.getInt(_cursorIndexOfPending) != 0;
                        DataPackageKey _tmpDataPackageId = PurchasedPackageDaoImpl.this.__converters.fromInt(_cursor.getInt(_cursorIndexOfDataPackageId));
                        _result.add(new PurchasedPackage(_tmpPurchaseId, _tmpDate, _tmpOrigin, _tmpSimId, _tmpPending, _tmpDataPackageId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insert(PurchasedPackage purchasedPackage, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                PurchasedPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                PurchasedPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId returns the row id SQLite stored, so a caller that passed
                    // purchaseId 0 learns the assigned id; a duplicate id throws and nothing is
                    // committed.
                    long _result = PurchasedPackageDaoImpl.this.__insertionAdapterOfPurchasedPackage.insertAndReturnId(purchasedPackage);
                    PurchasedPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    PurchasedPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAllIds(List<PurchasedPackage> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                PurchasedPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                PurchasedPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // Ids come back in the order of the input list, and if any insert throws, the
                    // transaction rolls back every row of the list. An empty list gives an empty
                    // id list.
                    List<Long> _result = PurchasedPackageDaoImpl.this.__insertionAdapterOfPurchasedPackage.insertAndReturnIdsList(list);
                    PurchasedPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    PurchasedPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(PurchasedPackage purchasedPackage, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                PurchasedPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                PurchasedPackageDaoImpl.this.__db.beginTransaction();
                try {
                    // Number of rows removed: 1 if a row with this purchaseId existed, otherwise
                    // 0.
                    int _total = PurchasedPackageDaoImpl.this.__deletionAdapterOfPurchasedPackage.handle(purchasedPackage) + 0;
                    PurchasedPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(_total);
                } finally {
                    PurchasedPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
