/*
 * Keeps a running count of calls per path in a concurrent map and writes each call, with its
 * running total, to the debug log under one tag.
 */
package app.tracking

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts the web companion's API calls by path (every POST, authorised or not) and logs each one,
 * so a run can see what the browser asked for.
 */
class RequestTracker {
    private val counts = ConcurrentHashMap<String, AtomicLong>()

    fun track(path: String) {
        // The first call for a path logs 1 and the next logs 2, because each path keeps its own
        // counter.
        val total = counts.getOrPut(path) { AtomicLong() }.incrementAndGet()
        Log.d(TAG, "$path ($total)")
    }

    companion object {
        private const val TAG = "WebRequest"
    }
}
