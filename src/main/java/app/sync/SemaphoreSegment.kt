/*
 * Node of a doubly linked list of 16-slot arrays: prev and next are volatile so relinking is seen
 * across threads, and each acquirers slot and the pointers count change atomically.
 */
package app.sync

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * One segment of a semaphore's queue of waiting acquirers: [SEGMENT_SIZE] cells, linked to the
 * previous segment, with a count of the pointers that reference it.
 */
class SemaphoreSegment(val id: Long, @Volatile var prev: SemaphoreSegment?, pointers: Int) {
    val acquirers = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
    val pointers = AtomicInteger(pointers)

    @Volatile
    var next: SemaphoreSegment? = null

    companion object {
        const val SEGMENT_SIZE = 16
    }
}
