/*
 * Injection contract through which the fragment component fills SimCardFragment's members.
 */
package app.settings.tasks;

public interface TasksFragmentInjector {
    /**
     * Called from ComponentFragment.inject, at most once per fragment because of its injected
     * flag.
     */
    void injectSimCardFragment(SimCardFragment simCardFragment);
}
