package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import q1.v_2;

import u1.e_2;

/**
 * The compiled statement is held both by the superclass and by the statement field, which E and i0
 * execute.
 */
public class FrameworkSQLiteStatement extends v_2 implements e_2 {

    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int E() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long i0() {
        return statement.executeInsert();
    }

}
