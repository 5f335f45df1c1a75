/*
 * Turns a click in the resume filter dialog into a filter change. The clicked position indexes
 * ResumeViewModel.Filter.values(), and a SetFilterCoroutine is launched in the view model's scope,
 * so the change is bound to the view model rather than to the dialog.
 */
package filter;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import app.resume.SetFilterCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stores the chart filter picked in the resume screen's filter dialog; items follow
 * ResumeViewModel.Filter.
 */
public final class ResumeFilterListener implements DialogInterface.OnClickListener {
    public final ResumeFragment fragment;

    public ResumeFilterListener(ResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResumeViewModel model = fragment.getViewModel();
        // which must be less than the number of Filter constants; a dialog item with no matching
        // constant throws ArrayIndexOutOfBoundsException.
        ResumeViewModel.Filter filter = ResumeViewModel.Filter.values()[which];
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SetFilterCoroutine(model, filter).invoke(continuation));
    }
}
