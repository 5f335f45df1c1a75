/*
 * Zero-argument callback that starts the purchase of one data package for one SIM. Each invoke
 * launches a new PurchasePackageLambda coroutine with the fragment's PackagesViewModel, the
 * package and the SIM.
 */
package app.packages.async;

import kotlin.Unit;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import app.purchase.DataPackage;
import app.purchase.Sim;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DataPackageLaunchAction extends Lambda implements Function0 {
    public final PackageListFragment fragment;
    public final Sim sim;
    public final DataPackage dataPackage;

    public DataPackageLaunchAction(PackageListFragment fragment, Sim sim, DataPackage dataPackage) {
        super(0);
        this.fragment = fragment;
        this.sim = sim;
        this.dataPackage = dataPackage;
    }

    @Override
    public Object invoke() {
        // The coroutine runs in viewModelScope, so the purchase is tied to the view model's
        // lifetime and is cancelled when that view model is cleared.
        PackagesViewModel packagesViewModel = fragment.getViewModel();
        // The fragment itself is handed over as the purchase callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(packagesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasePackageLambda(packagesViewModel, dataPackage, sim, fragment));

        return Unit.INSTANCE;
    }
}
