package helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@SuppressWarnings({"unused", "WeakerAccess"})
@DebugMetadata(c = "com.evsarel.paquetes.helpers.LegacyConfigurationHelper", f = "LegacyConfigurationHelper.kt", l = {94, 108}, m = "restoreRulesDb")
public final class RestoreRulesDbContinuation extends ContinuationImpl {

    public int label;
    public Object stateA;
    public Object stateB;
    public Object result;
    public final LegacyConfigurationHelper helper;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The resumed result is kept in the field result and label gets its sign bit set. It then re-enters
        // restoreRulesDb with this object, which holds the saved state.
        this.label |= Integer.MIN_VALUE;
        return LegacyConfigurationHelper.restoreRulesDb(this.helper, this);
    }

    public RestoreRulesDbContinuation(LegacyConfigurationHelper helper, Continuation<? super RestoreRulesDbContinuation> $completion) {
        super((Continuation) $completion);
        this.helper = helper;
    }
}
