package app.work.constraints

/** A listener of a tracker of constraint state [T]. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ConstraintListener<T> = constraints.ConstraintListener
