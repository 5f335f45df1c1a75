/*
 * Kotlin coroutine continuation for DatwallService.fillNotification. It holds the suspension
 * label, a saved local in L$0 and the resumed result, and invokeSuspend re-enters fillNotification
 * with itself.
 */
package app.service.jobs;

import com.evsarel.paquetes.services.DatwallService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of DatwallService.fillNotification
@DebugMetadata(c = "com.evsarel.paquetes.services.DatwallService", f = "DatwallService.kt", l = {202, 204}, m = "fillNotification")
public final class FillNotificationContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final DatwallService service;

    public FillNotificationContinuation(DatwallService datwallService, Continuation<Object> continuation) {
        super(continuation);
        this.service = datwallService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, the set sign bit tells fillNotification that this
        // is a resume, so it reuses this object and strips the bit to read its state label.
        this.label |= Integer.MIN_VALUE;
        return DatwallService.fillNotification(this.service, this);
    }
}
