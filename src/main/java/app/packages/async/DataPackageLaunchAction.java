package app.packages.async;

import kotlin.Unit;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import java.util.Objects;

import app.purchase.DataPackage;
import app.purchase.Sim;
import kotlin.jvm.internal.Intrinsics;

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
        PackagesViewModel packagesViewModel = fragment.getPackagesViewModel();
        Sim sim = this.sim;
        DataPackage dataPackage = this.dataPackage;
        PackageListFragment fragment = this.fragment;
        // A null view model throws here, before the purchase starts. The fragment itself is then
        // handed over as the purchase callback.
        Objects.requireNonNull(packagesViewModel);
        Intrinsics.checkNotNullParameter(sim, "sim");
        Intrinsics.checkNotNullParameter(dataPackage, "dataPackage");
        Intrinsics.checkNotNullParameter(fragment, "callback");
        BuildersKt.launch(ViewModelKt.getViewModelScope(packagesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasePackageLambda(packagesViewModel, dataPackage, sim, fragment, null));

        return Unit.INSTANCE;
    }
}
