package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import app.coroutines.d_2;
import x7.c_2;
import x7.e_2;

@e_2(
   c = "com.evsarel.paquetes.ui.resume.ResumeViewModel",
   f = "ResumeViewModel.kt",
   l = {131, 132},
   m = "obtainAverages"
)
public final class ObtainAveragesContinuation extends c_2 {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final ResumeViewModel this$0;

   public ObtainAveragesContinuation(ResumeViewModel viewModel, d_2<? super ObtainAveragesContinuation> completion) {
      super((d_2) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumed call while the low bits keep the suspension point.
      this.label |= Integer.MIN_VALUE;
      // Null goes in because the saved state travels in this object.
      return ResumeViewModel.access$obtainAverages(this.this$0, null, this);
   }
}
