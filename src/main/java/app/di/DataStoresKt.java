/*
 * Exposes four named Preferences DataStores as static accessors that take a Context receiver and
 * are backed by Kotlin property delegates. Each accessor null-checks the receiver, then asks its
 * delegate for the store, passing the matching property reference from the delegates array. The
 * library delegate creates the store on first access and returns that same instance afterwards, so
 * every caller of one accessor shares one store.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class DataStoresKt {
	/**
	 * These property references are passed to the delegates' getValue, and each getter must use
	 * its own index: 0 settings, 1 ui, 2 internal, 3 workers.
	 */
	public static final KProperty[] delegates = new KProperty[]{
			new PropertyReference1Impl(DataStoresKt.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new PropertyReference1Impl(DataStoresKt.class, "uiDataStore", "getUiDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new PropertyReference1Impl(DataStoresKt.class, "internalDataStore", "getInternalDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new PropertyReference1Impl(DataStoresKt.class, "workersDataStore", "getWorkersDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)
	};
	/**
	 * Store names must stay distinct, because two active DataStores on one file in a process
	 * throw. A renamed store opens a new file and leaves its old data behind.
	 */
	public static final ReadOnlyProperty<Context, DataStore<Preferences>> settingsDelegate = preferencesDataStore("settings");
	public static final ReadOnlyProperty<Context, DataStore<Preferences>> uiSettingsDelegate = preferencesDataStore("settings_ui");
	public static final ReadOnlyProperty<Context, DataStore<Preferences>> internalSettingsDelegate = preferencesDataStore("internal_settings");
	public static final ReadOnlyProperty<Context, DataStore<Preferences>> workersSettingsDelegate = preferencesDataStore("workers_settings");

	/** The delegate of a named preferences store, with no migrations, on the IO dispatcher. */
	private static ReadOnlyProperty<Context, DataStore<Preferences>> preferencesDataStore(String name) {
		// Passes no corruption handler and an empty migration list, and runs in a scope on the IO
		// dispatcher with a SupervisorJob, so one failing child job does not cancel the store's
		// scope.
		return PreferenceDataStoreDelegateKt.preferencesDataStore(name, null, context -> Collections.emptyList(),
				CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
	}

	/**
	 * The Intrinsics check throws on a null context before the delegate is reached, and
	 * delegates[2] is the internal store's reference.
	 */
	public static final DataStore<Preferences> getInternalDataStore(Context receiver) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
		return (DataStore<Preferences>) internalSettingsDelegate.getValue(receiver, delegates[2]);
	}

	public static final DataStore<Preferences> getSettingsDataStore(Context receiver) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
		return (DataStore<Preferences>) settingsDelegate.getValue(receiver, delegates[0]);
	}

	public static final DataStore<Preferences> getUiDataStore(Context receiver) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
		return (DataStore<Preferences>) uiSettingsDelegate.getValue(receiver, delegates[1]);
	}

	public static final DataStore<Preferences> getWorkersDataStore(Context receiver) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "<this>");
		return (DataStore<Preferences>) workersSettingsDelegate.getValue(receiver, delegates[3]);
	}
}
