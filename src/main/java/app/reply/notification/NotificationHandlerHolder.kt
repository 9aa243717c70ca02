/*
 * Holds the process's one NotificationHandler, created lazily on first use under a lock.
 */
package app.reply.notification

/** The one reply engine of the process. */
object NotificationHandlerHolder {
    @JvmStatic
    val handler: NotificationHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotificationHandler() }
}
