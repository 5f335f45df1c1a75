/*
 * Adapts a platform SQLiteDatabase to SupportSQLiteDatabase by passing each call to delegate.
 * Statements are wrapped as FrameworkSQLiteStatement. Queries bind their arguments through a
 * cursor factory, so SupportSQLiteQuery arguments go into the compiled query rather than the
 * platform's string-argument array.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import java.util.List;

/**
 * Adapts one platform SQLiteDatabase to SupportSQLiteDatabase. Every method forwards to
 * delegate, so closing this object closes the delegate. Abstract: it holds only these methods, and
 * Room uses androidx's own FrameworkSQLiteDatabase.
 */
public abstract class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {

    /**
     * Passed as the platform's selection arguments so that it binds nothing itself; every argument
     * comes from the query's own bindTo.
     */
    public static final String[] NO_ARGS = new String[0];

    /**
     * Every call passes straight to this database, including close and all transaction calls.
     */
    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql, Object[] bindArg) {
        delegate.execSQL(sql, bindArg);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // Every call compiles a new platform statement and wraps it, so callers that want reuse
        // must keep the returned object.
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransactionNonExclusive() {
        // Starts in IMMEDIATE mode, unlike beginTransaction, which takes an exclusive transaction.
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void close() {
        delegate.close();
    }

    /**
     * Call once for each beginTransaction; the transaction commits only if
     * setTransactionSuccessful was called before this.
     */
    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public Cursor query(SupportSQLiteQuery supportQuery, CancellationSignal signal) {
        // The platform calls this after compiling the SQL, so supportQuery.bindTo receives the compiled
        // query before any row is read.
        android.database.sqlite.SQLiteDatabase.CursorFactory factory = new android.database.sqlite.SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
                supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(driver, s, query);
            }
        };

        // Same path as query(supportQuery), plus the signal; cancelling it aborts the query with
        // OperationCanceledException.
        return delegate.rawQueryWithFactory(factory, supportQuery.getSql(), NO_ARGS, null,
                signal);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public Cursor query(String sql) {
        // Wraps raw SQL with no bind arguments and takes the query path without a cancellation
        // signal.
        return query(new SimpleSQLiteQuery(sql));
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public Cursor query(SupportSQLiteQuery supportQuery) {
        // Same binding path as the query with a signal, but without cancellation: bindTo fills the
        // compiled query just before the cursor is made.
        android.database.sqlite.SQLiteDatabase.CursorFactory factory = new android.database.sqlite.SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
                supportQuery.bindTo(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(driver, s, query);
            }
        };

        return delegate.rawQueryWithFactory(factory, supportQuery.getSql(), NO_ARGS,
                null);
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

}
