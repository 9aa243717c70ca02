/*
 * Resolves instances by Kotlin class from the wrapped Koin scope, with no qualifier or parameters;
 * Koin throws when nothing matches.
 */
package app.scope

import kotlin.reflect.KClass
import org.koin.core.scope.Scope

/** Looks instances up in a Koin [scope]. */
class ScopeRegistry(@JvmField val scope: Scope) {
    companion object {
        @JvmStatic
        fun resolveInstance(registry: ScopeRegistry, type: KClass<*>): Any? = registry.scope.get(type, null, null)
    }
}
