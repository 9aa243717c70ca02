/*
 * Forwards a cancellation signal and its action to CancellationHelper.register, after reading
 * CancellationHelper.level and TaskHost.mode.
 */
package app.work

import android.os.CancellationSignal
import app.cancel.CancellationHelper

object CancelSignalAction : (CancellationSignal?, () -> Unit) -> Unit {
    override fun invoke(
        signal: CancellationSignal?,
        action: () -> Unit
    ) {
        val level = CancellationHelper.level
        val mode = TaskHost.mode
        CancellationHelper.register(signal, action)
    }
}
