package setup;

import android.os.Bundle;
import android.view.View;

import com.evsarel.paquetes.R;

import app.settings.tasks.BaseFragment;
import helpers.ActionClickListener;

/**
 * Setup step that shows the licence status (ApplicationStatusFragment, through
 * ActionClickListener) and then lets the setup go on.
 */
public final class StatusLauncherFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public StatusLauncherFragment() {
        super(R.layout.fragment_status_launcher);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_check).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.btn_next).setOnClickListener(v -> notifyHost());
    }
}
