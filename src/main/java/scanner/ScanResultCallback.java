package scanner;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.evsarel.paquetes.ui.packages.PackagesFragment;
import com.evsarel.paquetes.ui.packages.PackagesViewModel;

import app.packages.async.SendUssdCodeLambdaKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dials the USSD code read from a scanned QR code; a cancelled scan gives null and does nothing.
 */
public final class ScanResultCallback implements ActivityResultCallback<String> {
    public final PackagesFragment fragment;

    public ScanResultCallback(PackagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(String code) {
        if (code == null) {
            return;
        }
        PackagesViewModel model = (PackagesViewModel) fragment.viewModel.getValue();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SendUssdCodeLambdaKt.sendUssdCodeLambda(model, code, continuation));
    }
}
