/*
 * Builds and enqueues outgoing HTTP requests that produce replies to incoming notification
 * messages. One kind sends the message details to the rule's web server URL; the other is an
 * OpenAI chat-completion request. Both methods are synchronized on the dispatcher and swallow
 * exceptions, so a malformed rule yields no request instead of a crash. The HTTP client comes from
 * a lazily created RequestLogger whose factory variant depends on type. Responses arrive later
 * through ResponseCallback or NetworkCallback.
 */
package app.reply

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.service.notification.StatusBarNotification
import app.api.RequestLogger
import app.autoreply.rulestore.ResponseCallback
import app.factory.RequestFactory
import app.network.NetworkCallback
import com.prilavex.autoreply.models.GptMessageModel
import com.prilavex.autoreply.models.GptRequestModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.WebServerRequestModel
import java.util.ArrayList
import java.util.HashMap

internal class ReplyDispatcher(private val type: Int) : ComponentCallbacks {

    @Synchronized
    fun sendWebServerRequest(
        rule: MessageRuleModel,
        receiveMessageModel: ReceiveMessageModel,
        sbn: StatusBarNotification
    ) {
        try {
            val webServerRequestModel = WebServerRequestModel()
            webServerRequestModel.receiveMessageAppId = receiveMessageModel.packageName
            // The !! throws when the rule has no patterns, and the outer catch then drops the
            // whole request.
            webServerRequestModel.receiveMessagePattern = rule.receivedPatterns!!
            webServerRequestModel.senderName = receiveMessageModel.converName
            webServerRequestModel.groupName = receiveMessageModel.groupName
            webServerRequestModel.senderMesage = receiveMessageModel.messageText
            webServerRequestModel.senderMessage = receiveMessageModel.messageText
            webServerRequestModel.messageDateTime = receiveMessageModel.time
            webServerRequestModel.isMessageFromGroup = receiveMessageModel.fromGroup

            val headersHashMap = HashMap<String, String>()

            // A failure while reading headers keeps the pairs gathered so far, and the request is
            // still sent.
            try {
                // Keys and values are paired by index. Keys beyond the values list, and pairs with
                // a blank key or value, are skipped. For example, keys [A, B, C] with values [1, "
                // "] keep only A=1.
                for (i in rule.webServerHeaderKeys!!.indices) {
                    if (rule.webServerHeaderValues!!.size > i) {
                        val key = rule.webServerHeaderKeys!![i]
                        val value = rule.webServerHeaderValues!![i]

                        if (key.trim().isNotEmpty() && value.trim().isNotEmpty()) {
                            headersHashMap[key] = value
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // enqueue returns at once, and the ResponseCallback receives the outcome later.
            clientProvider.value.apiService.value.webServer(rule.webServerUrl, headersHashMap, webServerRequestModel)
                .enqueue(ResponseCallback(rule, 5, receiveMessageModel, sbn))
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun sendGptRequest(
        rule: MessageRuleModel,
        receiveMessageModel: ReceiveMessageModel,
        pastMessageHistory: ArrayList<GptMessageModel>,
        sbn: StatusBarNotification,
        showNotificationReply: Boolean
    ) {
        try {
            val gptRequestModel = GptRequestModel()
            gptRequestModel.model = rule.gptModel
            // Unparseable numeric settings become null instead of failing: "0.7" gives 0.7, while
            // "abc" gives null.
            gptRequestModel.temperature = rule.gptTemperature.toDoubleOrNull()

            try {
                gptRequestModel.topP = rule.gptTopP.toDoubleOrNull()
            } catch (_: Throwable) {
            }

            try {
                gptRequestModel.candidateCount = rule.gptN.toIntOrNull()
            } catch (_: Throwable) {
            }

            gptRequestModel.stop = rule.gptStop

            // A null or whitespace-only stop value is sent as null.
            if (gptRequestModel.stop?.trim().isNullOrEmpty()) {
                gptRequestModel.stop = null
            }

            try {
                gptRequestModel.maxTokens = rule.gptMaxTokens.toIntOrNull()
            } catch (_: Throwable) {
            }

            try {
                gptRequestModel.presencePenalty = rule.gptPresencePenalty.toDoubleOrNull()
            } catch (_: Throwable) {
            }

            try {
                gptRequestModel.frequencyPenalty = rule.gptFrequencyPenalty.toDoubleOrNull()
            } catch (_: Throwable) {
            }

            // The history goes first and the new message is added last as the user turn, so the
            // order follows the conversation.
            gptRequestModel.messages.addAll(pastMessageHistory)

            val userGptMessageModel = GptMessageModel()
            userGptMessageModel.role = "user"
            userGptMessageModel.content = receiveMessageModel.messageText

            gptRequestModel.messages.add(userGptMessageModel)

            // The endpoint is fixed here, and only the API key comes from the rule.
            val call = clientProvider.value.apiService.value.chatCompletion(
                "https://api.openai.com/v1/chat/completions",
                authHeaders(rule.gptApiKey),
                gptRequestModel
            )

            // The listener is given the rule, message and notification now, because the enqueued
            // call returns before any response exists.
            val onGptReplyListener = NetworkCallback()
            onGptReplyListener.rule = rule
            onGptReplyListener.showNotificationReply = showNotificationReply
            onGptReplyListener.receiveMessageModel = receiveMessageModel
            onGptReplyListener.sbn = sbn

            call.enqueue(onGptReplyListener)
        } catch (_: Throwable) {
        }
    }

    /**
     * Created on first use under a lock. Type 1 picks RequestFactory variant 7, and any other type
     * picks 6.
     */
    private val clientProvider: Lazy<RequestLogger> = when (type) {
        1 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, RequestFactory(this, 7))
        else -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, RequestFactory(this, 6))
    }

    /**
     * JSON content type plus bearer auth, e.g. key K gives "Bearer K".
     */
    private fun authHeaders(apiKey: String): HashMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to "Bearer $apiKey",
        )
    }

    private fun reset() {}

    private fun release() {}

    /**
     * Configuration changes need no handling here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {}

    /**
     * No type does anything on low memory.
     */
    override fun onLowMemory() {
        when (type) {
            1 -> {}
        }
    }
}
