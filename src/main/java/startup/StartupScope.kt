/*
 * Creates a KoinApplication and wraps it in a Session at construction, so both exist before any
 * configuration runs; allowOverride starts out true.
 */
package startup

import app.core2.Session
import org.koin.core.KoinApplication

/**
 * The application's Koin start: holds a real [KoinApplication] and its [session] (the Koin
 * container), configured by the app declaration before it is registered globally.
 */
open class StartupScope {
    val koinApplication: KoinApplication = KoinApplication.init()
    val session: Session = Session(koinApplication)

    /** Whether the app modules may override definitions of earlier modules. */
    var allowOverride: Boolean = true
}
