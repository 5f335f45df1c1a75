package app.di;

import android.content.Context;

public final class DataStoresKt {
	/**
	 * The getters read these by index (0 settings, 1 ui, 2 internal, 3 workers), so entries must
	 * keep their positions.
	 */
	public static final j8.g_2[] delegates = new j8.g_2[]{
			new d8.o_2(DataStoresKt.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new d8.o_2(DataStoresKt.class, "uiDataStore", "getUiDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new d8.o_2(DataStoresKt.class, "internalDataStore", "getInternalDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1), new d8.o_2(DataStoresKt.class, "workersDataStore", "getWorkersDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)
	};
	/**
	 * Each store is identified by its name string; all four delegates share the same remaining
	 * arguments.
	 */
	public static final f8.b_2 settingsDelegate = a1.a_2.a("settings", null, null, 14);
	public static final f8.b_2 uiSettingsDelegate = a1.a_2.a("settings_ui", null, null, 14);
	public static final f8.b_2 internalSettingsDelegate = a1.a_2.a("internal_settings", null, null, 14);
	public static final f8.b_2 workersSettingsDelegate = a1.a_2.a("workers_settings", null, null, 14);

	public static final y0.i_2<b1.d_2> getInternalDataStore(Context receiver) {
		l9.v_2.e(receiver, "<this>");
		return (y0.i_2<b1.d_2>) internalSettingsDelegate.a(receiver, delegates[2]);
	}

	public static final y0.i_2<b1.d_2> getSettingsDataStore(Context receiver) {
		l9.v_2.e(receiver, "<this>");
		return (y0.i_2<b1.d_2>) ((a1.c_2) settingsDelegate).a(receiver, delegates[0]);
	}

	public static final y0.i_2<b1.d_2> getUiDataStore(Context receiver) {
		l9.v_2.e(receiver, "<this>");
		return (y0.i_2<b1.d_2>) ((a1.c_2) uiSettingsDelegate).a(receiver, delegates[1]);
	}

	public static final y0.i_2<b1.d_2> getWorkersDataStore(Context receiver) {
		l9.v_2.e(receiver, "<this>");
		return (y0.i_2<b1.d_2>) ((a1.c_2) workersSettingsDelegate).a(receiver, delegates[3]);
	}
}
