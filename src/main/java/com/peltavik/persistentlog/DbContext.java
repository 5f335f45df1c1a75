/*
 * Declares the log database: it exposes the event DAO, keeps a static slot for a shared instance,
 * and clears the single `events` table.
 */
package com.peltavik.persistentlog;

import app.log.EventDao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DbContext extends RoomDatabase {

    public abstract EventDao eventDao();

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        // Running the delete in a transaction makes the clear all-or-nothing.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `events`"));
    }

    public static final Companion Companion = new Companion(null);

    public static DbContext instance = null;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

}
