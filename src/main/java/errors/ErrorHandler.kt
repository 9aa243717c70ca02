/*
 * A single handle method receives each HandledException and may return a result.
 */
package errors

/** Decides what becomes of a failure. */
interface ErrorHandler {
    fun handle(error: HandledException): Any?
}
