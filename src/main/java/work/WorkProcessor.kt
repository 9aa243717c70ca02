package work

import androidx.work.impl.StartStopToken

/** A work spec's runner (the worker wrapper): [workSpec] is the work it runs. */
class WorkRunner(@JvmField val workSpec: androidx.work.impl.model.WorkSpec)

/** WorkManager's ExecutionListener (told when a work finished, and whether it must be rescheduled). */
typealias ExecutionListener = androidx.work.impl.ExecutionListener

/** The start token of a work. */
typealias StartToken = StartStopToken

/**
 * The processor of started works: the runner of each work spec id, and the listeners told when
 * one finishes. [lock] guards both.
 */
class WorkProcessor {
    @JvmField
    val lock = Any()

    private val runners = HashMap<String, WorkRunner>()

    @JvmField
    val listeners = ArrayList<Any>()

    /** Started tokens with the runtime extras they were started with. */
    private val started = HashMap<StartStopToken, Any?>()

    fun getRunner(workSpecId: String): WorkRunner? = synchronized(lock) { runners[workSpecId] }

    fun removeRunner(workSpecId: String): WorkRunner? = synchronized(lock) { runners.remove(workSpecId) }

    /** Starts the work of [token]; false when it is already started. */
    fun startWork(token: StartStopToken, runtimeExtras: Any?): Boolean = synchronized(lock) {
        if (started.containsKey(token)) return false
        started[token] = runtimeExtras
        true
    }

    companion object {
        @JvmField
        val TAG: String = "Processor"
    }
}
