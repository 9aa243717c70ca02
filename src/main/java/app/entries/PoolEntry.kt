package app.entries

/** An entry of a pool with the time it was last used. */
open class PoolEntry(@JvmField var lastUsedNanos: Long)
