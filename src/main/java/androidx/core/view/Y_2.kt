/*
 * Walks a sparse array's values by index; because its keys stay sorted, the values come in key
 * order.
 */
package androidx.core.view

import androidx.collection.SparseArrayCompat

/** Kind 3: iterates over the values of [map] in key order. */
class Y_2(private val map: SparseArrayCompat<*>, private val kind: Int) : Iterator<Any?> {
    private var index = 0

    /**
     * Reads the size on every call, so removals during the walk shorten it.
     */
    override fun hasNext(): Boolean = index < map.size()

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return map.valueAt(index++)
    }
}
