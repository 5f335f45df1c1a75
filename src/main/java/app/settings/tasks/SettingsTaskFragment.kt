/*
 * Three empty open subclasses of SimSelectionFragment; none adds or overrides anything, so all
 * behave exactly alike.
 */
package app.settings.tasks

// The SIM defaults screen goes by four names in the code; each is the screen, and the one the
// app creates (SimSlotSettingsFragment) has them all.
open class SimsSettingsFragment : SimSelectionFragment()

open class SettingsTaskFragment : SimsSettingsFragment()

class SimSlotSettingsFragment : SettingsTaskFragment()
