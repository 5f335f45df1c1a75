/*
 * Carries out the confirming button of a dialog along one of two paths. Kind 0 applies the
 * checkbox's current state to an AppEntry and then runs an optional callback. Kind 1 launches a
 * coroutine on the package list's view-model scope. That coroutine gets the view model, the
 * context, the Sim, the fixed VOICE slot, the parent fragment manager and a
 * DataPackageLaunchAction bound to the fragment, Sim and package.
 */
package helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import app.packages.async.DataPackageLaunchAction;
import app.packages.async.InvokeOnDefaultSimLambda;
import app.packages.async.PackageListFragment;
import app.purchase.DataPackage;
import app.purchase.Sim;
import app.purchase.AppEntry;
import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

/**
 * Dialog button listener with two kinds. Kind 0 is built from (AppEntry, CompoundButton, Function0)
 * and kind 1 from (PackageListFragment, Sim, DataPackage). `view` and `data` hold different types
 * per kind, and `default` handles kind 1. The `which` argument is never read, so every button
 * wired to one instance acts the same.
 */
public final /* synthetic */ class PackageDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors, so it is 0 or 1, and any value other than 0 takes the default
     * branch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    /**
     * An untyped slot: it holds a CompoundButton for kind 0 and a Sim for kind 1.
     */
    public final /* synthetic */ Object view;
    /**
     * Holds the optional Function0 for kind 0 and the DataPackage for kind 1.
     */
    public final /* synthetic */ Object data;

    /**
     * WarningCheckedListener uses this constructor for the positive button of its warning dialog.
     */
    public /* synthetic */ PackageDialogClickListener(AppEntry entry, CompoundButton checkBox, Function0 callback) {
        this.kind = 0;
        this.target = entry;
        this.view = checkBox;
        this.data = callback;
    }

    public /* synthetic */ PackageDialogClickListener(PackageListFragment packageListFragment, Sim sim, DataPackage dataPackage) {
        this.kind = 1;
        this.target = packageListFragment;
        this.view = sim;
        this.data = dataPackage;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object viewObject = this.view;
        Object dataObject = this.data;
        Object targetObject = this.target;
        switch (kind) {
            case 0:
                AppEntry entry = (AppEntry) targetObject;
                CompoundButton checkBox = (CompoundButton) viewObject;
                // Unlike the AppEntry and the checkbox, the callback is not checked, because null
                // is allowed and simply skips the call.
                Function0 callback = (Function0) dataObject;
                Intrinsics.checkNotNullParameter(entry, "$app");
                Intrinsics.checkNotNullParameter(checkBox, "$checkBox");
                // The checkbox is read at click time, not when the dialog was built, so the entry
                // takes whatever state the box shows when the user confirms.
                entry.setActive(checkBox.isChecked());
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                PackageListFragment packageListFragment = (PackageListFragment) targetObject;
                Sim sim = (Sim) viewObject;
                DataPackage dataPackage = (DataPackage) dataObject;
                Intrinsics.checkNotNullParameter(packageListFragment, "this$0");
                Intrinsics.checkNotNullParameter(sim, "$it");
                Intrinsics.checkNotNullParameter(dataPackage, "$dataPackage");
                PackagesViewModel viewModel = packageListFragment.getViewModel();
                Context context = packageListFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The slot is always VOICE here; no other slot is chosen on this path.
                SimInfoHelper.SimSlot simSlot = SimInfoHelper.SimSlot.VOICE;
                FragmentManager parentFragmentManager = packageListFragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                DataPackageLaunchAction dataPackageLaunchAction = new DataPackageLaunchAction(packageListFragment, sim, dataPackage);
                // A null view model throws here, before any coroutine is launched.
                Objects.requireNonNull(viewModel);
                // launch returns at once with DEFAULT start, so onClick finishes while the
                // coroutine is still scheduled or running on the view model's scope.
                BuildersKt.launch(AppUtils.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvokeOnDefaultSimLambda(viewModel, context, sim, simSlot, parentFragmentManager, dataPackageLaunchAction));
                return;
        }
    }
}
