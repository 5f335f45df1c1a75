/*
 * Checks through the service's license repository whether a trial is available and, if so, starts
 * traffic registration at most once by launching StartTrafficCoroutine. It is a hand-built suspend
 * lambda: invoke makes a fresh instance and runs invokeSuspend, and label records whether the
 * check has already begun.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evsarel.paquetes.services

import android.util.Log
import app.traffic.StartTrafficCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartTrafficRegistrationAction(
    private val binder: DatwallService.DatwallBinder,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 means the check has not started; 1 means its result arrives on resumption. Any other value
     * throws.
     */
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StartTrafficRegistrationAction(binder, completion as Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>) =
        StartTrafficRegistrationAction(binder, completion as Continuation<Any?>)
            .invokeSuspend(Result.success(Unit))

    @Throws(Throwable::class)
    override fun invokeSuspend(operationResult: Result<Any?>): Any? {
        val checkResult: Any?
        when (label) {
            0 -> {
                operationResult.getOrThrow()
                val licenseRepository = binder.service.licenseRepository
                // Set before starting the check, so that a resumption after suspension enters
                // branch 1.
                label = 1
                // Suspends until the activation check answers
                checkResult = suspend { licenseRepository.isTrialAvailable() }
                    .startCoroutineUninterceptedOrReturn(this)
                if (checkResult === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // On resumption, a failed check is rethrown here.
            1 -> checkResult = operationResult.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Only the pair's first element is read: (true, x) continues, while (false, x) returns
        // without touching the registration.
        if ((checkResult as Pair<*, *>).first as Boolean) {
            with(binder.service.trafficRegistration) {
                if (registered || !canRegister) {
                    Log.w("TrafficRegistration", "TrafficRegistration already registered")
                } else {
                    // Set before launching, so a later run of this action takes the warning
                    // branch.
                    registered = true
                    Log.i("TrafficRegistration", "Traffic's registration started")
                    job = launch(block = StartTrafficCoroutine(this))
                }
            }
        }
        return Unit
    }
}
