/*
 * Reads and writes the old shared preferences off the main thread: each query or action object is
 * a suspend block that io runs on Dispatchers.IO. The restore methods run their copy coroutines
 * inside coroutineScope, so they return only after the copy has finished. The companion lets Java
 * code that holds only a Continuation start them.
 */
package helpers

import android.content.Context
import android.content.SharedPreferences
import app.repository.AppRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The configuration of the app's earlier versions, kept in the shared preferences
 * "com.evsarel.paquetes_preferences": the purchase flag, and the firewall and bubble settings
 * that are copied once into the DataStores.
 */
class LegacyConfigurationHelper(
    @JvmField val context: Context,
    @JvmField val appRepository: AppRepository
) {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("com.evsarel.paquetes_preferences", Context.MODE_PRIVATE)

    /**
     * The unchecked cast assumes block is a suspend CoroutineScope lambda returning T; an object
     * of any other shape fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> io(block: Any): T = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)

    suspend fun isPurchased(): Boolean = io(PurchasedQuery(this, null))

    suspend fun isConfigurationRestored(): Boolean = io(ConfigRestoredQuery(this, null))

    suspend fun setConfigurationRestored(): Unit = io(SetConfigRestoredAction(this, null))

    /** Copies the firewall setting into the settings store. */
    suspend fun restoreRulesDb() = coroutineScope { FirewallConfigCoroutine(this@LegacyConfigurationHelper)(this) }

    /** Copies the bubble setting into the internal store. */
    suspend fun restoreDataDb() = coroutineScope { BubbleFloatingConfigCoroutine(this@LegacyConfigurationHelper)(this) }

    /**
     * startCoroutineUninterceptedOrReturn returns COROUTINE_SUSPENDED when the restore suspends,
     * and the result then goes to the continuation. Otherwise the result is returned directly.
     */
    companion object {
        // Start restoreRulesDb/restoreDataDb from Java with the given continuation; RestoreRulesDbContinuation
        // and RestoreDataDbContinuation call them again when they are resumed
        @JvmStatic
        fun restoreRulesDb(helper: LegacyConfigurationHelper, continuation: Continuation<Any?>): Any? =
            (suspend { helper.restoreRulesDb() }).startCoroutineUninterceptedOrReturn(continuation)

        @JvmStatic
        fun restoreDataDb(helper: LegacyConfigurationHelper, continuation: Continuation<Any?>): Any? =
            (suspend { helper.restoreDataDb() }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
