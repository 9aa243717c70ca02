package classes

import kotlin.reflect.KClass

/** Class lookups. */
object CursorUtil {
    /** The Java class of a Kotlin class. */
    @JvmStatic
    fun javaClassOf(type: KClass<*>?): Class<*>? = type?.java
}
