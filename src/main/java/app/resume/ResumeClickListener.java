/*
 * Handles the resume screen's clicks in one class whose kind picks the action. Kind 0 launches
 * InvokeOnDefaultSimCoroutine in VOICE mode for the current SIM, 1 shows the filter dialog, 2
 * opens AddDataDialog in add mode, and any other value opens DataTypeDialog. Kinds 0 and 2 pick
 * the SIM from installedSims by the pager's current page, while the default branch uses the
 * selected tab position. Kind 0 also passes a ResumeRefreshCallback, which marks the fragment
 * loading and launches ResumeRefreshCoroutine when it is invoked.
 */
package app.resume;

import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import filter.ResumeFilterListener;
import kotlin.jvm.internal.Intrinsics;
import layouts.FragmentResumeBinding;
import app.purchase.Sim;
import helpers.SimInfoHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/** Click handlers of the resume screen, selected by {@code kind}. */
public final class ResumeClickListener implements View.OnClickListener {
    /**
     * Set once per instance. Values above 2 and all negative values fall to the default branch.
     */
    public final int kind;
    public final ResumeFragment fragment;

    public ResumeClickListener(ResumeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ResumeViewModel model = fragment.getViewModel();
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                List<Sim> list = fragment.installedSims;
                // A null installedSims ends in UninitializedPropertyAccessException below rather
                // than a NullPointerException.
                if (list != null) {
                    FragmentResumeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The pager page is used as an index into installedSims, so the pages must
                    // follow the list order; for example, page 1 selects the second SIM. A page
                    // past the end of the list throws IndexOutOfBoundsException.
                    Sim sim = list.get(binding.pager.getCurrentItem());
                    SimInfoHelper.SimSlot mode = SimInfoHelper.SimSlot.VOICE;
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    // The callback captures the fragment. If it is invoked, it sets the loading
                    // state and starts ResumeRefreshCoroutine on the same view model.
                    ResumeRefreshCallback callback = new ResumeRefreshCallback(fragment);
                    // Calling getClass here only forces a NullPointerException when the view model
                    // is null.
                    model.getClass();
                    Intrinsics.checkNotNullParameter(sim, "sim");
                    // Launched in the view model's scope, so the work belongs to the view model
                    // rather than to the click. The handler returns at once without waiting for
                    // it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new InvokeOnDefaultSimCoroutine(model, requireContext, sim, mode, parentFragmentManager, callback).invoke(continuation));
                    return;
                }
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.dialog_filter_title);
                // setItems hands ResumeFilterListener the index of the item chosen from the
                // filter_resume array.
                builder.setItems(R.array.filter_resume, new ResumeFilterListener(fragment));
                builder.show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<Sim> list2 = fragment.installedSims;
                if (list2 != null) {
                    FragmentResumeBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // Uses the same page-to-index rule as kind 0. The SIM id must be non-null, or
                    // the next check throws.
                    String simId = list2.get(binding2.pager.getCurrentItem()).simId;
                    Intrinsics.checkNotNullParameter(simId, "simID");
                    AddDataDialog addDataDialog = new AddDataDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_sim_id", simId);
                    // Add mode with no preset type, unlike the long-press path in
                    // DataEditLongClickListener, which passes the bag's type.
                    bundle.putBoolean("arg_is_edit", false);
                    bundle.putString("arg_data_type", null);
                    addDataDialog.setArguments(bundle);
                    addDataDialog.show(fragment.getChildFragmentManager(), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<Sim> list3 = fragment.installedSims;
                if (list3 != null) {
                    FragmentResumeBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    // This branch indexes by the selected tab instead of the pager page.
                    // getSelectedTabPosition returns -1 when no tab is selected, which makes get
                    // throw.
                    String tabSimId = list3.get(binding3.tabs.getSelectedTabPosition()).simId;
                    Intrinsics.checkNotNullParameter(tabSimId, "simId");
                    DataTypeDialog chartFragment = new DataTypeDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("data_type", null);
                    bundle2.putString("sim_id", tabSimId);
                    chartFragment.setArguments(bundle2);
                    chartFragment.show(fragment.getChildFragmentManager(), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
        }

    }
}
