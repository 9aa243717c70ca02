/*
 * Creates notification channels at default importance and changes them in place: applyMuteSettings
 * removes sound and vibration, and applyQuietSettings lowers importance and hides the badge. Both
 * only matter before the channel is handed to NotificationManager, because the platform keeps the
 * user-facing settings of a channel that already exists.
 */
package app.adapter

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the app's notification channels (API 26+). */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {

    @JvmStatic
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)

    /** No sound and no vibration. */
    @JvmStatic
    fun applyMuteSettings(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
        channel.vibrationPattern = null
    }

    /** Low importance: shown without interrupting, no badge. */
    @JvmStatic
    fun applyQuietSettings(channel: NotificationChannel) {
        channel.importance = NotificationManager.IMPORTANCE_LOW
        channel.setShowBadge(false)
    }
}
