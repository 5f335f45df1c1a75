package app.events;

import app.log.LogEvent;

import app.util.AppUtilsKt;

import java.util.Comparator;

public final class EventDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return AppUtilsKt.compareNullable(
                ((LogEvent) obj2).getDate(),
                ((LogEvent) obj).getDate()
        );
    }
}
