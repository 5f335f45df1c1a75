/*
 * A single suspending activation call; success or failure comes back wrapped in SimResult with no
 * payload.
 */
package app.api

import app.model.IdentifierInfo
import app.sims.SimResult

/**
 * The licence server as ActivationWorker uses it.
 */
interface ApiClient {
    suspend fun activate(identifierInfo: IdentifierInfo): SimResult<Unit>
}
