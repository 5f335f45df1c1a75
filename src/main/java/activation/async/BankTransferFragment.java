/*
 * Shows the bank-transfer payment screen. It inflates the layout, binds each view by hand and
 * throws if one is missing, then fills the instructions and card-number text from the purchase
 * view model and wires the buttons to click listeners. When the view is created, it first clears
 * the purchase state synchronously, then launches the bank-state task and observes purchase-state
 * events through the view lifecycle. The view model comes from a lazy built in the constructor and
 * scoped to this fragment's own ViewModelStore. The binding lives from onCreateView until
 * onDestroy, and onPause uses it to show the waiting overlay.
 */
package activation.async;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FragmentBankaryTransferBinding;
import app.util.AppUtils;
import coroutines.CoroutineBuilders;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.model.IdentifierInfo;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.ui.activation.PurchaseViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BankTransferFragment extends BankTransferFragmentBase {

    /**
     * Set in onCreateView only after every required view is found, read in onPause and
     * onViewCreated, and reset to null in onDestroy.
     */
    public FragmentBankaryTransferBinding binding;

    /**
     * Lazy holder for the view model; the view model is created only when getViewModel first calls
     * getValue.
     */
    public final Lazy viewModel$delegate;

    public BankTransferFragment() {
        // The owner producer returns this fragment and the store producer asks that owner for its
        // ViewModelStore, so the view model is scoped to this fragment; the null factory producer
        // makes the lazy use the fragment's default factory.
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseViewModel.class), new ViewModelStoreProducer(ownerProducer), null);
    }

    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = getLayoutInflater().inflate(R.layout.fragment_bankary_transfer, container, false);
        // Each lookup first stores its view ID in id, so when one returns null the nested checks
        // fall through with id still naming that view, and the exception reports it; for example a
        // missing card_view yields a message ending in the card_view resource name.
        int id = R.id.btn_back;
        AppCompatButton btnBack = (AppCompatButton) AppUtils.findDescendantView(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) AppUtils.findDescendantView(rootView, R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_copy_to_clipboard;
                AppCompatButton btnCopyToClipboard = (AppCompatButton) AppUtils.findDescendantView(rootView, R.id.btn_copy_to_clipboard);
                if (btnCopyToClipboard != null) {
                    id = R.id.btn_open_transfermovil;
                    AppCompatButton btnOpenTransfermovil = (AppCompatButton) AppUtils.findDescendantView(rootView, R.id.btn_open_transfermovil);
                    if (btnOpenTransfermovil != null) {
                        id = R.id.card_number;
                        AppCompatTextView cardNumber = (AppCompatTextView) AppUtils.findDescendantView(rootView, R.id.card_number);
                        if (cardNumber != null) {
                            id = R.id.card_view;
                            CardView cardView = (CardView) AppUtils.findDescendantView(rootView, R.id.card_view);
                            if (cardView != null) {
                                id = R.id.constraint_waiting_purchase;
                                ConstraintLayout waitingPurchase = (ConstraintLayout) AppUtils.findDescendantView(rootView, R.id.constraint_waiting_purchase);
                                if (waitingPurchase != null) {
                                    id = R.id.header;
                                    AppCompatTextView tvTransferHeader = (AppCompatTextView) AppUtils.findDescendantView(rootView, R.id.header);
                                    if (tvTransferHeader != null) {
                                        id = R.id.header_description;
                                        AppCompatTextView tvTransferInformation = (AppCompatTextView) AppUtils.findDescendantView(rootView, R.id.header_description);
                                        if (tvTransferInformation != null) {
                                            id = R.id.progress_bar;
                                            ProgressBar pbVerifyTransaction = (ProgressBar) AppUtils.findDescendantView(rootView, R.id.progress_bar);
                                            if (pbVerifyTransaction != null) {
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                binding = new FragmentBankaryTransferBinding(constraintLayout, btnBack, btnCancel, btnCopyToClipboard, btnOpenTransfermovil, cardNumber, cardView, waitingPurchase, tvTransferHeader, tvTransferInformation, pbVerifyTransaction);
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // package:type/entry name for the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentBankaryTransferBinding binding = this.binding;
        // The waiting-purchase overlay is made visible every time the fragment pauses, for example
        // while another app is in front, so it is already showing when the fragment resumes.
        binding.waitingPurchase.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PurchaseViewModel viewModel = getViewModel();
        // runBlocking returns only after the clear task finishes, so the state is cleared before
        // the bank-state task is launched and before the observer is attached; the calling thread
        // waits until then.
        CoroutineBuilders.runBlocking(new ClearStateTask(viewModel, null));

        PurchaseViewModel viewModel1 = getViewModel();
        // Runs in the scope AppUtils.getViewModelScope gives for the view model; launch returns at
        // once without waiting for the task.
        BuildersKt.launch(AppUtils.getViewModelScope(viewModel1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BankStateTask(viewModel1, null));

        FragmentBankaryTransferBinding binding = this.binding;

        // price shown in the instructions, 30.00 MN when there is no purchase info
        TextView tvTransferInformation = binding.instructions;
        IdentifierInfo info = this.getViewModel().identifierInfo;
        // With purchase info the price is followed by ".00 MN", so a price of 25 shows as "25.00
        // MN".
        tvTransferInformation.setText(getString(R.string.transfermovil_instruccions, info == null ? "30.00 MN" : info.getPaymentData().getPrice() + ".00 MN"));

        TextView tvCardNumber = binding.cardNumber;
        IdentifierInfo cardInfo = this.getViewModel().identifierInfo;
        // Without purchase info the format argument for the card number is null.
        tvCardNumber.setText(getString(R.string.debit_card_number, cardInfo != null ? cardInfo.getPaymentData().getCardNumber() : null));

        // copy card-number to clipboard.
        binding.btnCopyToClipboard.setOnClickListener(new BankTransferClickListener(this, 0));
        // listener for opening transfermovil.
        binding.btnOpenTransfermovil.setOnClickListener(new PaymentClickListener(this, binding));
        // listener for the cancel button.
        binding.btnCancel.setOnClickListener(new BankTransferClickListener(this, 1));
        // listener for going back to the purchase mode selection.
        binding.btnBack.setOnClickListener(new BankTransferClickListener(this, 2));

        // observed with the view's lifecycle
        getViewModel().getPurchaseState().observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the views when the fragment itself is destroyed.
        binding = null;
    }

}
