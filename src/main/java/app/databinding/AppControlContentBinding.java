/*
 * Binding for app_control_content. It casts the given root to LinearLayout and looks up the
 * data-allowed switch, the launcher-hidden switch and the traffic-type radio group once, when bind
 * is called.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of app_control_content, the settings part of AppControlActivity. */
public final class AppControlContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwitchCompat dataAllowed;
    public final SwitchCompat launcherHidden;
    public final RadioGroup trafficType;

    private AppControlContentBinding(LinearLayout root) {
        this.root = root;
        dataAllowed = root.findViewById(R.id.data_allowed);
        launcherHidden = root.findViewById(R.id.launcher_hidden);
        trafficType = root.findViewById(R.id.traffic_type);
    }

    public static AppControlContentBinding bind(View root) {
        // Throws ClassCastException if the root is not a LinearLayout. A child id missing from the
        // layout leaves its field null instead of failing.
        return new AppControlContentBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
