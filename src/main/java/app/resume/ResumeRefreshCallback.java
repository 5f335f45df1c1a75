package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * No-argument callback that puts the fragment into its loading state and starts
 * ResumeRefreshCoroutine with the fragment as its callback.
 */
public final class ResumeRefreshCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ResumeFragment fragment;

    public ResumeRefreshCallback(ResumeFragment resumeFragment) {
        super(0);
        this.fragment = resumeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ResumeFragment resumeFragment = this.fragment;
        int classInit = ResumeFragment.classInit;
        // Loading is set before the launch so it is already shown while the coroutine runs. Always
        // returns Unit.
        resumeFragment.setLoading(true);
        ResumeViewModel model = this.fragment.getViewModel();
        ResumeFragment callback = this.fragment;
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(callback, "callback");
        k8.d_2.g(h.a_2.k(model), null, null, new ResumeRefreshCoroutine(model, callback, null), 3, null);
        return Unit.INSTANCE;
    }
}
