package helpers

import accessibility.AccessibilityStatus
import android.content.Context

/** The USSD helper under the name the app's components use. */
class UssdHelper(context: Context, accessibilityStatus: AccessibilityStatus) :
    USSDHelper(context, accessibilityStatus)
