/*
 * Returns a fixed list of model names in the order shown, built anew on each call.
 */
package app.gpt

/**
 * The chat-completions models a GPT rule can name, as offered to the web companion's model list.
 */
object ChatGptService {
    @JvmStatic
    fun getModels(): List<String> = listOf(
        "gpt-5", "gpt-4o-mini", "gpt-4o", "gpt-4.1-mini", "gpt-4.1", "gpt-4-turbo", "gpt-3.5-turbo"
    )
}
