package app.log;

import android.content.Context;

import com.peltavik.persistentlog.DbContext;

import m8.d0_2;
import m8.o0_2;

import q1.w_2;

public final class LogStore {

    public final d0_2 dispatcher;

    public final EventDao dao;

    public LogStore(Context context) {
        DbContext.Companion companion = DbContext.Companion;
        DbContext database;
        // Builds the shared database only once
        synchronized (companion) {
            // The check and the assignment share the companion lock, so racing constructors cannot
            // each build a database.
            database = DbContext.instance;
            if (database == null) {
                // The file name selects the database; changing it opens a different file.
                database = (DbContext) w_2.a(context, DbContext.class, "logs.db").b();
                DbContext.instance = database;
            }
        }
        dao = database.eventDao();
        dispatcher = o0_2.c;
    }
}
