package app.dashboard;

import android.widget.CompoundButton;

public final class UncheckAction extends d8.i_2 implements c8.a_2 {
    public final CompoundButton button;

    public UncheckAction(CompoundButton button) {
        super(0);
        this.button = button;
    }

    @Override
    public Object c() {
        // The change listener fires only if the button was checked.
        this.button.setChecked(false);
        return t7.j_2.a;
    }
}
