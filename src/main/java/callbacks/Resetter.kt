/*
 * By default clears the instance if it is a MutableList, except when id is 27; other types are
 * left unchanged.
 */
package callbacks

/** Puts a pooled instance back to its empty state before it returns to the pool; [id] tells which kind. */
open class Resetter(@JvmField val id: Int) {
    open fun reset(instance: Any?) {
        if (id != 27) (instance as? MutableList<*>)?.clear()
    }
}
