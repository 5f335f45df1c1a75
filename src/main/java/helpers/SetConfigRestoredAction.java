/*
 * Suspend lambda that marks the configuration as restored by writing true under
 * db_configuration_restored in the helper's preferences, the key ConfigRestoredQuery reads back.
 * invoke builds a fresh instance bound to the caller's completion and runs its body directly,
 * returning Unit.
 */
package helpers;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.util.AppUtilsKt;

@SuppressWarnings({"unused", "WeakerAccess", "NullableProblems", "deprecation"})
@DebugMetadata(c = "com.evsarel.paquetes.helpers.LegacyConfigurationHelper$setConfigurationRestored$1", f = "LegacyConfigurationHelper.kt", l = {}, m = "invokeSuspend")
public final class SetConfigRestoredAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LegacyConfigurationHelper helper;

    @Override
    public final Object invokeSuspend(Object $result) {
        AppUtilsKt.throwOnFailure($result);
        // apply() queues the write and returns at once, so later reads through the same
        // preferences see true before it reaches storage.
        this.helper.preferences.edit().putBoolean("db_configuration_restored", true).apply();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The first argument is ignored; only the helper and the completion carry over.
        var action = new SetConfigRestoredAction(this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SetConfigRestoredAction)(Continuation)this.create(p1, (Continuation<?>)p2)).invokeSuspend(Unit.INSTANCE);
    }

    public SetConfigRestoredAction(LegacyConfigurationHelper helper, Continuation<? super SetConfigRestoredAction> $completion) {
        super(2, (Continuation) $completion);
        this.helper = helper;
    }
}
