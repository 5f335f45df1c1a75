/*
 * Runs the transfer-key step: onCreateView verifies every required child view and builds the
 * binding, then onViewCreated runs two PurchaseViewModel tasks, wires the transfer, cancel and
 * back buttons, and observes the view model's events for the life of the view. The view model is
 * kept in the host activity's ViewModelStore, not the fragment's, so it outlives this fragment.
 * The binding field is the state the callbacks share: set in onCreateView, read in onViewCreated
 * and onPause, and cleared in onDestroy.
 */
package activation.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FragmentCreditTransferBinding;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import coroutines.CoroutineBuilders;

/**
 * Screen for entering a transfer key. Injection goes through HiltCreditTransferFragment, which
 * casts itself to this class.
 */
public final class CreditTransferFragment extends HiltCreditTransferFragment {
    /**
     * Null before onCreateView and after onDestroy; each read below goes through checkNotNull,
     * which throws on null.
     */
    public FragmentCreditTransferBinding binding;
    public final kotlin.Lazy viewModel$delegate;

    public CreditTransferFragment() {
        super();
        final CreditTransferFragment creditTransferFragment = this;
        
        // Only the Lazy is built here, so the activity need not exist yet. The owner and store
        // producers run on the first getValue, where requireActivity throws IllegalStateException
        // if the fragment is not attached. The null factory producer leaves the fragment's default
        // factory in charge.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(creditTransferFragment, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new CreditTransferViewModelStoreProducer(new CreditTransferOwnerProducer(creditTransferFragment)), null);
    }

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) this.viewModel$delegate.getValue();
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The fragment's own getLayoutInflater() is used and the inflater argument is only
        // null-checked. attachToRoot is false because the fragment manager attaches the returned
        // view to its container.
        LayoutInflater layoutInflater2 = getLayoutInflater();
        View inflate = layoutInflater2.inflate(R.layout.fragment_credit_transfer, viewGroup, false);
        // id always holds the ID being checked, so the exception below names the first view missing
        // from the layout.
        int id = R.id.btn_back;
        // Lookups run in alphabetical order of ID name. findChildViewById returns null for an ID
        // not found under the inflated view, which leads to the throw below.
        AppCompatButton btnBack = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_transfer;
                AppCompatButton btnTransfer = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btn_transfer);
                if (btnTransfer != null) {
                    id = R.id.card_view;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.card_view);
                    if (cardView != null) {
                        id = R.id.constraint_waiting_purchase;
                        ConstraintLayout waitingPurchaseLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.constraint_waiting_purchase);
                        if (waitingPurchaseLayout != null) {
                            id = R.id.edit_key_transfer;
                            AppCompatEditText keyInput = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.edit_key_transfer);
                            if (keyInput != null) {
                                id = R.id.header;
                                AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.header);
                                if (header != null) {
                                    id = R.id.header_description;
                                    AppCompatTextView headerDescription = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.header_description);
                                    if (headerDescription != null) {
                                        id = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                        if (progressBar != null) {
                                            // Reached only when all nine lookups found a view. The
                                            // root cast requires a ConstraintLayout at the top of
                                            // the layout, or it throws ClassCastException.
                                            this.binding = new FragmentCreditTransferBinding((ConstraintLayout) inflate, btnBack, btnCancel, btnTransfer, cardView, waitingPurchaseLayout, keyInput, header, headerDescription, progressBar);
                                            Intrinsics.checkNotNull(this.binding);
                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_back and btn_cancel exist but btn_transfer does not, id is
        // R.id.btn_transfer and getResourceName gives its full "package:id/btn_transfer" name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The first task runs to completion, the second is launched in the view model's scope
        PurchaseViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        CoroutineBuilders.runBlocking(new PurchaseBlockingTask(viewModel, null));
        PurchaseViewModel viewModel2 = getViewModel();
        Objects.requireNonNull(viewModel2);
        // viewModelScope is cancelled only when the view model is cleared, and this one lives in
        // the activity's store. The coroutine therefore keeps running past this view, and each
        // onViewCreated launches another one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseLaunchTask(viewModel2, null));
        final FragmentCreditTransferBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.transferButton.setOnClickListener(new PaymentClickListener(binding, this));
        // Cancel and back share one listener class and are told apart only by the int argument: 0
        // for cancel, 1 for back.
        binding.cancelButton.setOnClickListener(new CreditTransferClickListener(this, 0));
        binding.backButton.setOnClickListener(new CreditTransferClickListener(this, 1));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a re-created view does not leave a second live observer on the same events.
        getViewModel().getEvents().observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override 
    public void onPause() {
        super.onPause();
        FragmentCreditTransferBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Each pause makes the waiting-purchase panel visible, and nothing in this class hides it
        // again. onPause runs before onDestroy, so the binding is still set here.
        binding.waitingPurchaseLayout.setVisibility(View.VISIBLE);
    }
}
