/*
 * Hands FunctionSwitch.modelNames() on unchanged as the Gemini model list.
 */
package app.gemini

import app.util.FunctionSwitch

/**
 * The Gemini models a Gemini rule can name, as offered to the web companion's model list; the
 * list is the one the rule screen shows.
 */
object GeminiService {
    @JvmStatic
    fun getModels(): List<String> = FunctionSwitch.modelNames()
}
