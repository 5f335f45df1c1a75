package app.datastore

// The app's preferences are the DataStore library's own types.
typealias Preferences = androidx.datastore.preferences.core.Preferences
typealias MutablePreferences = androidx.datastore.preferences.core.MutablePreferences
