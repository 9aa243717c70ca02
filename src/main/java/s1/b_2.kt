package s1

/** DataStore's Preferences under its R8 name. */
typealias b_2 = androidx.datastore.preferences.core.Preferences
