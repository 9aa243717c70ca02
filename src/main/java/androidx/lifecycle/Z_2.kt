/*
 * Delivers one lifecycle event as a posted task, at most once.
 */
package androidx.lifecycle

/** Delivers one lifecycle [event] to [registry] when run (as a service's lifecycle dispatcher posts it); runs once. */
class Z_2(private val registry: y_2, private val event: Lifecycle.Event?) : Runnable {
    private var wasExecuted = false

    override fun run() {
        // A null event is skipped and never marks the task as done.
        if (!wasExecuted && event != null) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
