package app.history

import app.purchase.UsageGeneral

/** Records the general usage history (app.repository.UsageGeneralRepository). */
interface TrafficRecorder {
    suspend fun create(vararg usages: UsageGeneral)
}
