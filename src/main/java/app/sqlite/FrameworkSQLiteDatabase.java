package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.appcompat.widget.s_2;

import java.util.List;

import q1.v_2;

import u1.e_2;

/**
 * Adapts one platform SQLiteDatabase to u1.a_2. Every method forwards to delegate, so closing this
 * object closes the delegate.
 */
public class FrameworkSQLiteDatabase implements u1.a_2 {

    /**
     * Shared empty array: query arguments are not passed as selection args but are bound inside
     * the cursor factory.
     */
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void B() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void D(String sql, Object[] bindArg) {
        delegate.execSQL(sql, bindArg);
    }

    @Override
    public e_2 F(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void J() {
        // Starts in IMMEDIATE mode, unlike g, which takes an exclusive transaction.
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void f() {
        delegate.endTransaction();
    }

    @Override
    public void g() {
        delegate.beginTransaction();
    }

    @Override
    public Cursor h(u1.d_2 supportQuery, CancellationSignal signal) {
        // The platform calls this after compiling the SQL, so supportQuery.b receives the compiled
        // query before any row is read.
        android.database.sqlite.SQLiteDatabase.CursorFactory factory = new android.database.sqlite.SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
                supportQuery.b(new v_2(query));
                return new SQLiteCursor(driver, s, query);
            }
        };

        // Same path as p, plus the signal; cancelling it aborts the query with
        // OperationCanceledException.
        return delegate.rawQueryWithFactory(factory, supportQuery.i(), NO_ARGS, null,
                signal);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public Cursor k0(String sql) {
        return p(new s_2(sql));
    }

    @Override
    public List<Pair<String, String>> n() {
        return delegate.getAttachedDbs();
    }

    @Override
    public String n0() {
        return delegate.getPath();
    }

    @Override
    public Cursor p(u1.d_2 supportQuery) {
        android.database.sqlite.SQLiteDatabase.CursorFactory factory = new android.database.sqlite.SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String s, SQLiteQuery query) {
                supportQuery.b(new v_2(query));
                return new SQLiteCursor(driver, s, query);
            }
        };

        return delegate.rawQueryWithFactory(factory, supportQuery.i(), NO_ARGS,
                null);
    }

    @Override
    public boolean q() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public boolean q0() {
        return delegate.inTransaction();
    }

    @Override
    public void s(String sql) {
        delegate.execSQL(sql);
    }

}
