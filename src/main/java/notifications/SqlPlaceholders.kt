/*
 * One shared, mutable builder slot; it is null until code stores a builder there.
 */
package notifications

import androidx.core.app.NotificationCompat

/** The builder of the test notification (id 1010), kept so replies can be appended to it. */
object SqlPlaceholders {
    @JvmField
    var notificationBuilder: NotificationCompat.Builder? = null
}
