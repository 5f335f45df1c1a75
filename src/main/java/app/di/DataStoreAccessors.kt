/*
 * Kotlin-facing names for the settings, ui and internal DataStores. Every function and property
 * delegates to DataStoresKt, so all callers share the stores it creates.
 */
@file:JvmName("DataStoreAccessors")

package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

// The names the Kotlin callers use for the stores of DataStoresKt.

fun getSettingsDataStore(context: Context): DataStore<Preferences> = DataStoresKt.getSettingsDataStore(context)

fun getUiDataStore(context: Context): DataStore<Preferences> = DataStoresKt.getUiDataStore(context)

fun Context.getInternalDataStore(): DataStore<Preferences> = DataStoresKt.getInternalDataStore(this)

val Context.internalDataStore: DataStore<Preferences>
    /**
     * Without these JvmName overrides, the getters would compile to getInternalDataStore(Context)
     * and the like, clashing with the functions above that have the same JVM signature.
     */
    @JvmName("internalDataStoreOf") get() = DataStoresKt.getInternalDataStore(this)

val Context.settingsDataStore: DataStore<Preferences>
    @JvmName("settingsDataStoreOf") get() = DataStoresKt.getSettingsDataStore(this)

/** The bubble's display settings live in the ui store, beside its transparency. */
val Context.uiDataStore: DataStore<Preferences>
    @JvmName("uiDataStoreOf") get() = DataStoresKt.getUiDataStore(this)
