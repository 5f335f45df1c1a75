package managers

import app.common.model.Configuration
import app.settings.tasks.SettingsTaskFragment
import app.settings.tasks.SimCardFragment
import app.sims.SimManager
import billing.ConfigurationSource
import helpers.SimInfoHelper.SimSlot
import kotlin.coroutines.Continuation
import setup.StatusLauncherFragment

/**
 * The setup steps: the default SIMs (done when both slots have one), the packages of each SIM
 * (done when every SIM has its network) and the licence status (done while the licence or the
 * trial lets the app run).
 */
class PackageSetupManager(
    val simManager: SimManager,
    val packageStore: PackageStore,
    val licenseRepository: LicenseRepository
) : ConfigurationSource {

    @Suppress("UNCHECKED_CAST")
    private fun step(fragment: Class<out app.settings.tasks.BaseFragment>, completed: suspend () -> Boolean) =
        Configuration(true, fragment, completed as (Continuation<Boolean>) -> Any?)

    override fun getConfigurations(): Array<Configuration> = arrayOf(
        step(SettingsTaskFragment::class.java) {
            simManager.getDefaultSimBoth(SimSlot.VOICE) != null && simManager.getDefaultSimBoth(SimSlot.DATA) != null
        },
        step(SimCardFragment::class.java) {
            simManager.createStrategy().getInstalledSims(false).none { it.network == "none" }
        },
        step(StatusLauncherFragment::class.java) {
            licenseRepository.isTrialAvailable().first
        }
    )
}
