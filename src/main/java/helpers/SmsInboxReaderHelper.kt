/*
 * Reads every message in the SMS provider on the IO dispatcher, newest first, into a list of SMS
 * records. Rows that cannot be read are logged and skipped, and a null cursor gives an empty list.
 */
package helpers

import android.content.Context
import android.os.Build
import android.provider.Telephony
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmsInboxReaderHelper(private val context: Context) {

  data class SMS(
    var date: Long,
    var number: String,
    var body: String,
    var subscriptionId: Long
  )

  suspend fun getAllSmsReceived(): List<SMS> {
    val messages = mutableListOf<SMS>()

    withContext(Dispatchers.IO) {
      val cursor = context.contentResolver.query(
        Telephony.Sms.CONTENT_URI,
        null,
        null,
        null,
        Telephony.Sms.DATE + " DESC"
      )

      cursor?.use {
        if (it.moveToFirst()) {
          // Loops by count and calls moveToNext outside runCatching, so a failing row still
          // advances the cursor.
          for (i in 0 until it.count) {

            runCatching {
              val dateIndex =
                cursor.getColumnIndexOrThrow(Telephony.Sms.DATE)

              val numberIndex =
                cursor.getColumnIndexOrThrow(Telephony.Sms.ADDRESS)

              val bodyIndex =
                cursor.getColumnIndexOrThrow(Telephony.Sms.BODY)

              // The subscription column is read only from API 22 (LOLLIPOP_MR1) on. Older devices
              // get -1 for every message.
              val subscriptionIdIndex = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cursor.getColumnIndexOrThrow(Telephony.Sms.SUBSCRIPTION_ID)
              } else -1

              // A null address or body fails the non-null String fields, which goes to onFailure
              // and drops that row.
              messages.add(
                SMS(
                  date = cursor.getLong(dateIndex),
                  number = cursor.getString(numberIndex),
                  body = cursor.getString(bodyIndex),
                  subscriptionId = if (subscriptionIdIndex != -1) {
                    cursor.getLong(subscriptionIdIndex)
                  } else -1
                )
              )
            }.onFailure {
              Log.i("SMS_READER", "Failure ${it.message}")
            }

            it.moveToNext()
          }
        }
      }
    }

    return messages
  }
}
