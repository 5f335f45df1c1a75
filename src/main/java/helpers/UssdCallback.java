/*
 * Connects TelephonyManager's USSD callbacks to a suspended coroutine. A non-null response resumes
 * the continuation with a one-element array. Any failure resumes it with a UssdException carrying
 * a code and the matching entry of the helper's errorMessages. Platform-reported failures are also
 * written to the persistent log and to logcat as warnings.
 */
package helpers;

import android.telephony.TelephonyManager;
import android.util.Log;

import kotlinx.coroutines.CancellableContinuation;
import exceptions.UssdException;
import kotlin.jvm.internal.Intrinsics;
import app.log.LogEvent;
import logging.LogWriter;
import app.util.AppUtilsKt;

import java.util.Date;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class UssdCallback extends TelephonyManager.UssdResponseCallback {

    public final CancellableContinuation<CharSequence[]> continuation;
    public final USSDHelper helper;

    public UssdCallback(CancellableContinuation<? super CharSequence[]> continuation, USSDHelper helper) {
        this.continuation = (CancellableContinuation<CharSequence[]>)continuation;
        this.helper = helper;
    }

    @Override
    public void onReceiveUssdResponse(TelephonyManager telephonyManager, String request, CharSequence response) {
        // A null response counts as a failure and gets code 2.
        if (response != null)
            this.continuation.resumeWith(new CharSequence[]{ response });
        else {
            var code = 2;
            var failureMessage = this.helper.errorMessages[code];
            Intrinsics.checkNotNullExpressionValue(failureMessage, "errorMessages[USSD_CODE_FAILED]");
            this.continuation.resumeWith(AppUtilsKt.createFailure(new UssdException(code, failureMessage)));
        }
    }

    @Override
    public void onReceiveUssdResponseFailed(TelephonyManager telephonyManager, String request, int failureCode) {
        // -2: servicio USSD no disponible
        var code = failureCode == TelephonyManager.USSD_ERROR_SERVICE_UNAVAIL ? 1 : 2;
        // Above, USSD_ERROR_SERVICE_UNAVAIL maps to code 1 and every other failure code maps to 2,
        // which is used as an errorMessages index. For example, failureCode -1 gives code 2.
        String message = "Code Failure: " + failureCode + " Request: " + request;
        Date date = new Date();
        com.peltavik.persistentlog.LogLevel level = com.peltavik.persistentlog.LogLevel.Warning;
        // With no throwable, this yields an empty stack trace string.
        String stackTraceString = Log.getStackTraceString(null);
        LogWriter.write(new LogEvent(date, level, "USSD Code Failed", message, stackTraceString));
        Log.w("USSD Code Failed", message, null);
        var errorMessage = this.helper.errorMessages[code];
        Intrinsics.checkNotNullExpressionValue(errorMessage, "errorMessages[code]");
        this.continuation.resumeWith(AppUtilsKt.createFailure(new UssdException(code, errorMessage)));
    }

}
