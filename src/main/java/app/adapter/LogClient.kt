/*
 * Sends billing records through a transport unless sending is disabled.
 */
package app.adapter

import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.gms.internal.play_billing.zzji

/** Sends billing log records through the data transport, unless setting it up failed. */
class LogClient {
    @JvmField
    var transport: Transport<zzji>? = null

    @JvmField
    var disabled: Boolean = false

    fun log(record: zzji) {
        // The disabled flag is checked first, and a null transport also drops records silently.
        if (disabled) return
        transport?.send(Event.ofData(record))
    }
}
