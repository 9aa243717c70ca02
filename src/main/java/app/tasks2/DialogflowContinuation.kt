/*
 * Subclasses supply both targets; Receiver and FailureTarget are fun interfaces, so each can be
 * given as a lambda.
 */
package app.tasks2

import payload.Payload

/** A pending request: [receiver] gets its items, [task] its failure. */
abstract class DialogflowContinuation {
    abstract val receiver: Receiver
    abstract val task: FailureTarget

    fun interface Receiver {
        fun deliver(item: Payload)
    }

    fun interface FailureTarget {
        fun fail(failure: Any?)
    }
}
