package app.cache

/** An object that can be handed back to a pool for reuse. */
interface PooledObject
