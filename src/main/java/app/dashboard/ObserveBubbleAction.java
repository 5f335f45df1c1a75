package app.dashboard;

import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

public final class ObserveBubbleAction extends d8.i_2 implements c8.a_2 {

    public final DashboardViewModel viewModel;

    public ObserveBubbleAction(DashboardViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public void execute() {
        c();
    }

    @Override
    public Object c() {
        // Each call starts a new BubbleAttachCoroutine; nothing here merges repeated calls.
        k8.d_2.g(h.a_2.k(this.viewModel), null, null, new BubbleAttachCoroutine(this.viewModel, null), 3, null);
        return t7.j_2.a;
    }
}
