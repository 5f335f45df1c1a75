package app.dao;

import app.purchase.UsageGeneral;
import t7.j_2;
import app.coroutines.d_2;

import java.util.List;

/**
 * Dates are compared as plain longs, and both bounds of getUsageBetween are inclusive.
 */
public interface UsageDao {


    Object getUsageBetween(long dateStart, long dateEnd, d_2<? super List<UsageGeneral>> $completion);


    Object getAllUsage(d_2<? super List<UsageGeneral>> $completion);

    Object insertUsage(List<UsageGeneral> usage, d_2<? super j_2> $completion);

    Object deleteUsage(List<UsageGeneral> usage, d_2<? super j_2> $completion);

}
