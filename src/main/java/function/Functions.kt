package function

/** A task that produces a value. */
typealias Producer = () -> Any?

/** A task without a result. */
typealias Action = () -> Unit
