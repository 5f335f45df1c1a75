package app.dashboard;

import android.widget.CompoundButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UncheckAction extends Lambda implements Function0<Unit> {
    public final CompoundButton button;

    public UncheckAction(CompoundButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public Unit invoke() {
        c();
        return Unit.INSTANCE;
    }

    public Object c() {
        // The change listener fires only if the button was checked.
        this.button.setChecked(false);
        return Unit.INSTANCE;
    }
}
