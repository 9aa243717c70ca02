package reflect

/** A Kotlin class used as a cache key. */
typealias KeyType = kotlin.reflect.KClass<*>
