/*
 * Observes a SIM list and gives each of two spinners an adapter over it the first time a value
 * arrives.
 */
package app.settings.tasks;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Observer;

import app.purchase.Sim;
import java.util.List;

public final class SpinnerBinder implements Observer {
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;

    public SpinnerBinder(AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner) {
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    @Override
    public final void onChanged(Object value) {
        List<Sim> list = (List<Sim>) value;

        // A spinner that already has an adapter is left alone, so later list emissions never
        // replace it.
        if (firstSpinner.getAdapter() == null) {
            firstSpinner.setAdapter(new SimSpinnerAdapter(list));
        }
        if (secondSpinner.getAdapter() == null) {
            secondSpinner.setAdapter(new SimSpinnerAdapter(list));
        }
    }
}
