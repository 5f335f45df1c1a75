/*
 * Declares the method Hilt's generated component implements to inject ResumeFragment.
 * HiltResumeFragment.inject calls it.
 */
package app.resume;

import com.evsarel.paquetes.ui.resume.ResumeFragment;

/**
 * Hilt entry point that injects ResumeFragment. HiltResumeFragment casts its component to this.
 */
public interface ResumeFragmentInjector {
    void injectResumeFragment(ResumeFragment fragment);
}
