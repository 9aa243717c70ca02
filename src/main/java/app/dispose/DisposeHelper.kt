/*
 * A static entry point that stops an Emitter by disposing it.
 */
package app.dispose

import app.emit.Emitter

object DisposeHelper {
    /** Ends the emitter: later items are dropped. */
    @JvmStatic
    fun dispose(emitter: Emitter<*>) {
        emitter.dispose()
    }
}
