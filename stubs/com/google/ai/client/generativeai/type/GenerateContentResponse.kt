// Stand-in for Google's generative AI SDK (com.google.ai.client.generativeai is not served): a
// small client that POSTs the generateContent request as JSON to the Gemini endpoint (the
// "server_gemini" setting of app.api.ServerAddresses, default Google's generativelanguage
// address) and reads the reply text out of the answer.
package com.google.ai.client.generativeai.type

/** Why a prompt was blocked. */
class PromptFeedback(val blockReason: String?)

/** The answer of a generateContent request: the first candidate's text, and the prompt feedback. */
class GenerateContentResponse(val text: String?, val promptFeedback: PromptFeedback?)

/** The server refused or failed a request. */
class ServerException(message: String) : Exception(message)
