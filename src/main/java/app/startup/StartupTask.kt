/*
 * Single-method contract for work that begins when start is called.
 */
package app.startup

/** Work that starts once its lifecycle reaches STARTED. */
interface StartupTask {
    fun start()
}
