package app.core2

import app.autoreply.rulestore.DaoHolder
import modules.DefinitionModule
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import java.util.concurrent.ConcurrentHashMap

/** The Koin container of a started application (see startup.StartupScope). */
class Session(val koinApplication: KoinApplication) {

    /** The app's Koin logger (an app.logging.AbstractLogger). */
    var logger: Any? = null

    /** Loads Koin modules; a [DefinitionModule] is loaded as the Koin module it declares into. */
    fun loadModules(modules: List<*>, allowOverride: Boolean) {
        val list = modules.map { if (it is DefinitionModule) it.module else it as Module }
        koinApplication.koin.loadModules(list, allowOverride)
    }

    /** A snapshot of the definitions registered so far (keys to instance factories). */
    @OptIn(KoinInternalApi::class)
    val registry: DaoHolder
        get() {
            val holder = DaoHolder(this)
            @Suppress("UNCHECKED_CAST")
            (holder.first as ConcurrentHashMap<Any, Any>).putAll(koinApplication.koin.instanceRegistry.instances)
            return holder
        }

    /** Creates the definitions marked createdAtStart. */
    fun a() {
        koinApplication.createEagerInstances()
    }
}
