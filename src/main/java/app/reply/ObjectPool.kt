/*
 * Holds one shared ReplyNotifier, whose send builds a ReplyTask, fills in the rule, message and
 * notification, and runs it.
 */
package app.reply

import android.service.notification.StatusBarNotification
import app.reply.notification.ReplyTask
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel

/**
 * Shared objects of the reply sources. [notifier] sends a rule's replies once a source (AI,
 * Dialogflow, web server) has filled them.
 */
object ObjectPool {
    @JvmField
    val notifier = ReplyNotifier()
}

/**
 * Sends the rule's current reply messages to the chat of the notification, through the same
 * sender task as a plain rule reply (delay, reply type and repeat count of the rule).
 */
class ReplyNotifier {
    suspend fun send(rule: MessageRuleModel, message: ReceiveMessageModel, sbn: StatusBarNotification) {
        // A fresh task per call, so nothing carries over between sends.
        val task = ReplyTask(1)
        task.config = rule
        task.receiveMessage = message
        task.statusBarNotification = sbn
        // The three fields are set before this call so the task sees them; send suspends for as
        // long as runSuspend does.
        task.runSuspend()
    }
}
