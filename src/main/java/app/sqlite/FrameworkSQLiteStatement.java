/*
 * Runs compiled SQL for SupportSQLiteStatement callers by passing each execute call to the
 * platform SQLiteStatement, while binding is inherited from FrameworkSQLiteProgram over the same
 * statement.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

/**
 * The compiled statement is held both by the superclass and by the statement field, which the
 * execute methods run.
 */
public class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {

    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        // Returns how many rows the UPDATE or DELETE changed, for example 0 when no row matched.
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        // Returns the row ID of the new row, or -1 when no row was inserted.
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        // Reads the first column of the first result row; the platform throws if the query returns
        // no rows.
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

}
