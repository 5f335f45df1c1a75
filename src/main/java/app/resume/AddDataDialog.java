package app.resume;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.BytesBag;
import com.evsarel.paquetes.ui.resume.EditUserDataBytesViewModel;

import activation.async.EventsObserver;
import app.common.model.DataSize;
import app.databinding.FirewallBinding;
import app.purchase.UserPackage;
import app.ui.history.FragmentProducer;
import app.ui.history.ViewModelStoreProducer;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;

import java.text.DateFormat;
import java.util.Date;

/**
 * Bottom sheet that adds a bag to a SIM or edits one: remaining and initial bytes and the expiry
 * date. Arguments: "arg_sim_id", "arg_is_edit" and, when editing, "arg_data_type".
 */
public final class AddDataDialog extends HiltAddDataDialog {
    public static final int DEFAULT_MODE = 0;
    /** Set by EventsObserver once the package list has filled the dialog. */
    public boolean initialized;
    /** TRUE when editing the bag of the given type. */
    public Boolean isEdit;
    public BytesBag.BagType type;
    public FirewallBinding binding;
    /** Expiry picked in the date dialog; null keeps the bag's own. */
    public Long expiredTime;
    public final Lazy<EditUserDataBytesViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(EditUserDataBytesViewModel.class), new ViewModelStoreProducer(new FragmentProducer(this)), null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        isEdit = arguments.getBoolean("arg_is_edit");
        String dataType = arguments.getString("arg_data_type");
        type = dataType == null ? null : BytesBag.BagType.valueOf(dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new FirewallBinding(inflater.inflate(R.layout.dialog_add_data, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized = false;
        String simId = requireArguments().getString("arg_sim_id");
        FlowLiveDataConversions.asLiveData(viewModel.getValue().userData.flowBySimId(simId), Dispatchers.getIO())
                .observe(getViewLifecycleOwner(), new EventsObserver(this));
    }

    /** Shows the chosen bag's values in the inputs. */
    public final void onPackageSelected(UserPackage userPackage) {
        DataSize.DataValue bytes = new DataSize(userPackage.bytes).convert(null);
        binding.bytesInput.setText(String.valueOf(bytes.value));
        binding.bytesUnitSpinner.setSelection(bytes.dataUnit.ordinal());
        DataSize.DataValue initial = new DataSize(userPackage.initialBytes).convert(null);
        binding.initialBytesInput.setText(String.valueOf(initial.value));
        binding.initialBytesUnitSpinner.setSelection(initial.dataUnit.ordinal());
        expiredTime = null;
        showExpiry(userPackage.expiry);
    }

    public final void showExpiry(long time) {
        binding.cancelButton.setText(time == 0L ? getString(R.string.add_data_expiry)
                : DateFormat.getDateInstance().format(new Date(time)));
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
