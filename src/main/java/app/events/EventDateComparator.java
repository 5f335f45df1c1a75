/*
 * Orders log events by date, passing the second event's date first to compareNullable, so the
 * result is that comparison reversed.
 */
package app.events;

import app.log.LogEvent;

import app.util.AppUtilsKt;

import java.util.Comparator;

public final class EventDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return AppUtilsKt.compareNullable(
                ((LogEvent) second).getDate(),
                ((LogEvent) first).getDate()
        );
    }
}
