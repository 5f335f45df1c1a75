@file:JvmName("DataStoreAccessors")

package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.DataStoresKt

val Context.settingsDataStore: DataStore<Preferences> get() = DataStoresKt.getSettingsDataStore(this)
