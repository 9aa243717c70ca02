package androidx.lifecycle

/** Lifecycle types under their short names (used from Kotlin only). */
typealias w_2 = LifecycleOwner
typealias z_2 = LifecycleOwner
typealias o_2 = Lifecycle.State
typealias n_2 = Lifecycle.Event
typealias p_2 = Lifecycle
typealias S_2 = SavedStateHandle
typealias X_2 = SavedStateViewModelFactory
