// Stand-in for Google's generative AI SDK (com.google.ai.client.generativeai is not served): a
// small client that POSTs the generateContent request as JSON to the Gemini endpoint (the
// "server_gemini" setting of app.api.ServerAddresses, default Google's generativelanguage
// address) and reads the reply text out of the answer.
package com.google.ai.client.generativeai

import com.google.ai.client.generativeai.type.GenerateContentResponse
import com.google.ai.client.generativeai.type.GenerationConfig
import com.google.ai.client.generativeai.type.PromptFeedback
import com.google.ai.client.generativeai.type.ServerException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** A Gemini model reached over its REST interface. */
class GenerativeModel(
    val modelName: String,
    val apiKey: String,
    val generationConfig: GenerationConfig? = null,
) {
    /** Sends [prompt] as one user turn and answers the reply. */
    suspend fun generateContent(prompt: String): GenerateContentResponse = withContext(Dispatchers.IO) {
        val model = if (modelName.startsWith("models/")) modelName else "models/$modelName"
        val body = JSONObject()
            .put("model", model)
            .put("contents", JSONArray().put(JSONObject()
                .put("role", "user")
                .put("parts", JSONArray().put(JSONObject().put("text", prompt)))))
        generationConfig?.let { config ->
            val json = JSONObject()
            config.temperature?.let { json.put("temperature", it.toDouble()) }
            config.topK?.let { json.put("topK", it) }
            config.topP?.let { json.put("topP", it.toDouble()) }
            config.maxOutputTokens?.let { json.put("maxOutputTokens", it) }
            body.put("generationConfig", json)
        }
        val request = Request.Builder()
            .url(app.api.ServerAddresses.gemini() + "v1beta/$model:generateContent")
            .header("x-goog-api-key", apiKey)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body.string()
            if (!response.isSuccessful) {
                val message = runCatching { JSONObject(text).getJSONObject("error").getString("message") }.getOrNull()
                // Every failure becomes a ServerException here; the SDK throws narrower types,
                // such as its invalid-key and quota-exceeded exceptions.
                throw ServerException(message ?: "HTTP ${response.code}: $text")
            }
            parse(JSONObject(text))
        }
    }

    private fun parse(json: JSONObject): GenerateContentResponse {
        val feedback = json.optJSONObject("promptFeedback")?.let { PromptFeedback(it.optString("blockReason").ifEmpty { null }) }
        val parts = json.optJSONArray("candidates")?.optJSONObject(0)?.optJSONObject("content")?.optJSONArray("parts")
        val text = parts?.let { array ->
            (0 until array.length()).mapNotNull { array.optJSONObject(it)?.optString("text")?.ifEmpty { null } }
                .joinToString("").ifEmpty { null }
        }
        // A blocked prompt comes back here with its feedback and no text, whereas the SDK throws
        // PromptBlockedException. Finish reasons, safety ratings and further candidates are
        // dropped.
        return GenerateContentResponse(text, feedback)
    }

    private companion object {
        val client: OkHttpClient = OkHttpClient.Builder().readTimeout(120, TimeUnit.SECONDS).build()
    }
}
