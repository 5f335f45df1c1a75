/*
 * Opens AddDataDialog when a data bag's row is long-pressed, building its arguments from the SIM
 * id held by the adapter's StatsFragment and from the bag's type. The long press is reported as
 * consumed once the dialog is shown.
 */
package app.resume;

import android.os.Bundle;
import android.view.View;

import com.evsarel.paquetes.repositories.models.BytesBag;

import kotlin.jvm.internal.Intrinsics;

public final class DataEditLongClickListener implements View.OnLongClickListener {
    public final UserDataAdapter adapter;
    public final BytesBag userData;

    public DataEditLongClickListener(UserDataAdapter adapter, BytesBag userData) {
        this.adapter = adapter;
        this.userData = userData;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        UserDataAdapter adapter = this.adapter;
        BytesBag userDataBytes = this.userData;
        // Both checks throw if the listener was built with a null adapter or a null bag.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(userDataBytes, "$userDataBytes");
        StatsFragment fragment = adapter.fragment;
        BytesBag.BagType bagType = userDataBytes.type;
        String simId = fragment.simID;
        if (simId != null) {
            Intrinsics.checkNotNullParameter(simId, "simID");
            AddDataDialog addDataDialog = new AddDataDialog();
            Bundle bundle = new Bundle();
            bundle.putString("arg_sim_id", simId);
            // A bag with a type opens the dialog in edit mode and passes the type's enum name. A
            // bag with a null type opens it in add mode with a null type string.
            bundle.putBoolean("arg_is_edit", bagType != null);
            bundle.putString("arg_data_type", bagType == null ? null : bagType.name());
            addDataDialog.setArguments(bundle);
            addDataDialog.show(fragment.getChildFragmentManager(), null);
            return true;
        }
        // Reached only when the fragment's simID is null. This call throws, so the throw after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("simID");
        throw null;
    }
}
