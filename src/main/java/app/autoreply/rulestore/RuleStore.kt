/*
 * Gives rule code the current notification handler by reading the holder on every access, without
 * caching it.
 */
package app.autoreply.rulestore

import app.reply.notification.NotificationHandler
import app.reply.notification.NotificationHandlerHolder

/** Access to the reply engine from the rule side (ReplyTask). */
object RuleStore {
    @JvmStatic
    val handler: NotificationHandler
        get() = NotificationHandlerHolder.handler
}
