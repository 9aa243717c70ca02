/*
 * Adapts a Retrofit callback to the shared response handler. On each success or failure, the
 * fields set on this callback are copied into a fresh ResponseCallbackHandler, which then does the
 * work.
 */
package app.network

import android.service.notification.StatusBarNotification
import app.adapter.ResponseCallbackHandler
import com.prilavex.autoreply.models.GptResponseModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of a chat-completions request. It carries the rule, the received message, its
 * notification and whether error texts are shown, and hands the answer to the GPT branch of
 * [ResponseCallbackHandler], which turns it into the rule's replies and sends them.
 */
class NetworkCallback : Callback<GptResponseModel> {
    var rule: MessageRuleModel? = null
    var receiveMessageModel: ReceiveMessageModel? = null
    var sbn: StatusBarNotification? = null
    var showNotificationReply: Boolean = false

    /**
     * A new handler is built on every call, so the fields must be set before Retrofit responds;
     * later changes never reach a handler that has already been handed the response.
     */
    private fun handler(): ResponseCallbackHandler {
        val handler = ResponseCallbackHandler()
        handler.target = rule
        handler.data = receiveMessageModel
        handler.owner = sbn
        handler.flag = showNotificationReply
        return handler
    }

    override fun onResponse(call: Call<GptResponseModel>, response: Response<GptResponseModel>) {
        handler().onResponse(call, response)
    }

    override fun onFailure(call: Call<GptResponseModel>, t: Throwable) {
        handler().onFailure(call, t)
    }
}
