/*
 * Holds the suspended state of the helper's restoreDataDb. label tracks the resume point, and
 * stateA, stateB and result carry values across suspensions. On resume, invokeSuspend stores the
 * result, sets the sign bit of label and calls restoreDataDb again with this object.
 */
package helpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@SuppressWarnings({"unused", "WeakerAccess"})
@DebugMetadata(c = "com.evsarel.paquetes.helpers.LegacyConfigurationHelper", f = "LegacyConfigurationHelper.kt", l = {144, 154}, m = "restoreDataDb")
public final class RestoreDataDbContinuation extends ContinuationImpl {

    public int label;
    public Object stateA;
    public Object stateB;
    public Object result;
    public final LegacyConfigurationHelper helper;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return LegacyConfigurationHelper.restoreDataDb(this.helper, this);
    }

    public RestoreDataDbContinuation(LegacyConfigurationHelper helper, Continuation<? super RestoreDataDbContinuation> $completion) {
        super((Continuation) $completion);
        this.helper = helper;
    }
}
