/*
 * Links nodes one way through next, which stays null at the tail.
 */
package app.queue

/** A node of a linked queue; [value] is what it carries. */
class QueueNode(@JvmField val value: Any?) {
    @JvmField
    var next: QueueNode? = null
}
