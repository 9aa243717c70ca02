/*
 * When run on a definition module, registers the given application there as a singleton that is
 * also bound to Context.
 */
package lambdas

import android.app.Application
import android.content.Context
import modules.DefinitionModule
import org.koin.dsl.bind

/**
 * Declaration lambdas of the Koin start. Kind 3 declares the application as the Android
 * Context/Application of the container (Koin's androidContext).
 */
class ContextDeclarer(val target: Any, val kind: Int) : Function1<DefinitionModule, Unit> {
    override fun invoke(p1: DefinitionModule) {
        // target must be an Application, or this cast throws ClassCastException before anything is
        // registered.
        val app = target as Application
        p1.module.single<Application> { app } bind Context::class
    }
}
