/*
 * Builds the string key Koin indexes a type under within a scope, always with a null definition
 * qualifier.
 */
package keys

import kotlin.reflect.KClass
import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier

/** Koin's index keys: [keyFor] is the key of a type (without qualifier) in a scope. */
object MappingKeys {
    @JvmStatic
    fun keyFor(type: KClass<*>, scopeQualifier: Qualifier): String = indexKey(type, null, scopeQualifier)
}
