/*
 * Stores the clicked position itself in usageOptions (0 total, 1 received, 2 sent), then sets Unit
 * on the changes LiveData so its observers react to the new option.
 */
package listeners;

import android.content.DialogInterface;

import com.evsarel.paquetes.ui.usage.UsageFragment;
import com.evsarel.paquetes.ui.usage.UsageViewModel;

import kotlin.Unit;

/**
 * Applies the traffic shown by the usage lists, picked in R.array.filter_usage: total, received
 * or sent.
 */
public final class UsageFilterListener implements DialogInterface.OnClickListener {
    public final UsageFragment fragment;

    public UsageFilterListener(UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UsageViewModel model = fragment.viewModel.getValue();
        model.usageOptions = which;
        // setValue must run on the main thread, which a dialog click does.
        model.getChanges().setValue(Unit.INSTANCE);
    }
}
