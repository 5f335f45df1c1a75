package com.evsarel.paquetes.data;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.AppDao;
import app.dao.DataPackageDao;
import app.dao.GroupDao;
import app.dao.LogDao;
import app.dao.ProfileDao;
import app.dao.PurchasedPackageDao;
import app.dao.SimDao;
import app.dao.TrafficDao;
import app.dao.UsageDao;
import app.dao.UserDataBytesDao;

/**
 * The app's data database ("data_1.db"); Room builds DbContext_Impl. Each DAO comes under two
 * names: the accessor the Impl overrides and the getter the app calls.
 */
public abstract class DbContext extends RoomDatabase {

    public abstract AppDao askDao();

    public abstract ProfileDao packageDao();

    public abstract GroupDao themeDao();

    public abstract LogDao appDao();

    public abstract TrafficDao configDao();

    public abstract UsageDao itemDao();

    public abstract UserDataBytesDao wallpaperDao();

    public AppDao getAppDao() {
        return askDao();
    }

    public DataPackageDao getDataPackageDao() {
        return (DataPackageDao) packageDao();
    }

    public PurchasedPackageDao getPurchasedPackageDao() {
        return (PurchasedPackageDao) themeDao();
    }

    public SimDao getSimDao() {
        return (SimDao) appDao();
    }

    public TrafficDao getTrafficDao() {
        return configDao();
    }

    public UsageDao getUsageDao() {
        return itemDao();
    }

    public UserDataBytesDao getUserDataBytesDao() {
        return wallpaperDao();
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : new String[]{"apps", "data_packages", "purchased_packages", "sims", "users_data_bytes", "traffic", "usage_general"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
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
