/*
 * Keeps the suspended state of ResumeViewModel.obtainAverages: two saved slots, the value
 * delivered on resumption and a label for the resume point. invokeSuspend stores that value and
 * re-enters obtainAverages with this object.
 */
package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.evsarel.paquetes.ui.resume.ResumeViewModel",
   f = "ResumeViewModel.kt",
   l = {131, 132},
   m = "obtainAverages"
)
public final class ObtainAveragesContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final ResumeViewModel this$0;

   public ObtainAveragesContinuation(ResumeViewModel viewModel, Continuation<? super ObtainAveragesContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells obtainAverages it is being resumed rather than started afresh.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.obtainAverages(null, this);
   }
}
