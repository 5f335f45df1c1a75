package com.peltavik.persistentlog;

import app.log.EventDao;

import q1.x_2;

import y4.g_2;

public abstract class DbContext extends x_2 {

    /**
     * Each call may return a new object; the database keeps one cached.
     */
    public abstract EventDao eventDao();

    public static final Companion companion = new Companion(null);

    /**
     * Null until assigned; readers must handle the null case.
     */
    public static DbContext instance = null;

    public static final class Companion {
        public Companion(g_2 constructorMarker) {
        }
    }

}
