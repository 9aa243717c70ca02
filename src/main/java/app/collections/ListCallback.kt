package app.collections

/** Told when entries were taken off a list (the popped back-stack entries). */
fun interface ListCallback {
    fun onRemoved(entries: List<Any?>)
}
