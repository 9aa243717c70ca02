/*
 * Lets a waiting continuation be resumed in either of two ways, by an event or by a source.
 */
package app.coroutines

import app.concurrent.ContinuationSource

/** A continuation waiting for an event or a source to resume it. */
interface PendingContinuation {
    fun handleEvent(event: ContinuationEvent)

    fun handleSource(source: ContinuationSource)
}
