package x1

import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

// R8 names of WorkManager's utility classes (androidx.work.impl.utils).

/** NetworkRequestCompat: [a] is the wrapped android.net.NetworkRequest, or null. */
class f_2(@JvmField val a: Any?)

/** Builds network requests from stored capabilities and transport types. */
object g_2 {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun c(capabilities: IntArray, transports: IntArray): f_2 {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) {
            try {
                builder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                // Unknown on this API level; left out, as WorkManager does.
            }
        }
        for (transport in transports) builder.addTransportType(transport)
        return f_2(builder.build())
    }
}
