package app.work.constraints

/** The state of the active network (WorkManager's own). */
typealias NetworkState = androidx.work.impl.constraints.NetworkState
