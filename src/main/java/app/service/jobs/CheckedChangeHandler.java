/*
 * One listener class serves two owners, chosen by the constructor. Kind 0 holds the bubble service
 * and launches a ValuesMenuJob with the new checked state in the service's coroutine scope. Kind 1
 * holds the dashboard view model and launches WriteChangesCoroutine in the view model's scope. In
 * both cases onCheckedChanged returns at once and the work runs in the launched coroutine.
 */
package app.service.jobs;

import android.widget.CompoundButton;

import androidx.datastore.preferences.core.Preferences;

import app.di.PreferenceKeys;
import app.dashboard.WriteChangesCoroutine;
import com.evsarel.paquetes.services.BubbleFloatingService;
import com.evsarel.paquetes.ui.dashboard.DashboardViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CheckedChangeHandler implements android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * 0 for the bubble service and 1 for the dashboard; onCheckedChanged casts target by this
     * value, so the two must match.
     */
    public final int kind;
    public final Object target;

 public CheckedChangeHandler(BubbleFloatingService bubbleFloatingService) {
  this.kind = 0;
  this.target = bubbleFloatingService;
 }

    public CheckedChangeHandler(DashboardViewModel dashboardViewModel) {
        this.kind = 1;
            this.target = dashboardViewModel;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch ( this.kind ) {
            case 0:
                BubbleFloatingService bubbleFloatingService = (BubbleFloatingService) this.target;
                Intrinsics.checkNotNullParameter(bubbleFloatingService, "this$0");

              // The checked state is passed into the job, so the coroutine uses the value from
              // this event even if the switch changes again.
              ValuesMenuJob valuesMenuJob = new ValuesMenuJob(bubbleFloatingService, isChecked);
                 BuildersKt.launch(bubbleFloatingService, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, valuesMenuJob);


                return;
            // Any kind other than 0 lands here; only the two constructors set kind, and the one
            // that stores the view model sets it to 1.
            default:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                Preferences.Key<Boolean> dynamicModeKey = PreferenceKeys.dynamicMode;
                // The checked state is written under dynamicMode from the view model's
                // scope.
                WriteChangesCoroutine writeChangesCoroutine = new WriteChangesCoroutine(dashboardViewModel, dynamicModeKey, isChecked, null);
               BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, writeChangesCoroutine);

                return;
        }

    }
}
