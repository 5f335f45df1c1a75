package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeFragment;

/**
 * Implementations receive the ResumeFragment they act on through bindFragment.
 */
public interface FragmentBinder {
    void injectResumeFragment(ResumeFragment fragment);
}
