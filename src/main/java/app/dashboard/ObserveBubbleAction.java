/*
 * A Function0 that, on each invocation, launches BubbleAttachCoroutine in the view model's scope
 * and returns Unit at once without waiting for it. execute is a direct alias for invoke.
 */
package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObserveBubbleAction extends Lambda implements Function0 {

    public final DashboardViewModel viewModel;

    public ObserveBubbleAction(DashboardViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public void execute() {
        invoke();
    }

    @Override
    public Object invoke() {
        // Each call starts a new coroutine, so repeated calls run it more than once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BubbleAttachCoroutine(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
