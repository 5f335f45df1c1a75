package app.dashboard;

import android.content.Context;

import com.evsarel.paquetes.ui.dashboard.DashboardControlActivity;

public class ActivityInjectionListener
implements e.b_2 {
    public final InjectableActivity activity;

       public ActivityInjectionListener(InjectableActivity activity) {
      this.activity = activity;
    }

       @Override
       public void a(Context context) {
      // Runs at most once because the flag is set first; the cast requires the activity to be a
      // DashboardControlActivity.
      if (!this.activity.injected) {
           this.activity.injected = true;
           ((ControlActivityInjector) this.activity.generatedComponent())
          .injectActivity((DashboardControlActivity) this.activity);
      }
    }
}
