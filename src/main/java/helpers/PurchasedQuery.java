/*
 * A single-read suspend lambda. invoke creates a fresh instance for the given completion and runs
 * invokeSuspend at once. invokeSuspend returns the boolean stored under l_p_f in the helper's
 * preferences, or false when unset. Nothing suspends, so the result is returned directly.
 */
package helpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.util.AppUtilsKt;

@SuppressWarnings({"unused", "WeakerAccess", "UNUSED_PARAMETER"})
@DebugMetadata(c = "com.evsarel.paquetes.helpers.LegacyConfigurationHelper$isPurchased$2", f = "LegacyConfigurationHelper.kt", l = {}, m = "invokeSuspend")
public final class PurchasedQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LegacyConfigurationHelper helper;

    @Override
    public final Object invokeSuspend(Object $result) {
        AppUtilsKt.throwOnFailure($result);
        return this.helper.preferences.getBoolean("l_p_f", false);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The first argument is ignored; only the helper and the completion carry over to the new
        // instance.
        var query = new PurchasedQuery(this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) query;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((PurchasedQuery)(Continuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    public PurchasedQuery(LegacyConfigurationHelper helper, Continuation<? super PurchasedQuery> $completion) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) $completion);
        this.helper = helper;
    }
}
