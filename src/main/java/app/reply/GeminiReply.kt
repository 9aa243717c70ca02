/*
 * Builds one text prompt from the rule's prompt, the past conversation and the new message, then
 * asks a Gemini model for a reply. The result goes through the notifier as the rule's reply.
 * onPreExecute must create the model first. If it failed, reading the unset lateinit field throws,
 * and doInBackground takes its error path. When the model gives no text, the fallback is the
 * policy-violation reply, the rule's error reply, or, with showErrorMessage set, the exception
 * message.
 */
package app.reply

import android.service.notification.StatusBarNotification
import app.autoreply.callbacks.CallbackDispatcher
import app.reflect.Exceptions
import com.google.ai.client.generativeai.GenerativeModel
import com.google.ai.client.generativeai.type.generationConfig
import com.prilavex.autoreply.models.GeminiMessageModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.util.ArrayList

internal class GeminiReply(
    val rule: MessageRuleModel,
    private val message: ReceiveMessageModel,
    private val history: ArrayList<GeminiMessageModel>,
    private val notification: StatusBarNotification,
    private val showErrorMessage: Boolean
) : Exceptions() {

    private lateinit var generativeModel: GenerativeModel

    override fun onPreExecute() {
        try {
            generativeModel = GenerativeModel(
                rule.geminiModel,
                rule.geminiApiKey,
                generationConfig { CallbackDispatcher(this@GeminiReply, 24).invoke(this) }
            )
        } catch (e: Exception) {
        }
    }

    override suspend fun doInBackground(vararg params: Void?): Any? {
        val aiReplies = ArrayList<String>()
        try {
            var prompt = if (rule.prompt.trim().isNotEmpty()) rule.prompt + " \n\n" else ""

            // Each history entry is appended as content, a colon, then role: content "hi" with
            // role "user" gives "hi:user".
            for (msg in history) {
                prompt += msg.content + ":" + msg.role + "\n"
            }

            prompt += message.messageText.trim()

            try {
                val response = generativeModel.generateContent(prompt)

                try {
                    val text = response.text
                    if (text != null) {
                        aiReplies.add(text)
                    }

                    // The policy reply is used only when no text came back and the prompt feedback
                    // carries a block reason.
                    if (aiReplies.isEmpty()
                        && response.promptFeedback != null
                        && response.promptFeedback?.blockReason != null
                        && rule.geminiPolicyViolationReply.trim().isNotEmpty()
                    ) {
                        aiReplies.add(rule.geminiPolicyViolationReply)
                    }

                    // The error reply is the last fallback. If it is blank too, nothing is sent.
                    if (aiReplies.isEmpty() && rule.geminiErrorReply.trim().isNotEmpty()) {
                        aiReplies.add(rule.geminiErrorReply)
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                // Request failures, including an unset model, add either the raw exception message
                // or the configured error reply.
                if (showErrorMessage) {
                    aiReplies.add(e.message.toString())
                } else {
                    if (rule.geminiErrorReply.trim().isNotEmpty()) {
                        aiReplies.add(rule.geminiErrorReply)
                    }
                }
            }
        } catch (e: Exception) {
            if (showErrorMessage) {
                aiReplies.add(e.message.toString())
            } else {
                if (rule.geminiErrorReply.trim().isNotEmpty()) {
                    aiReplies.add(rule.geminiErrorReply)
                }
            }
        }

        // The replies replace the rule's stored list before sending. The returned 0 does not show
        // whether sending worked.
        if (aiReplies.isNotEmpty()) {
            try {
                rule.replyMessages!!.clear()
                rule.replyMessages!!.addAll(aiReplies)
                ObjectPool.notifier.send(rule, message, notification)
            } catch (e: Exception) {
            }
        }
        return 0
    }
}
