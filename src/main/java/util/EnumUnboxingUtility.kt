/*
 * Turns a 1-based enum code into its 0-based ordinal, so 1 gives 0.
 */
package util

/** Enum values passed as ints (1-based), as PackageMonitorReceiver hands the update type. */
object EnumUnboxingUtility {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
