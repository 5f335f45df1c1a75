/*
 * Callback an activity implements to hear from its fragments; it takes no arguments.
 */
package app.setup;

/** An activity told by its fragments (BaseFragment.notifyHost) that they are done. */
public interface FragmentHost {
    void onFragmentNotify();
}
