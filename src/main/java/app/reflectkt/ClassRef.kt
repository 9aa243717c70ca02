package app.reflectkt

/** A Kotlin class used as a lookup key. */
typealias ClassRef = kotlin.reflect.KClass<*>
