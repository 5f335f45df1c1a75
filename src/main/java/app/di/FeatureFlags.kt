/*
 * Because it is const, bubblesEnabled is inlined into each caller at compile time.
 */
package app.di

/** Switches for parts of the app that can be left out of a build. */
object FeatureFlags {
    const val bubblesEnabled: Boolean = true
}
