package app.datastore

/** The name of a preferences data store. */
class PreferenceStoreKey(@JvmField val name: String)
