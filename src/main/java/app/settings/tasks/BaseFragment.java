package app.settings.tasks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.setup.FragmentHost;

/**
 * Base for fragments that report back to their activity; it has no state of its own.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Notifies the hosting activity, if it listens for it.
     */
    public void notifyHost() {
        FragmentActivity activity = getActivity();
        // Does nothing while detached, or when the activity does not implement FragmentHost.
        if (activity != null && (activity instanceof FragmentHost)) {
            ((FragmentHost) activity).onFragmentNotify();
        }
    }

    /**
     * Ends this screen: an activity that is a FragmentHost is told, any other one is finished.
     */
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentHost) {
            notifyHost();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
