package records

/** A record with an optional [payload]. */
open class Record(@JvmField val payload: Any?)
