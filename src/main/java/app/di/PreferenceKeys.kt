/*
 * Declares typed keys for the app's preference stores, grouped by the store that holds them. The
 * type parameter of each key fixes which value type reads and writes accept. The name string is
 * what gets written to disk, so renaming a Kotlin property is harmless, while changing a string
 * leaves existing values unread. @JvmField exposes each key to Java callers as a plain static
 * field.
 */
package app.di

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Every key the app reads and writes in its DataStores (see DataStoresKt for the stores).
 */
object PreferenceKeys {
    // settings store ("settings")
    @JvmField val NIGHT_MODE: Preferences.Key<Int> = intPreferencesKey("night_mode")
    @JvmField val FIREWALL_ENABLED: Preferences.Key<Boolean> = booleanPreferencesKey("firewall_enabled")
    /**
     * FILTER and filter_key use different names, so the applications filter and the resume filter
     * are stored apart even if they share a store.
     */
    @JvmField val FILTER: Preferences.Key<String> = stringPreferencesKey("applications_filter")
    @JvmField val NOTIFICATION_CLASS: Preferences.Key<String> = stringPreferencesKey("notification_class")
    @JvmField val SHOW_DATA_ALERTS: Preferences.Key<Boolean> = booleanPreferencesKey("show_data_alerts")
    /**
     * The five alert thresholds are separate int keys, so each one is read, written or removed on
     * its own.
     */
    @JvmField val ALERT_THRESHOLD_1: Preferences.Key<Int> = intPreferencesKey("alert_threshold_1")
    @JvmField val ALERT_THRESHOLD_2: Preferences.Key<Int> = intPreferencesKey("alert_threshold_2")
    @JvmField val ALERT_THRESHOLD_3: Preferences.Key<Int> = intPreferencesKey("alert_threshold_3")
    @JvmField val ALERT_THRESHOLD_4: Preferences.Key<Int> = intPreferencesKey("alert_threshold_4")
    @JvmField val ALERT_THRESHOLD_5: Preferences.Key<Int> = intPreferencesKey("alert_threshold_5")

    // ui store ("settings_ui") and the dashboard's stores
    @JvmField val filter_key: Preferences.Key<String> = stringPreferencesKey("resume_filter")
    @JvmField val BUBBLE_TRANSPARENCY: Preferences.Key<Float> = floatPreferencesKey("bubble_transparency")
    @JvmField val bubbleSize: Preferences.Key<String> = stringPreferencesKey("bubble_size")
    @JvmField val allWay: Preferences.Key<Boolean> = booleanPreferencesKey("bubble_all_way")
    @JvmField val dynamicMode: Preferences.Key<Boolean> = booleanPreferencesKey("firewall_dynamic_mode")

    // internal store ("internal_settings")
    @JvmField val bubbleEnabled: Preferences.Key<Boolean> = booleanPreferencesKey("bubble_enabled")
    @JvmField val BUBBLE_POSITION_X: Preferences.Key<Int> = intPreferencesKey("bubble_position_x")
    @JvmField val BUBBLE_POSITION_Y: Preferences.Key<Int> = intPreferencesKey("bubble_position_y")
    @JvmField val lteEnabled: Preferences.Key<Boolean> = booleanPreferencesKey("lte_enabled")
    /** The default SIMs for calls and for data (slot indices). */
    @JvmField val CALL_SLOT: Preferences.Key<Int> = intPreferencesKey("default_sim")
    @JvmField val DATA_SLOT: Preferences.Key<Int> = intPreferencesKey("second_default_sim")
    @JvmField val TOKEN_KEY: Preferences.Key<String> = stringPreferencesKey("token")
    /**
     * A key never written reads back as null from Preferences, so callers must choose the value to
     * use on a fresh install.
     */
    @JvmField val SETUP_COMPLETED: Preferences.Key<Boolean> = booleanPreferencesKey("setup_completed")
}
