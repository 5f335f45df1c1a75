/*
 * Opens the log database on first use, shares that one DbContext across every LogStore, and
 * exposes its EventDao together with the IO dispatcher for callers.
 */
package app.log;

import android.content.Context;

import com.peltavik.persistentlog.DbContext;

import androidx.room.Room;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class LogStore {

    public final CoroutineDispatcher dispatcher;

    public final EventDao dao;

    public LogStore(Context context) {
        DbContext.Companion companion = DbContext.Companion;
        DbContext database;
        // Builds the shared database only once
        synchronized (companion) {
            database = DbContext.instance;
            if (database == null) {
                // The database file is named logs.db, and every LogStore gets this same instance
                // while it stays in DbContext.instance.
                database = Room.databaseBuilder(context, DbContext.class, "logs.db").build();
                DbContext.instance = database;
            }
        }
        dao = database.eventDao();
        // Handed to callers so that DAO calls can be moved off the calling thread.
        dispatcher = Dispatchers.getIO();
    }
}
