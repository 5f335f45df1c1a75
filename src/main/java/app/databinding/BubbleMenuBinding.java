/*
 * Wraps a bubble_menu view that already exists rather than inflating one, exposing the app name,
 * traffic text and Wi-Fi switch inside its LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.evsarel.paquetes.R;

/** Binding of bubble_menu, the per-app menu beside the floating bubble. */
public final class BubbleMenuBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView appName;
    public final TextView traffic;
    public final SwitchCompat wifiSwitch;

    private BubbleMenuBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        appName = rootLayout.findViewById(R.id.menu_app_name);
        traffic = rootLayout.findViewById(R.id.menu_traffic);
        wifiSwitch = rootLayout.findViewById(R.id.menu_wifi);
    }

    public static BubbleMenuBinding bind(View root) {
        // Used by BubbleFloatingLayoutBinding for both side menus. The cast fails for a root that
        // is not a LinearLayout, and a null root fails on the first findViewById.
        return new BubbleMenuBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
