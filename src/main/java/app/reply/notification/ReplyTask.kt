/*
 * Runs one delayed automatic reply as a background task. The sender fills in receiveMessage,
 * statusBarNotification and config before execution starts. Type 0 treats config as a
 * MenuConfigModel and hands it to sendMenuReply. Any other type treats it as a MessageRuleModel,
 * checks whether to skip the reply, and then sends the rule's replies through the notification's
 * reply actions via sendRuleReply. Every path pauses the thread for a random delay first, and
 * every path returns 0 when it completes. Exceptions raised inside the try blocks are swallowed.
 */
package app.reply.notification

import android.app.Notification
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import app.autoreply.rulestore.RuleStore
import app.reflect.ActionModeWrapper
import app.util2.AppUtils
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.io.Serializable
import java.util.Random

class ReplyTask(val type: Int) : ActionModeWrapper<Void?, Any?>() {
    /**
     * These three fields must be set before runSuspend runs. A config of the wrong class for the
     * chosen type fails at the casts, which sit outside the try blocks, so that exception leaves
     * runSuspend.
     */
    var receiveMessage: ReceiveMessageModel? = null
    var statusBarNotification: StatusBarNotification? = null
    var config: Serializable? = null

    override suspend fun doInBackground(vararg params: Void?): Any? {
        return runSuspend()
    }

    // Reply type 0 sends the first reply, 1 sends every reply in order, 2 sends a random one.
    private suspend fun sendRuleReply(
        rule: MessageRuleModel,
        message: ReceiveMessageModel?,
        sbn: StatusBarNotification,
        compatAction: NotificationCompat.Action?,
        action: Notification.Action?,
    ) {
        // A replyType other than 0, 1 or 2 sends nothing.
        when (rule.replyType) {
            0 -> RuleStore.handler.sendReply(
                sbn,
                rule,
                message,
                compatAction,
                action,
                rule.replyMessages!![0]
            )
            1 -> {
                val count = rule.replyMessages!!.size
                for (index in 0 until count) {
                    RuleStore.handler.sendReply(
                        sbn,
                        rule,
                        message,
                        compatAction,
                        action,
                        rule.replyMessages!![index]
                    )
                    // Pauses only between messages, never after the last one. For example, three
                    // messages give two pauses.
                    if (rule.replyMessages!!.size - 1 > index) {
                        Thread.sleep(
                            (AppUtils.randomBetween(rule.minDelayInSecond, rule.delayInSecond) * 1000).toLong()
                        )
                    }
                }
            }
            2 -> {
                // nextInt(size) yields an index from 0 to size minus 1, so any entry can be
                // picked. An empty list would throw here.
                val random = Random()
                RuleStore.handler.sendReply(
                    sbn,
                    rule,
                    message,
                    compatAction,
                    action,
                    rule.replyMessages!![random.nextInt(rule.replyMessages!!.size)]
                )
            }
        }
    }

    suspend fun runSuspend(): Any? {
        when (type) {
            0 -> {
                val menuConfig = config as MenuConfigModel?

                try {
                    // The delay bounds are in seconds. The random value is multiplied by 1000 for
                    // Thread.sleep, which blocks the thread instead of suspending.
                    val delay = menuConfig!!.minDelayInSecond
                    val max = menuConfig.delayInSecond
                    Thread.sleep((AppUtils.randomBetween(delay, max) * 1000).toLong())
                    // A failure in sendMenuReply, or a null config at the !! above, is swallowed
                    // by the empty catch. The task still returns 0.
                    NotificationHandlerHolder.handler.sendMenuReply(
                        menuConfig,
                        receiveMessage,
                        statusBarNotification
                    )
                } catch (e: Exception) {
                }
                return Integer(0)
            }
            else -> {
                val message = receiveMessage
                val sbn = statusBarNotification
                val rule = config as MessageRuleModel?

                try {
                    // An empty reply list skips the delay and sends nothing. A null rule or list
                    // throws, and the catch swallows it.
                    if (rule!!.replyMessages!!.size > 0) {
                        Thread.sleep(
                            (AppUtils.randomBetween(rule.minDelayInSecond, rule.delayInSecond) * 1000).toLong()
                        )
                        // The skip check happens after the delay, so it sees the state at send
                        // time.
                        if (RuleStore.handler.shouldSkipReply(rule, message)) {
                            return Integer(0)
                        }
                        val actions = sbn!!.notification.actions

                        // With fewer than two direct actions, replies go out only when there is at
                        // least one action and the message's package name equals the fixed string.
                        // Otherwise the task returns without sending.
                        if (actions == null || actions.size < 2) {
                            if (actions != null && actions.isNotEmpty() &&
                                message?.packageName == "com.prilavex.autoreply"
                            ) {
                                for (action in actions) {
                                    if (action.remoteInputs == null) {
                                        continue
                                    }
                                    // A repeatReply of zero or less counts as 1. With repeatReply
                                    // 3 and replyType 1 with two messages, each action gets 3
                                    // calls, which makes 6 sends.
                                    val repeatCount =
                                        if (rule.repeatReply > 0) rule.repeatReply else 1

                                    for (count in 1..repeatCount) {
                                        sendRuleReply(
                                            rule,
                                            message,
                                            sbn,
                                            null,
                                            action
                                        )
                                    }
                                }
                            }
                            return Integer(0)
                        }

                        // With two or more direct actions, the task uses the wearable-extender
                        // actions of the notification. It passes each one as the compat action,
                        // and skips actions that have no remote inputs.
                        for (action in NotificationCompat.WearableExtender(sbn.notification).actions) {
                            if (action.remoteInputs == null) {
                                continue
                            }
                            val repeatCount =
                                if (rule.repeatReply > 0) rule.repeatReply else 1

                            for (count in 1..repeatCount) {
                                sendRuleReply(
                                    rule,
                                    message,
                                    sbn,
                                    action,
                                    null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                return Integer(0)
            }
        }
    }
}
