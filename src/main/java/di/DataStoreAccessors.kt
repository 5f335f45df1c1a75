@file:JvmName("DataStoreAccessors")

package di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.DataStoresKt

// The same stores under the names used from the package `di`.

fun Context.getInternalDataStore(): DataStore<Preferences> = DataStoresKt.getInternalDataStore(this)

fun Context.getInternalDataStore2(): DataStore<Preferences> = DataStoresKt.getInternalDataStore(this)

/** The bubble's display settings live in the ui store, beside its transparency. */
fun Context.getDataStoreSuspendCompat(): DataStore<Preferences> = DataStoresKt.getUiDataStore(this)
