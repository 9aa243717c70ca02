/*
 * Keeps the process-wide activity counters and the bridge to the process lifecycle in one
 * singleton, built eagerly.
 */
package androidx.lifecycle

/**
 * The process lifecycle under its short name. [i] is the one instance; [f] hands events on to
 * ProcessLifecycleOwner's lifecycle. [a] and [b] count started and resumed
 * activities, [c] and [d] record that pause and stop were sent.
 */
class N_2 private constructor() {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    /**
     * Reads ProcessLifecycleOwner at the moment the singleton is created.
     */
    @JvmField val f = Registry(ProcessLifecycleOwner.get().lifecycle)

    class Registry(val lifecycle: Lifecycle) {
        // Throws ClassCastException unless the lifecycle is a LifecycleRegistry.
        fun e(event: Lifecycle.Event) = (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
    }

    companion object {
        @JvmField
        val i = N_2()
    }
}
