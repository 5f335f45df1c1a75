package app.dashboard;

import androidx.lifecycle.ViewModelKt;

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObserveBubbleAction extends Lambda implements Function0<Unit> {

    public final DashboardViewModel viewModel;

    public ObserveBubbleAction(DashboardViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public void execute() {
        c();
    }

    @Override
    public Unit invoke() {
        c();
        return Unit.INSTANCE;
    }

    public Object c() {
        // Each call starts a new BubbleAttachCoroutine; nothing here merges repeated calls.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BubbleAttachCoroutine(this.viewModel));
        return Unit.INSTANCE;
    }
}
