/*
 * On context availability, injects the held activity's dependencies through its generated
 * component cast to the dashboard injector. The activity must also be a DashboardControlActivity,
 * or the cast throws.
 */
package app.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;

public class ActivityInjectionListener
implements OnContextAvailableListener {
    public final HiltDashboardControlActivity activity;

       public ActivityInjectionListener(HiltDashboardControlActivity activity) {
      this.activity = activity;
    }

       @Override
       public void onContextAvailable(Context context) {
      // The flag is set before injecting, so later callbacks skip injection.
      if (!this.activity.injected) {
           this.activity.injected = true;
           ((DashboardControlActivityInjector) this.activity.generatedComponent())
          .injectDashboardControlActivity((DashboardControlActivity) this.activity);
      }
    }
}
