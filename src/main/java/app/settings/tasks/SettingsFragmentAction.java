/*
 * A no-argument Kotlin function that, when invoked, notifies the sim selection fragment's hosting
 * activity through notifyHost and returns Unit.
 */
package app.settings.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final SimSelectionFragment fragment;

    public SettingsFragmentAction(SimSelectionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.notifyHost();
        return Unit.INSTANCE;
    }
}
