package app.text

/** Whether the text is empty or only whitespace. */
fun String.passesCheck(): Boolean = isBlank()
