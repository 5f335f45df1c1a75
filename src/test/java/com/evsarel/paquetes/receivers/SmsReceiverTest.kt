/*
 * Hands SmsReceiver an operator SMS about a bought package and checks that it confirms the pending
 * purchase and fills the SIM's bags. The receiver finishes its work after onReceive returns, so
 * the test polls the database with waitUntil.
 */
package com.evsarel.paquetes.receivers

import android.content.Intent
import android.provider.Telephony
import app.purchase.PurchasedPackage
import app.purchase.Sim
import app.resume.DatabaseTest
import billing.OperatorSource
import com.android.internal.telephony.GsmAlphabet
import com.evsarel.paquetes.data.DataPackages
import com.evsarel.paquetes.data.DataPackages.DataPackageKey
import com.evsarel.paquetes.repositories.models.BytesBag.BagType
import com.evsarel.paquetes.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest : DatabaseTest() {
    /** An SMS-DELIVER PDU from a 4-digit number, as the radio hands it to the system (GSM 7-bit text). */
    private fun deliverPdu(text: String) =
        byteArrayOf(0, 4, 4, 0x81.toByte(), 0x22, 0x66, 0, 0, 0x52, 0x10, 0x51, 0x21, 0x43, 0, 0) +
            GsmAlphabet.stringToGsm7BitPacked(text)

    @Test
    fun operatorSmsConfirmsThePendingPurchaseAndFillsTheBags() {
        val package3G = DataPackages.packages.first { it.id == DataPackageKey.Package3G }
        runBlocking {
            db.getSimDao().insert(Sim("sim1", 0L, "3G"))
            db.getDataPackageDao().insertAll(listOf(package3G))
            // The purchase is pending for sim1 and package3G, both stored first, since purchases
            // refer to them.
            db.getPurchasedPackageDao().insert(PurchasedPackage(0, 1L, OperatorSource.Carrier.USSD, "sim1", true, package3G.id))
        }
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("Usted ha comprado el 3G package.")))
            .putExtra("format", "3gpp")
        // Called directly rather than broadcast, with the test's application context.
        SmsReceiver().onReceive(context, sms)

        // Read without the repository, which would store a missing bag while the receiver stores it too.
        val bags = db.getUserDataBytesDao()
        waitUntil { runBlocking { db.getPurchasedPackageDao().observeAll().first() }.none { it.pending } }
        // The international bag gets the package's bytes, and the national bag gets its
        // bonusCuBytes.
        waitUntil { runBlocking { bags.findBySimAndType("sim1", BagType.International.name)?.bytes } == package3G.bytes }
        assertEquals(package3G.bonusCuBytes, runBlocking { bags.findBySimAndType("sim1", BagType.National.name)?.bytes })
    }
}
