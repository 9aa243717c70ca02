/*
 * Each instance creates its own fresh, empty Koin module.
 */
package modules

import org.koin.core.module.Module

/** A Koin module filled by a declaration lambda (see lambdas.ContextDeclarer). */
class DefinitionModule {
    val module: Module = Module()
}
