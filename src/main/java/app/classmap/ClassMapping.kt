package app.classmap

import kotlin.reflect.KClass

/** Class lookups. */
object ClassMapping {
    @JvmStatic
    fun javaClassOf(type: KClass<*>): Class<*> = type.java
}
