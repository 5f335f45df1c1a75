package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The splash screen's view model: it only registers the splash for the kernel's next screen. */
class StartupViewModel(application: Application) : AndroidViewModel(application)
