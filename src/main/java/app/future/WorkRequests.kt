/*
 * Builders for WorkManager requests. B_2 collects constraints, input data, tags and an initial
 * delay, and only creates a real PeriodicWorkRequest builder in b(). x_2 wraps a
 * OneTimeWorkRequest.Builder directly. F_2 wraps a request in a list and checks the size of input
 * data.
 */
package app.future

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import app.core2.p_2
import java.util.concurrent.TimeUnit

// R8 names of WorkManager's request builders (androidx.work) as the schedulers use them.

/**
 * PeriodicWorkRequest.Builder: [b] holds the work spec's constraints and input (p_2), [c] the
 * tags; [i] sets the initial delay and [b()] builds the request.
 */
class B_2(
    private val workerClass: Class<out ListenableWorker>,
    private val repeatInterval: Long,
    private val repeatUnit: TimeUnit,
) {
    /**
     * Typed as Any but always a p_2, which b() casts back; callers set j and e on it before b() is
     * called.
     */
    @JvmField
    val b: Any = p_2()

    /**
     * Always a LinkedHashSet<String>, so tags keep insertion order and duplicates are dropped.
     */
    @JvmField
    val c: Any = LinkedHashSet<String>()

    /**
     * Zero by default, so the first period starts without delay unless i() is called first.
     */
    private var initialDelay = 0L
    private var initialDelayUnit = TimeUnit.MILLISECONDS

    fun i(duration: Long, unit: TimeUnit): B_2 {
        initialDelay = duration
        initialDelayUnit = unit
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun b(): PeriodicWorkRequest {
        val spec = b as p_2
        val builder = PeriodicWorkRequest.Builder(workerClass, repeatInterval, repeatUnit)
            .setInitialDelay(initialDelay, initialDelayUnit)
        // A constraint or input left unset keeps WorkManager's default.
        spec.j?.let { builder.setConstraints(it) }
        spec.e?.let { builder.setInputData(it) }
        for (tag in c as Set<String>) builder.addTag(tag)
        return builder.build()
    }
}

/** OneTimeWorkRequest.Builder: [i] sets the initial delay, [b] builds the request. */
class x_2(private val workerClass: Class<out ListenableWorker>) {
    /**
     * The delay goes straight onto the wrapped builder, unlike B_2, which stores it until b().
     */
    private val builder = OneTimeWorkRequest.Builder(workerClass)

    fun i(duration: Long, unit: TimeUnit): x_2 {
        builder.setInitialDelay(duration, unit)
        return this
    }

    fun b(): OneTimeWorkRequest = builder.build()
}

/** Small collection and data helpers of the work requests. */
object F_2 {
    /** A list of the one request (the unique-work continuation takes a list). */
    @JvmStatic
    fun <T> E(item: T): List<T> = listOf(item)

    /**
     * Checks the input data fits WorkManager's limit (Data.MAX_DATA_BYTES): serializing it throws
     * as WorkManager does when the request is enqueued, so an oversized input fails here.
     */
    @JvmStatic
    fun M(data: Data): Data = data.also { it.toByteArray() }
}
