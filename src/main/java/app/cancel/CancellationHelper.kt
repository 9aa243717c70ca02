/*
 * Connects an Android CancellationSignal to a Kotlin action.
 */
package app.cancel

import android.os.CancellationSignal

/** Runs an action when a cancellation signal fires. */
object CancellationHelper {
    /** The API level the platform cancellation signal is used from. */
    @JvmField
    val level = 16

    /** Makes [signal] run [action] once it is cancelled; a null signal registers nothing. */
    @JvmStatic
    fun register(signal: CancellationSignal?, action: () -> Unit) {
        // The platform calls the listener when cancel is called, or at once if the signal is
        // already cancelled.
        signal?.setOnCancelListener { action() }
    }
}
