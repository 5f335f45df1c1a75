package app.repository

import app.purchase.UsageGeneral
import kotlinx.coroutines.CoroutineScope

/**
 * The usage rows between two times, as a block run on the repository's dispatcher.
 */
class UsageGeneralInRangeTimeContinuation(
    private val repository: UsageGeneralRepository,
    private val startTime: Long,
    private val endTime: Long
) : suspend (CoroutineScope) -> List<UsageGeneral> {
    override suspend fun invoke(scope: CoroutineScope) = repository.inRangeTime(startTime, endTime)
}
