/*
 * Holds the suspended state of UsageGeneralViewModel.getPeriod so the call can be resumed: label
 * tracks where to continue, and result carries the value delivered on resumption.
 */
package app.resume;

import com.evsarel.paquetes.ui.resume.UsageGeneralViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evsarel.paquetes.ui.resume.UsageGeneralViewModel", f = "UsageGeneralViewModel.kt", l = {75}, m = "getPeriod")
public final class GetPeriodContinuation extends ContinuationImpl {
    public int label;

    public Object result;

    public final UsageGeneralViewModel viewModel;

    public GetPeriodContinuation(UsageGeneralViewModel usageGeneralViewModel, Continuation<? super GetPeriodContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = usageGeneralViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getPeriod with this continuation and null for the other two arguments, so the
        // resumed run reads its state from this object.
        return UsageGeneralViewModel.getPeriod(this.viewModel, null, null, this);
    }
}
