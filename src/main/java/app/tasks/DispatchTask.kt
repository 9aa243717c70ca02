/*
 * run checks connection.isReady() at the moment it runs, then passes 0 to completer.zzb when ready
 * and -1 otherwise.
 */
package app.tasks

import app.adapter.BillingConnection
import com.google.android.gms.internal.play_billing.zzp

/** Runs a billing operation once the connection is back, completing [completer] with its code. */
class DispatchTask(val kind: Int, val connection: BillingConnection, val completer: zzp) : Runnable {
    override fun run() {
        completer.zzb(if (connection.isReady()) 0 else -1)
    }
}
