package work

/** WorkManager's configuration under the name CallbackDispatcher kind 10 uses. */
typealias Configuration = androidx.work.Configuration
