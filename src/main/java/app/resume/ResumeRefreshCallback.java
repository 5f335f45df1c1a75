/*
 * A Kotlin Function0 that, when invoked, puts the resume fragment into its loading state and
 * launches ResumeRefreshCoroutine in the view model's scope, with the fragment as its callback.
 * ResumeClickListener creates one per click for InvokeOnDefaultSimCoroutine.
 */
package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResumeRefreshCallback extends Lambda<Unit> implements Function0<Unit> {
    public final ResumeFragment fragment;

    public ResumeRefreshCallback(ResumeFragment resumeFragment) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.fragment = resumeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ResumeFragment resumeFragment = this.fragment;
        // setLoading(true) runs synchronously before the launch. Nothing here clears it, so the
        // loading state stays until other code turns it off.
        resumeFragment.setLoading(true);
        ResumeViewModel model = this.fragment.getViewModel();
        ResumeFragment callback = this.fragment;
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(callback, "callback");
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeRefreshCoroutine(model, callback, null));
        return Unit.INSTANCE;
    }
}
