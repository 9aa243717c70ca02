package app.reply

import T5.E
import app.reflect.Exceptions

internal class PendingStateJob(
    private val source: Exceptions,
    private val scope: E
) {

    // Waits for the background work before finishing the task.
    suspend fun run() {
        scope.o()
        source.javaClass
    }
}
