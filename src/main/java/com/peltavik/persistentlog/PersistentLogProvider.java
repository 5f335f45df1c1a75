package com.peltavik.persistentlog;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import l9.v_2;

public final class PersistentLogProvider extends ContentProvider {

    @SuppressLint({"StaticFieldLeak"})
    public static volatile Context appContext;

    public boolean onCreate() {
        Context context = getContext();
        // Stores the application context, not the provider's, in the static field.
        v_2.c(context);
        Context applicationContext = context.getApplicationContext();
        v_2.d(applicationContext, "context!!.applicationContext");
        v_2.e(applicationContext, "<set-?>");
        appContext = applicationContext;
        // Returning true reports that the provider loaded.
        return true;
    }

    /**
     * Data operations require a uri and change nothing: insert, query and getType return null.
     */
    public Uri insert(Uri uri, ContentValues contentValues) {
        v_2.e(uri, "uri");
        return null;
    }

    /**
     * delete and update always report zero rows.
     */
    public int delete(Uri uri, String str, String[] strArr) {
        v_2.e(uri, "uri");
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        v_2.e(uri, "uri");
        return 0;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        v_2.e(uri, "uri");
        return null;
    }

    public String getType(Uri uri) {
        v_2.e(uri, "uri");
        return null;
    }


}
