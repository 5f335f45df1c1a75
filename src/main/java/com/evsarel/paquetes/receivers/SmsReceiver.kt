/*
 * Receives incoming SMS broadcasts, groups the decoded parts by sender and rebuilds each sender's
 * full text. Each text is then handled in its own coroutine on the Default dispatcher. The package
 * store gets the sender and the body; the licence repository then gets the body alone.
 */
package com.evsarel.paquetes.receivers

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.receivers.BaseReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import managers.LicenseRepository
import managers.PackageStore
import kotlin.coroutines.CoroutineContext

/**
 * Operator and bank SMS: each message (its parts joined) goes to the package store (bought
 * packages, balances) and to the licence repository (payment confirmations).
 */
class SmsReceiver : BaseReceiver(), CoroutineScope {
    lateinit var packageStore: PackageStore
    lateinit var licenseRepository: dagger.Lazy<LicenseRepository>

    /**
     * The context has no Job, so the launched coroutines are not cancelled with anything and keep
     * running after onReceive returns.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action is ignored.
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        // A null result ends the handling here.
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        // A long message comes in several parts from the same sender.
        messages.filterNotNull().groupBy { it.originatingAddress }.forEach { (sender, parts) ->
            val body = parts.joinToString("") { it.messageBody ?: "" }
            launch {
                packageStore.onPackageMessage(sender, body)
                // dagger.Lazy creates the repository only when the first message needs it.
                licenseRepository.get().onPaymentMessage(body)
            }
        }
    }
}
