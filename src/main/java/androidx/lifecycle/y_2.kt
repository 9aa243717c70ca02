package androidx.lifecycle

/** LifecycleRegistry under its short name, for an owner that may be null: null is rejected with IllegalArgumentException. */
open class y_2(owner: LifecycleOwner?) : LifecycleRegistry(requireNotNull(owner) { "LifecycleOwner must not be null" })
