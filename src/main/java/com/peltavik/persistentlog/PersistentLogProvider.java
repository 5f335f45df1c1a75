/*
 * Captures the application context when the provider is created and publishes it in the static
 * appContext field. None of the data operations reads or writes anything: each rejects a null uri
 * and returns null or 0.
 */
package com.peltavik.persistentlog;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PersistentLogProvider extends ContentProvider {

    /**
     * It holds the application context, not the provider's own, so the static reference lives
     * exactly as long as the application.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static volatile Context appContext;

    /**
     * The null checks throw if getContext() or its application context is null; returning true
     * marks the provider as loaded.
     */
    public boolean onCreate() {
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context!!.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "<set-?>");
        appContext = applicationContext;
        return true;
    }

    /**
     * Nothing is stored, and the null return means no new row uri.
     */
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    /**
     * Reports zero deleted rows whatever the selection.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    /**
     * Always returns null, so callers never get a cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }


}
