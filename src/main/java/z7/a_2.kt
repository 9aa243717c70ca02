package z7

import app.core2.Session
import org.koin.core.context.GlobalContext

/**
 * Global Koin context: [a] is the start lock, [b] the started container. Setting [b] registers its
 * application as Koin's global context, so screens and services resolve from it.
 */
object a_2 {
    @JvmField
    val a = Any()

    private var started: Session? = null

    @JvmStatic
    var b: Session?
        get() = if (GlobalContext.getOrNull() != null) started else null
        set(value) {
            started = value
            if (value != null) GlobalContext.startKoin(value.koinApplication)
        }
}
