package app.resume;

import androidx.lifecycle.ViewModelKt;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.resume.ResumeFragment;
import com.evsarel.paquetes.ui.resume.ResumeViewModel;

import filter.ResumeFilterListener;
import kotlin.jvm.internal.Intrinsics;
import layouts.ResumeFragmentBinding;
import app.purchase.Sim;
import helpers.SimInfoHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

/** Click handlers of the resume screen, selected by {@code kind}. */
public final class ResumeClickListener implements View.OnClickListener {
    /**
     * Selects the action. 0 refreshes the current SIM in VOICE mode, 1 opens the filter chooser, 2
     * opens an empty add-data dialog, and any other value opens the chart.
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
                ResumeFragment this$0 = this.fragment;
                int classInit = ResumeFragment.classInit;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ResumeViewModel model = this$0.getViewModel();
                Context requireContext = this$0.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                List<Sim> list = this$0.installedSims;
                if (list != null) {
                    ResumeFragmentBinding binding = this$0.binding;
                    Intrinsics.checkNotNull(binding);
                    // The SIM is picked by the pager's current page, so installedSims must follow
                    // the pager's page order. An index past the end of the list throws.
                    Sim sim = list.get(((ViewPager2) binding.pager).getCurrentItem());
                    SimInfoHelper.SimSlot mode = SimInfoHelper.SimSlot.VOICE;
                    FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    ResumeRefreshCallback callback = new ResumeRefreshCallback(this$0);
                    model.getClass();
                    Intrinsics.checkNotNullParameter(sim, "sim");
                    // Launches InvokeOnDefaultSimCoroutine with the pager's SIM and a
                    // ResumeRefreshCallback. When that callback is invoked, it sets the fragment
                    // loading and starts a refresh.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new InvokeOnDefaultSimCoroutine(model, requireContext, sim, mode, parentFragmentManager, callback).invoke(continuation));
                    return;
                }
                // Every branch that needs installedSims throws here while it is still unset.
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
            case 1:
                ResumeFragment this$02 = this.fragment;
                int classInit2 = ResumeFragment.classInit;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(this$02.requireContext());
                builder.setTitle(R.string.dialog_filter_title);
                // The chosen item is handled by ResumeFilterListener on this fragment.
                builder.setItems(R.array.filter_resume, new ResumeFilterListener(this$02));
                builder.show();
                return;
            case 2:
                ResumeFragment this$03 = this.fragment;
                int classInit3 = ResumeFragment.classInit;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                List<Sim> list2 = this$03.installedSims;
                if (list2 != null) {
                    ResumeFragmentBinding binding2 = this$03.binding;
                    Intrinsics.checkNotNull(binding2);
                    String str = list2.get(((ViewPager2) binding2.pager).getCurrentItem()).simId;
                    Intrinsics.checkNotNullParameter(str, "simID");
                    AddDataDialog addDataDialog = new AddDataDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("arg_sim_id", str);
                    // This is always an add: no edit flag and no preset data type, unlike the
                    // long-press path, which passes the row's type.
                    bundle.putBoolean("arg_is_edit", false);
                    bundle.putString("arg_data_type", null);
                    addDataDialog.setArguments(bundle);
                    addDataDialog.show(this$03.getChildFragmentManager(), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
            default:
                ResumeFragment this$04 = this.fragment;
                int classInit4 = ResumeFragment.classInit;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                List<Sim> list3 = this$04.installedSims;
                if (list3 != null) {
                    ResumeFragmentBinding binding3 = this$04.binding;
                    Intrinsics.checkNotNull(binding3);
                    // Here the SIM comes from the selected tab rather than the pager page. With no
                    // tab selected the position is -1, and get throws.
                    String str2 = list3.get(((TabLayout) binding3.tabs).getSelectedTabPosition()).simId;
                    Intrinsics.checkNotNullParameter(str2, "simId");
                    DataTypeDialog chartFragment = new DataTypeDialog();
                    Bundle bundle2 = new Bundle();
                    // data_type stays null, so the chart receives only the SIM id.
                    bundle2.putString("data_type", null);
                    bundle2.putString("sim_id", str2);
                    chartFragment.setArguments(bundle2);
                    chartFragment.show(this$04.getChildFragmentManager(), null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("installedSims");
                throw null;
        }

    }
}
