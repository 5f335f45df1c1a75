package com.evsarel.paquetes.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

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

/**
 * Room DAO for the data_packages table. Each method hands its work to CoroutinesRoom, and the
 * result comes back through the continuation.
 */
public final class DataPackageDaoImpl implements DataPackageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DataPackage> __insertionAdapterOfDataPackage;
    public final PackageIdConverter __converters = new PackageIdConverter();

    public DataPackageDaoImpl(RoomDatabase database) {
        super();
        this.__db = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The bind indices 1 to 14 must follow the column order in createQuery. Nullable text
        // columns get bindNull rather than bindString.
        this.__insertionAdapterOfDataPackage = new EntityInsertionAdapter<DataPackage>(database) {
            public void bind(SupportSQLiteStatement statement, DataPackage value) {
                statement.bindLong(1, DataPackageDaoImpl.this.__converters.toLong(value.id));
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
                // Price is written as a double but read back with getFloat, so it returns at float
                // precision.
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
                // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
                statement.bindLong(12, (long) (value.deprecated ? 1 : 0));
                statement.bindLong(13, (long) value.minutes);
                statement.bindLong(14, (long) value.sms);
            }

            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key is overwritten instead of
                // aborting the insert.
                return "INSERT OR REPLACE INTO `data_packages` (`id`,`name`,`description`,`price`,`bytes`,`bytes_lte`,`bonus_cu_bytes`,`network`,`index`,`duration`,`smsKey`,`deprecated`,`minutes`,`sms`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object findByKey(DataPackageKey dataPackageKey, Continuation<? super DataPackage> continuation) {
        // Returns null through the continuation when no row has this id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM data_packages WHERE id = ?", 1);
        acquire.bindLong(1, this.__converters.toLong(dataPackageKey));
        // The false flag means no transaction is opened. The CancellationSignal lets coroutine
        // cancellation interrupt the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<DataPackage>() {
            @Override
            public DataPackage call() {
                DataPackage dataPackage = null;
                Cursor query = DBUtil.query(DataPackageDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name once, before any row is read, so the column
                    // order of SELECT * does not matter. A missing column throws here.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "price");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bytes");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bytes_lte");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bonus_cu_bytes");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "network");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "index");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "smsKey");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deprecated");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "minutes");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "sms");
                    // Only the first row is mapped; any further rows are ignored.
                    if (query.moveToFirst()) {
                        // The id is written with toLong but read with getInt before fromInt, so
                        // keys must fit in an int to survive the round trip.
                        DataPackageKey fromInt = DataPackageDaoImpl.this.__converters.fromInt(query.getInt(columnIndexOrThrow));
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        float f = query.getFloat(columnIndexOrThrow4);
                        long j = query.getLong(columnIndexOrThrow5);
                        long j2 = query.getLong(columnIndexOrThrow6);
                        long j3 = query.getLong(columnIndexOrThrow7);
                        String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        int i = query.getInt(columnIndexOrThrow9);
                        int i2 = query.getInt(columnIndexOrThrow10);
                        String string4 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        boolean z = true;
                        if (query.getInt(columnIndexOrThrow12) == 0) {
                            z = false;
                        }
                        dataPackage = new DataPackage(fromInt, string, string2, f, j, j2, j3, string3, i, i2, string4, z, query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14));
                    }
                    return dataPackage;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws. After release, acquire must not be reused.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findAllByNetwork(String network, Continuation<? super List<DataPackage>> continuation) {
        // Filters on the network column. No match gives an empty list, not null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM data_packages WHERE network = ?", 1);
        acquire.bindString(1, network);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<DataPackage>>() {
            @Override
            public List<DataPackage> call() {
                Cursor query = DBUtil.query(DataPackageDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "price");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "bytes");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "bytes_lte");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "bonus_cu_bytes");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "network");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "index");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "duration");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "smsKey");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "deprecated");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "minutes");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "sms");
                    // The list is pre-sized from the row count so adding rows never grows it.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        DataPackageKey fromInt = DataPackageDaoImpl.this.__converters.fromInt(query.getInt(columnIndexOrThrow));
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        float f = query.getFloat(columnIndexOrThrow4);
                        long j = query.getLong(columnIndexOrThrow5);
                        long j2 = query.getLong(columnIndexOrThrow6);
                        long j3 = query.getLong(columnIndexOrThrow7);
                        String string3 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        int i = query.getInt(columnIndexOrThrow9);
                        int i2 = query.getInt(columnIndexOrThrow10);
                        String string4 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                        boolean z = query.getInt(columnIndexOrThrow12) != 0;
                        arrayList.add(new DataPackage(fromInt, string, string2, f, j, j2, j3, string3, i, i2, string4, z, query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<DataPackage> list, Continuation<? super Unit> continuation) {
        // The true flag runs the callable in a transaction context. The whole list is written as
        // one unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Throws if called from inside a suspending withTransaction block, where this
                // blocking transaction would conflict.
                DataPackageDaoImpl.this.__db.assertNotSuspendingTransaction();
                DataPackageDaoImpl.this.__db.beginTransaction();
                try {
                    DataPackageDaoImpl.this.__insertionAdapterOfDataPackage.insert(list);
                    DataPackageDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful was not reached, endTransaction rolls back, so
                    // no row of the list is kept.
                    DataPackageDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
