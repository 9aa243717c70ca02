/*
 * Wraps NotificationCompat's builder and big-text style so callers can set priority, content
 * intent, style, flags and the small icon through short members. Each setter forwards to the
 * builder at once, while the small icon waits in the plain Notification t until a builds. s_2
 * carries the big text that h attaches as the style, and b limits text length before it reaches
 * the builder.
 */
package C

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

// R8 names of androidx.core classes used to build a notification.

/**
 * NotificationCompat.Builder with the members the code calls under their shrunk names: [h] style,
 * [f] a notification flag, [j] priority, [g] content intent,
 * [t] the notification whose small icon is set directly, and [a] builds.
 */
class u_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    /** The notification fields set directly (its icon is the small icon). */
    @JvmField
    val t = Notification()

    /**
     * Holds the last priority and passes each assignment straight to setPriority; reading it never
     * consults the builder.
     */
    var j: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            setPriority(value)
        }

    var g: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    fun h(style: s_2) = setStyle(style.style)

    /** Sets or clears one Notification flag (FLAG_ONGOING_EVENT, FLAG_ONLY_ALERT_ONCE, FLAG_AUTO_CANCEL). */
    fun f(mask: Int, value: Boolean) {
        // Only these three single flags are mapped; a combined mask such as FLAG_AUTO_CANCEL or
        // FLAG_ONGOING_EVENT equals none of them and throws.
        when (mask) {
            Notification.FLAG_ONGOING_EVENT -> setOngoing(value)
            Notification.FLAG_ONLY_ALERT_ONCE -> setOnlyAlertOnce(value)
            Notification.FLAG_AUTO_CANCEL -> setAutoCancel(value)
            else -> throw IllegalArgumentException("unsupported notification flag $mask")
        }
    }

    fun a(): Notification {
        // Icon 0 means none was set on t, so the builder keeps whatever small icon it already had.
        if (t.icon != 0) setSmallIcon(t.icon)
        return build()
    }

    companion object {
        /** Limits a text to the length a notification keeps. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? = limitCharSequenceLength(text)
    }
}

/** NotificationCompat.BigTextStyle; [f] is its big text. */
class s_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField
    val style = NotificationCompat.BigTextStyle()

    /**
     * Each assignment is pushed into style at once, so the style always holds the latest text.
     */
    var f: CharSequence? = null
        set(value) {
            field = value
            style.bigText(value)
        }
}
