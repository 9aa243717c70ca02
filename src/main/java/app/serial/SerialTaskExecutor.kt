/*
 * Contract for a serial executor whose lock guards starting the next queued task.
 */
package app.serial

/** Runs tasks one after another; [scheduleNext] starts the next one, under [lock]. */
interface SerialTaskExecutor {
    val lock: Any

    fun scheduleNext()
}
