/*
 * Implements EventDao on Room for the `events` table. Two adapters are built once in the
 * constructor and shared by every call: the insertion adapter writes a LogEvent's five fields, and
 * the deletion adapter removes rows by their date. getAll and observeAll turn each cursor row back
 * into a LogEvent. Dates are stored as epoch milliseconds, and levels are stored as names through
 * typeToString and stringToType, so those two must stay exact inverses. Writes run inside a
 * database transaction through CoroutinesRoom.execute, while reads run outside one.
 */
package app.log;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.peltavik.persistentlog.LogLevel;

public final class EventDaoImpl implements EventDao {

    /**
     * Shared by both adapters and by every query and transaction below.
     */
    public final RoomDatabase database;

    /**
     * Used by both adapters when they bind dates, so the value a row is written with is the same
     * value it is deleted by.
     */
    public final DateConverter dateConverter = new DateConverter();

    public final EntityInsertionAdapter<LogEvent> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<LogEvent> deletionAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        // Room binds each LogEvent into the statement built from createQuery; the bind positions
        // below must match that column list.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                LogEvent event = (LogEvent) entity;

                // The date is bound without a null check, so a null date is not handled here.
                // Positions 1 to 5 follow the column order in createQuery().
                statement.bindLong(1, EventDaoImpl.this.dateConverter.dateToTimestamp(event.getDate()));

                // Null fields go through bindNull and others through bindString. type is written as
                // the name returned by typeToString.
                if(event.getType() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, EventDaoImpl.typeToString(EventDaoImpl.this, event.getType()));

                if (event.getTag() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, event.getTag());

                if (event.getMsg() == null)
                    statement.bindNull(4);
                else
                    statement.bindString(4, event.getMsg());

                if (event.getThrowable() == null)
                    statement.bindNull(5);
                else
                    statement.bindString(5, event.getThrowable());
            }

            @Override
            public String createQuery() {
                // OR IGNORE means a row that breaks a table constraint is skipped without an
                // error, so insert can finish without writing anything.
                return "INSERT OR IGNORE INTO `events` (`date`,`type`,`tag`,`msg`,`throwable`) VALUES (?,?,?,?,?)";
            }

        };


        // The key is the date alone, so deleting one event removes every row stored with the same
        // millisecond timestamp.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                LogEvent event = (LogEvent) entity;

                // Uses the same conversion as the insert bind, so for a Date of 5000 ms the
                // statement becomes DELETE ... WHERE date = 5000 and matches the stored row.
                statement.bindLong(1, dateConverter.dateToTimestamp(event.getDate()));
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `events` WHERE `date` = ?";
            }
        };
    }

    /**
     * Room's Date converter for the events table: a date is stored as epoch milliseconds.
     */
    public static final class DateConverter {
        /**
         * Returns the date's epoch milliseconds unchanged; for example new Date(5000) gives 5000,
         * and the read path rebuilds it as new Date(5000).
         */
        public long dateToTimestamp(Date date) {
            return date.getTime();
        }
    }

    /**
     * Maps each of the four listed levels to a name spelled exactly as stringToType expects; a
     * null type becomes null, which the bind code never passes in. The dao argument is only
     * null-checked.
     */
    public static String typeToString(EventDaoImpl dao, LogLevel type) {
        Objects.requireNonNull(dao);
        if(type == null)
            return null;

        String name;
        switch(type) {
            case Debug:
                name = "Debug";
                break;
            case Info:
                name = "Info";
                break;
            case Warning:
                name = "Warning";
                break;
            case Error:
                name = "Error";
                break;
            // Reached only by a LogLevel constant missing from this switch; the insert then fails
            // instead of storing an unreadable name.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
        }

        return name;
    }

    /**
     * Inverse of typeToString, matched case-sensitively, so a stored "warning" throws
     * IllegalArgumentException and fails the whole read; a null column value gives a null level.
     */
    public static LogLevel stringToType(EventDaoImpl dao, String name) {
        Objects.requireNonNull(dao);
        if(name == null)
            return null;

        LogLevel type;
        switch (name) {
            case "Error":
                type = LogLevel.Error;
                break;
            case "Debug":
                type = LogLevel.Debug;
                break;
            case "Info":
                type = LogLevel.Info;
                break;
            case "Warning":
                type = LogLevel.Warning;
                break;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + name);
        }

        return type;
    }


    /**
     * One-shot suspending read of every row, in no particular order, since the SQL has no ORDER
     * BY.
     */
    @Override
    public Object getAll(Continuation<? super List<LogEvent>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs the query outside a transaction; the signal lets coroutine cancellation abort
        // a query that is still running.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LogEvent>>() {
            @Override
            public List<LogEvent> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, and this throws if
                    // the table lacks a column, before any row is read.
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
                    final int _cursorIndexOfThrowable = CursorUtil.getColumnIndexOrThrow(_cursor, "throwable");
                    // Sized from the row count, so an empty table yields an empty list and never
                    // null.
                    final List<LogEvent> _result = new ArrayList<LogEvent>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final Date _tmpDate;
                        final long _tmp = _cursor.getLong(_cursorIndexOfDate);
                        // dateConverter is only null-checked on read. The long becomes a Date
                        // directly as epoch milliseconds, so dateConverter.dateToTimestamp must write
                        // that form for dates to round-trip.
                        Objects.requireNonNull(dateConverter);
                        _tmpDate = new Date(_tmp);

                        final LogLevel _tmpType;
                        final String _tmp_1;
                        // Unlike the other text columns, type is read without an isNull check; a
                        // null value reaches stringToType as null and comes back as a null level.
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = stringToType(EventDaoImpl.this, _tmp_1);

                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }

                        final String _tmpMsg;
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _tmpMsg = null;
                        } else {
                            _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                        }

                        final String _tmpThrowable;
                        if (_cursor.isNull(_cursorIndexOfThrowable)) {
                            _tmpThrowable = null;
                        } else {
                            _tmpThrowable = _cursor.getString(_cursorIndexOfThrowable);
                        }

                        final LogEvent _item = new LogEvent(_tmpDate, _tmpType, _tmpTag, _tmpMsg, _tmpThrowable);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes all given events in one transaction, so if any single delete throws, none of them
     * are kept.
     */
    @Override
    public Object deleteAll(List<LogEvent> events, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Room's check that this blocking transaction is not being started inside a
                // suspending transaction on the same thread.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();

                try {
                    // Runs one DELETE per event, each keyed by its date; an event with no matching
                    // row deletes nothing and raises no error.
                    deletionAdapter.handleMultiple(events);
                    // setTransactionSuccessful is reached only when every deletion returns normally;
                    // endTransaction runs in finally on every path.
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns a Flow that runs the same mapping as getAll, and runs it again whenever Room reports
     * a change to the events table.
     */
    @Override
    public Flow<List<LogEvent>> observeAll() {
        // Acquired once and reused for every emission of the Flow, so it is released in finalize
        // instead of after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        // The table list names the writes that trigger a new query; writes to any other table do
        // not.
        return CoroutinesRoom.createFlow(database, false, new String[]{"events"}, new Callable<List<LogEvent>>() {
            @Override
            public List<LogEvent> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
                    final int _cursorIndexOfThrowable = CursorUtil.getColumnIndexOrThrow(_cursor, "throwable");
                    final List<LogEvent> _result = new ArrayList<LogEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Date _tmpDate;
                        final long _tmp;
                        _tmp = (_cursor.getLong(_cursorIndexOfDate));
                        Objects.requireNonNull(dateConverter);
                        _tmpDate = new Date(_tmp);

                        final LogLevel _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = stringToType(EventDaoImpl.this, _tmp_1);

                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }

                        final String _tmpMsg;
                        if (_cursor.isNull(_cursorIndexOfMsg)) {
                            _tmpMsg = null;
                        } else {
                            _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                        }

                        final String _tmpThrowable;
                        if (_cursor.isNull(_cursorIndexOfThrowable)) {
                            _tmpThrowable = null;
                        } else {
                            _tmpThrowable = _cursor.getString(_cursorIndexOfThrowable);
                        }

                        final LogEvent _item = new LogEvent(_tmpDate, _tmpType, _tmpTag, _tmpMsg, _tmpThrowable);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query must outlive this call because the
                    // next emission uses it again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes one event in its own transaction; because of OR IGNORE, an insert that is ignored
     * still returns normally.
     */
    @Override
    public Object insert(LogEvent event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(event);
                    // As in deleteAll, setTransactionSuccessful is skipped if the insert throws, while
                    // endTransaction always runs.
                    EventDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
