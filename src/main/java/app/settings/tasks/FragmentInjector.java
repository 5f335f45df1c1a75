package app.settings.tasks;

public interface FragmentInjector {
    /**
     * Called from ComponentFragment.inject, at most once per fragment because of its injected
     * flag.
     */
    void injectFragment(SimCardFragment simCardFragment);
}
