/*
 * The message embeds kind, so kind 3 gives "Illegal state (code 3)"; the one-argument constructor
 * leaves the cause null.
 */
package errors

/** An IllegalStateException that carries the code of the place that raised it. */
class IllegalStateError(cause: Throwable?, val kind: Int) :
    IllegalStateException("Illegal state (code $kind)", cause) {
    constructor(kind: Int) : this(null, kind)
}
