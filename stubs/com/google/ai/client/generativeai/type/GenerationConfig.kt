// Stand-in for Google's generative AI SDK (com.google.ai.client.generativeai is not served): a
// small client that POSTs the generateContent request as JSON to the Gemini endpoint (the
// "server_gemini" setting of app.api.ServerAddresses, default Google's generativelanguage
// address) and reads the reply text out of the answer.
package com.google.ai.client.generativeai.type

/** Sampling settings of a request; null settings are left to the server. */
class GenerationConfig private constructor(
    val temperature: Float?,
    val topK: Int?,
    val topP: Float?,
    val maxOutputTokens: Int?,
) {
    class Builder {
        @JvmField var temperature: Float? = null
        @JvmField var topK: Int? = null
        @JvmField var topP: Float? = null
        @JvmField var maxOutputTokens: Int? = null

        /**
         * Only four settings exist here; the SDK's builder also takes a candidate count and stop
         * sequences.
         */
        fun build() = GenerationConfig(temperature, topK, topP, maxOutputTokens)
    }
}

/** Builds a [GenerationConfig]. */
fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig =
    GenerationConfig.Builder().apply(init).build()
