package setup;

import app.settings.tasks.BaseFragment;
import app.setup.FragmentHost;

/** The setup screen as its steps see it: a finished step asks for the next one. */
public interface SetupHost extends FragmentHost {
    void onNextRequested();

    void showFragment(BaseFragment fragment);

    @Override
    default void onFragmentNotify() {
        onNextRequested();
    }
}
