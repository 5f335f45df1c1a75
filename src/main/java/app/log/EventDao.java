package app.log;

import java.util.List;

import t7.j_2;

/**
 * Access to the events table. Every method except observeAll delivers its result through the
 * continuation.
 */
public interface EventDao {

    Object getAll(v7.d_2<? super List<LogEvent>> continuation);

    Object deleteAll(List<LogEvent> events, v7.d_2<? super j_2> continuation);

    p8.b_2<List<LogEvent>> observeAll();

    Object insert(LogEvent event, v7.d_2<? super j_2> continuation);

}
