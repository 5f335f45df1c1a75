package app.dao;

import app.common.model.AppUsage;

import java.util.List;

import app.coroutines.d_2;

/**
 * Both sim queries run the same SQL ordered by start_time, so results from getTrafficBySim are
 * ordered too.
 */
public interface TrafficDao {

    Object getTrafficBySim(String simId, d_2<? super List<? extends AppUsage>> $completion);

    Object getTrafficBySimOrdered(String simId, d_2<? super List<? extends AppUsage>> $completion);

    Object getTrafficByUidAndSim(int uid, String simId, d_2<? super List<? extends AppUsage>> $completion);

    Object insertAllTraffic(List<? extends AppUsage> usage, d_2<? super List<Long>> $completion);

    Object insertTraffic(AppUsage usage, d_2<? super Long> $completion);

    Object deleteTraffic(List<? extends AppUsage> traffic, d_2<? super Integer> $completion);

}
