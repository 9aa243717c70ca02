/*
 * Wraps one rule, message and notification as a suspending function of a coroutine scope. It can
 * therefore be launched as a coroutine body that hands all three to the notifier.
 */
package app.reply

import android.service.notification.StatusBarNotification
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ReplyRuleJob(
    private val rule: MessageRuleModel,
    private val message: ReceiveMessageModel,
    private val notification: StatusBarNotification
) : suspend (CoroutineScope) -> Unit {

    /** The launch form: the completion is supplied by the coroutine builder, so it is unused. */
    constructor(
        rule: MessageRuleModel,
        message: ReceiveMessageModel,
        notification: StatusBarNotification,
        completion: Continuation<*>?
    ) : this(rule, message, notification)

    /**
     * The scope is ignored, and invoking the job just runs it.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        ObjectPool.notifier.send(rule, message, notification)
    }
}
