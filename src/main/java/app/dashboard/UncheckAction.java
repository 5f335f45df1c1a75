/*
 * A Function0 that unchecks the held button. CompoundButton notifies its checked-change listener
 * only when the state changes, so an already unchecked button triggers nothing.
 */
package app.dashboard;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UncheckAction extends Lambda implements Function0 {
    public final CompoundButton button;

    public UncheckAction(CompoundButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public Object invoke() {
        this.button.setChecked(false);
        return Unit.INSTANCE;
    }
}
