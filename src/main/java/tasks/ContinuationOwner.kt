/*
 * Subclasses implement resume as a suspend function returning any result.
 */
package tasks

/** The owner of a suspended step: [resume] carries it on from where it stopped. */
abstract class ContinuationOwner {
    abstract suspend fun resume(): Any?
}
