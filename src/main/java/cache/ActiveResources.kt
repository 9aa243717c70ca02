/*
 * Counts the users of a decoded resource: each request calls acquire, each finished request calls
 * release, and the release that brings the count to zero tells the listener. WeakEntry lets the
 * cache track a Resource that may be garbage-collected, and it keeps the payload only for a
 * cacheable resource so the payload can outlive the Resource. Threads from CacheThreadFactory
 * lower their own priority before they run their task.
 */
package cache

import app.imagedecode.SourceKey
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadFactory

/** A decoded resource held by the image cache. */
interface Payload {
    fun recycle()
}

/** Told when a resource is no longer used by any request. */
interface Listener {
    fun onResourceReleased(key: SourceKey, resource: Resource)
}

/**
 * A resource handed to requests: [payload] with whether it may go to the memory cache
 * ([cacheable]) and be recycled, under [key]; [listener] hears when the last user releases it.
 */
class Resource(
    @JvmField val payload: Payload?,
    @JvmField val cacheable: Boolean,
    @JvmField val recyclable: Boolean,
    @JvmField val key: SourceKey?,
    @JvmField val listener: Listener?
) {
    private var acquired = 0

    @Synchronized
    fun acquire() {
        acquired++
    }

    fun release() {
        val last: Boolean
        synchronized(this) {
            // Releasing more times than acquired throws IllegalStateException from check.
            check(acquired > 0) { "Cannot release a recycled or not yet acquired resource" }
            acquired--
            last = acquired == 0
        }
        // The listener is called outside the lock, so the lock is not held during its work; with a
        // null key nobody is told.
        if (last && key != null) listener?.onResourceReleased(key, this)
    }
}

/** A weak reference to an active resource that keeps its payload for the cache. */
class WeakEntry(
    @JvmField val key: SourceKey,
    referent: Resource,
    queue: ReferenceQueue<Any>
) : WeakReference<Resource>(referent, queue) {
    @JvmField
    var cached: Boolean = referent.cacheable

    @JvmField
    var payload: Payload? = if (referent.cacheable) referent.payload else null
}

/** Names the cache's background thread and runs it at background priority. */
class CacheThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread({
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, "glide-active-resources")
}
