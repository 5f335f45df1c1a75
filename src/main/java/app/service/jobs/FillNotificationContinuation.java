package app.service.jobs;

import com.evsarel.paquetes.services.DatwallService;

// Continuation state of DatwallService.fillNotification
@x7.e_2(c = "com.evsarel.paquetes.services.DatwallService", f = "DatwallService.kt", l = {202, 204}, m = "fillNotification")
public final class FillNotificationContinuation extends x7.c_2 {
    public Object L$0;
    public Object result;
    public int label;
    public final DatwallService service;

    public FillNotificationContinuation(DatwallService datwallService, v7.d_2<? super FillNotificationContinuation> continuation) {
        super(continuation);
        this.service = datwallService;
    }

    @Override
    public final Object t(Object obj) {
        // Keeps the resumed value and sets label's top bit, marking re-entry so fillNotification
        // continues from its saved step.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DatwallService.fillNotification(this.service, this);
    }
}
