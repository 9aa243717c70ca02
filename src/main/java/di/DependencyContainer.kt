/*
 * Gives access to the root scope of a started Koin.
 */
package di

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** A started Koin container; [registry] resolves definitions. */
class DependencyContainer(val koin: Koin) {
    /**
     * The root scope is read from the registry on each access; the opt-in is needed because
     * scopeRegistry is internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    val registry: Scope get() = koin.scopeRegistry.rootScope
}
