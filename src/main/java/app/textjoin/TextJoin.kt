package app.textjoin

/** The text followed by [other]. */
fun String.combine(other: String): String = this + other
