// Stand-in for the OpenAI chat-completions server (POST v1/chat/completions), which can't be had
// here. Point the app's setting "server_openai" (app.api.ServerAddresses) at [url]. A request with
// a bearer key that is not one of [keys] gets OpenAI's 401 error body; one without a model or user
// message gets a 400; otherwise each of the n choices answers the last user message (see [reply]).
package standin

import org.json.JSONArray
import org.json.JSONObject

class OpenAiServer(private val keys: Set<String>) : LocalHttpServer() {

    override fun handle(request: Request): Answer {
        if (request.method != "POST" || request.path != "/v1/chat/completions") {
            return error(404, "Invalid URL (${request.method} ${request.path})")
        }
        val key = request.header("authorization")?.removePrefix("Bearer ")?.trim()
        if (key == null || key !in keys) {
            return error(401, "Incorrect API key provided: $key.", "invalid_api_key")
        }
        val body = request.json()
        // Any non-blank model is accepted, while the real server answers 404 model_not_found for
        // an unknown one.
        val model = body.optString("model")
        if (model.isBlank()) return error(400, "You must provide a model parameter.")
        val messages = body.optJSONArray("messages") ?: JSONArray()
        val last = (messages.length() - 1 downTo 0).map { messages.getJSONObject(it) }
            .firstOrNull { it.optString("role") == "user" }
            ?: return error(400, "The messages must hold a user message.")
        val choices = JSONArray()
        val n = body.optInt("n", 1).coerceAtLeast(1)
        for (i in 0 until n) {
            choices.put(
                JSONObject().put("index", i).put("finish_reason", "stop").put(
                    "message",
                    JSONObject().put("role", "assistant").put("content", reply(model, last.optString("content"), i))
                )
            )
        }
        // A stream: true request still gets one JSON body rather than server-sent events, and the
        // created and usage fields are absent.
        return Answer(
            200,
            JSONObject().put("id", "chatcmpl-" + requests.size).put("object", "chat.completion")
                .put("model", model).put("choices", choices)
        )
    }

    private fun error(code: Int, message: String, errorCode: String? = null) = Answer(
        code,
        JSONObject().put(
            "error",
            JSONObject().put("message", message).put("type", "invalid_request_error").put("code", errorCode ?: JSONObject.NULL)
        )
    )

    companion object {
        /** The text of choice [index]: the model answering the user's message. */
        fun reply(model: String, text: String, index: Int = 0): String =
            "$model answers \"$text\"" + if (index > 0) " (#${index + 1})" else ""
    }
}
