/*
 * A no-argument Kotlin function that starts the view model's configuration for a sim card fragment
 * with its parent fragment manager, then returns Unit.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackagesConfigAction extends Lambda<Unit> implements Function0<Unit> {
    public final SimCardFragment fragment;

    public PackagesConfigAction(SimCardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.getViewModel().configure(fragment, fragment.getParentFragmentManager());
        return Unit.INSTANCE;
    }
}
