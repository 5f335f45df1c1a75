/*
 * Hosts the purchase flow. It inflates a layout holding a toolbar and a child fragment container,
 * puts TermsAndConditionsFragment in that container when no fragment is there, and observes the
 * activity-scoped PurchaseViewModel's events for the life of the view. The view-model lazy is
 * resolved only in onViewCreated, by which point the fragment is attached and its activity exists.
 */
package activation.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import app.ui.views.PurchaseBinding;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class PurchaseFragment extends HiltPurchaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; it is null outside that span.
     */
    public PurchaseBinding binding;
    public final kotlin.Lazy viewModel$delegate;

    public PurchaseFragment() {
        super();
        final PurchaseFragment purchaseFragment = this;
        
        // The owner producer returns this fragment's activity, so the view model is the one
        // CreditTransferFragment uses too.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(purchaseFragment, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new PurchaseViewModelStoreProducer(new PurchaseFragmentOwnerProducer(purchaseFragment)), null);
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater layoutInflater2 = getLayoutInflater();
        // The root cast below requires the layout's top element to be a LinearLayoutCompat.
        View inflate = layoutInflater2.inflate(R.layout.fragment_purchase2, viewGroup, false);
        // id always holds the ID being checked, so the exception below names the first view missing
        // from the layout.
        int id = R.id.container;
        // container is checked before toolbar, so if both are missing the message names container.
        FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.container);
        if (container != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new PurchaseBinding((LinearLayoutCompat) inflate, container, toolbar);
                LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The child manager is used, not the parent's, so the terms fragment belongs to this
        // fragment and is restored along with it.
        androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // A view made again (rotation, back stack) finds the terms fragment restored in place.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // No tag is given, so the fragment can be found later only by container ID, which is
            // what the check above relies on.
            transaction.add(R.id.container, new TermsAndConditionsFragment(), null);
            // commit() schedules the add rather than running it at once, so the terms fragment
            // cannot be found right after this call.
            transaction.commit();
        }
        ((PurchaseViewModel) this.viewModel$delegate.getValue()).getEvents().observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
