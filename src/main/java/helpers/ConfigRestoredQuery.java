/*
 * Wraps one preference read as a two-argument suspend lambda. invoke builds a fresh instance
 * through create, bound to the given completion, then runs invokeSuspend at once. invokeSuspend
 * returns the boolean stored under db_configuration_restored, or false when the key is unset.
 * Nothing in the body suspends, so the value comes back directly.
 */
package helpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.util.AppUtilsKt;

@SuppressWarnings({"unused", "WeakerAccess", "UNUSED_PARAMETER"})
@DebugMetadata(c = "com.evsarel.paquetes.helpers.LegacyConfigurationHelper$isConfigurationRestored$2", f = "LegacyConfigurationHelper.kt", l = {}, m = "invokeSuspend")
public final class ConfigRestoredQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LegacyConfigurationHelper helper;

    @Override
    public final Object invokeSuspend(Object $result) {
        AppUtilsKt.throwOnFailure($result);
        return this.helper.preferences.getBoolean("db_configuration_restored", false);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The first argument is ignored; only the helper and the caller's completion carry over to
        // the new instance.
        var query = new ConfigRestoredQuery(this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) query;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ConfigRestoredQuery)(Continuation)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    public ConfigRestoredQuery(LegacyConfigurationHelper helper, Continuation<? super ConfigRestoredQuery> $completion) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) $completion);
        this.helper = helper;
    }
}
