// Stand-in for the Gemini API server (POST v1beta/models/{model}:generateContent), which can't be
// had here. Point the app's setting "server_gemini" (app.api.ServerAddresses) at [url]. A key
// (x-goog-api-key header or ?key=) that is not one of [keys] gets the API's 400 error; a prompt
// holding one of [blockedWords] is blocked (promptFeedback.blockReason SAFETY, no candidates);
// otherwise the one candidate answers the last line of the last user turn (see [reply]).
package standin

import org.json.JSONArray
import org.json.JSONObject

class GeminiServer(
    private val keys: Set<String>,
    private val blockedWords: Set<String> = emptySet(),
) : LocalHttpServer() {

    override fun handle(request: Request): Answer {
        val match = Regex("/v1beta/models/([^/:]+):generateContent").matchEntire(request.path)
        if (request.method != "POST" || match == null) {
            return error(404, "Method not found.", "NOT_FOUND")
        }
        val key = request.header("x-goog-api-key") ?: request.query["key"]
        if (key == null || key !in keys) {
            return error(400, "API key not valid. Please pass a valid API key.", "INVALID_ARGUMENT")
        }
        // Any model name is accepted and echoed as modelVersion; the real API answers 404 for a
        // model it doesn't know.
        val model = match.groupValues[1]
        val contents = request.json().optJSONArray("contents") ?: JSONArray()
        val turn = (contents.length() - 1 downTo 0).map { contents.getJSONObject(it) }
            .firstOrNull { it.optString("role", "user") == "user" }
            ?: return error(400, "contents is not specified", "INVALID_ARGUMENT")
        val parts = turn.optJSONArray("parts") ?: JSONArray()
        val prompt = (0 until parts.length()).joinToString("") { parts.getJSONObject(it).optString("text") }
        if (blockedWords.any { prompt.contains(it, ignoreCase = true) }) {
            return Answer(200, JSONObject().put("promptFeedback", JSONObject().put("blockReason", "SAFETY")))
        }
        val candidate = JSONObject()
            .put("content", JSONObject().put("role", "model")
                .put("parts", JSONArray().put(JSONObject().put("text", reply(model, prompt)))))
            .put("finishReason", "STOP").put("index", 0)
        // No usageMetadata comes back, though the real API includes token counts in its answers.
        return Answer(200, JSONObject().put("candidates", JSONArray().put(candidate)).put("modelVersion", model))
    }

    private fun error(code: Int, message: String, status: String) = Answer(
        code, JSONObject().put("error", JSONObject().put("code", code).put("message", message).put("status", status))
    )

    companion object {
        /** The model's answer to a prompt: it names the model and the prompt's last line. */
        fun reply(model: String, prompt: String): String =
            "$model answers \"" + prompt.trim().lines().last() + "\""
    }
}
