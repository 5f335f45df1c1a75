/*
 * Declares the Room database with one DAO per table group, and Room generates the implementation.
 * clearAllTables is overridden to empty seven named tables in one transaction, off the main
 * thread. The built database is published in the static volatile instance field.
 */
package com.evsarel.paquetes.data;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.AppDao;
import app.dao.DataPackageDao;
import app.dao.PurchasedPackageDao;
import app.dao.SimDao;
import app.dao.TrafficDao;
import app.dao.UsageDao;
import app.dao.UserDataBytesDao;

/**
 * The app's data database ("data_1.db"); Room builds DbContext_Impl.
 */
public abstract class DbContext extends RoomDatabase {

    public abstract AppDao getAppDao();

    public abstract DataPackageDao getDataPackageDao();

    public abstract PurchasedPackageDao getPurchasedPackageDao();

    public abstract SimDao getSimDao();

    public abstract TrafficDao getTrafficDao();

    public abstract UsageDao getUsageDao();

    public abstract UserDataBytesDao getUserDataBytesDao();

    @Override
    public void clearAllTables() {
        // Room throws when this is called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            // Foreign-key checks wait until commit, so child and parent rows can be deleted in any
            // order within the transaction.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : new String[]{"apps", "data_packages", "purchased_packages", "sims", "users_data_bytes", "traffic", "usage_general"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so a failing DELETE
            // rolls back every table.
            endTransaction();
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Set once by AppComponent.createDbContext under the Companion lock.
     */
    public static volatile DbContext instance = null;

    public static final class Companion {
    }
}
