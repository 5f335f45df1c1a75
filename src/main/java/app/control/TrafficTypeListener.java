/*
 * Maps the checked button of a traffic-type radio group, matched by view id, to a TrafficType on
 * the selected app: free, international, messaging or national.
 */
package app.control;

import android.widget.RadioGroup;

import com.evsarel.paquetes.R;
import com.evsarel.paquetes.repositories.models.TrafficType;
import com.evsarel.paquetes.ui.applications.AppControlActivity;

import app.purchase.App;

public final class TrafficTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AppControlActivity activity;

    public TrafficTypeListener(final AppControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        App app;
        // Each case reads activity.app afresh and skips the update when it is null; for example,
        // checking traffic_messaging with an app set calls setTrafficType(Messaging).
        switch (checkedId) {
            case R.id.traffic_free:
                app = activity.app;
                if (app != null) {
                    app.setTrafficType(TrafficType.Free);
                }
                break;
            case R.id.traffic_international:
                app = activity.app;
                if (app != null) {
                    app.setTrafficType(TrafficType.International);
                }
                break;
            case R.id.traffic_messaging:
                app = activity.app;
                if (app != null) {
                    app.setTrafficType(TrafficType.Messaging);
                }
                break;
            case R.id.traffic_national:
                app = activity.app;
                if (app != null) {
                    app.setTrafficType(TrafficType.National);
                }
                break;
            // An unmatched id, such as the -1 a RadioGroup reports when its check is cleared,
            // changes no app but still reaches the line that sets changed.
            default:
                break;
        }
        activity.changed = true;
    }
}
