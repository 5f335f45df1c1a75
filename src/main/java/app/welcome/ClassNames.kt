/*
 * The key is the class's full name, so renaming the class changes it.
 */
package app.welcome

/** Keys of the welcome screens' "has run" flags. */
object ClassNames {
    @JvmStatic
    fun keyOf(activity: Class<*>): String = activity.name
}
