/*
 * Holds the licence record and the purchase outcome for the purchase screens, and copies the
 * payment card to the clipboard. Both LiveData getters return the repository's purchase LiveData,
 * so screens observing either one see the same outcomes. copyCardNumber reads the record, so the
 * record must be set before the copy button does anything.
 */
package com.evsarel.paquetes.ui.activation

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.model.IdentifierInfo
import app.sims.SimResult
import managers.LicenseRepository

/**
 * State of the licence purchase screens: the licence record that says what to pay and where, and
 * the purchase outcome they watch.
 */
class PurchaseViewModel(application: Application, val activationManager: LicenseRepository) :
    AndroidViewModel(application) {
    @JvmField
    val application: Application = application

    /** The licence record; identifierInfo is its name for the Java screens. */
    @JvmField
    var identifierInfo: IdentifierInfo? = null
    /**
     * This property has no backing field of its own. Reads and writes go straight to
     * identifierInfo, so Kotlin and Java callers always share one value.
     */
    var licence: IdentifierInfo?
        get() = identifierInfo
        set(value) {
            identifierInfo = value
        }

    @JvmField
    var cardNumberCopied = false

    fun getEvents(): LiveData<SimResult<Unit>> = activationManager.getPurchaseLiveData()

    fun getPurchaseState(): LiveData<SimResult<Unit>> = activationManager.getPurchaseLiveData()

    /** Copies the card to pay to, so it can be pasted in the bank's app. */
    fun copyCardNumber() {
        // The method returns without copying, flagging or showing a toast when there is no record,
        // no payment data or no card number.
        val card = identifierInfo?.paymentData?.cardNumber ?: return
        ContextCompat.getSystemService(application, ClipboardManager::class.java)
            ?.setPrimaryClip(ClipData.newPlainText("Tarjeta", card))
        // Nothing in this class sets the flag back to false.
        cardNumberCopied = true
        Toast.makeText(application, "Número de tarjeta copiado", Toast.LENGTH_SHORT).show()
    }
}
