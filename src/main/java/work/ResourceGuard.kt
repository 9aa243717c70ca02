package work

/** A resource held while a task runs; [release] gives it back. */
fun interface ResourceGuard {
    fun release()
}
