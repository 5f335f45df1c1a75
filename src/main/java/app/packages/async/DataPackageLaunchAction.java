package app.packages.async;

import kotlin.Unit;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import java.util.Objects;

import app.purchase.DataPackage;
import app.purchase.Sim;
import l9.v_2;

public final class DataPackageLaunchAction extends d8.i_2 implements c8.a_2 {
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
    public Object c() {
        PackagesViewModel packagesViewModel = fragment.getPackagesViewModel();
        Sim sim = this.sim;
        DataPackage dataPackage = this.dataPackage;
        PackageListFragment fragment = this.fragment;
        // A null view model throws here, before the purchase starts. The fragment itself is then
        // handed over as the purchase callback.
        Objects.requireNonNull(packagesViewModel);
        v_2.e(sim, "sim");
        v_2.e(dataPackage, "dataPackage");
        v_2.e(fragment, "callback");
        k8.d_2.g(h.a_2.k(packagesViewModel), null, null, new PurchasePackageLambda(packagesViewModel, dataPackage, sim, fragment, null), 3, null);

        return Unit.INSTANCE;
    }
}
