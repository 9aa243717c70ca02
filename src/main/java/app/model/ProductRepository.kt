/*
 * offer and poll both lock the instance, giving threads a shared first-in, first-out queue; poll
 * gives null when it is empty.
 */
package app.model

import java.util.ArrayDeque

/** A queue of pending items ([poll]) that also holds one reference [ref]. */
class ProductRepository(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var ref: Any? = null
    private val pending = ArrayDeque<Any>()

    @Synchronized
    fun offer(item: Any) {
        pending.add(item)
    }

    @Synchronized
    fun poll(): Any? = pending.poll()
}
