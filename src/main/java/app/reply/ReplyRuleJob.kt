package app.reply

import android.service.notification.StatusBarNotification
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel

internal class ReplyRuleJob(
    private val rule: MessageRuleModel,
    private val message: ReceiveMessageModel,
    private val notification: StatusBarNotification
) {

    /**
     * Passes the rule, the received message and its notification to the shared notifier unchanged.
     */
    suspend fun run() {
        ObjectPool.notifier.send(rule, message, notification)
    }
}
