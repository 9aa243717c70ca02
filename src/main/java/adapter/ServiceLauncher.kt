/*
 * Starts a service that is meant to run in the foreground.
 */
package adapter

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service that promotes itself to the foreground (API 26+ start rules). */
object ServiceLauncher {
    @JvmStatic
    fun startForeground(context: Context, intent: Intent) {
        // ContextCompat calls startForegroundService on API 26 and up, and startService on earlier
        // versions.
        ContextCompat.startForegroundService(context, intent)
    }
}
