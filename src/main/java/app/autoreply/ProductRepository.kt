/*
 * Holds a navigator's pending tag operations in the order they were added, and the function that
 * makes a view-lifecycle observer for a back-stack entry. Both are plain public fields, and the
 * list is not synchronized.
 */
package app.autoreply

import androidx.lifecycle.LifecycleObserver
import app.query.BackStackEntry

/**
 * A fragment navigator's view-observer bookkeeping: the operations pending for fragment tags
 * (tag, whether the fragment is being popped) and the factory of the observer that watches a
 * fragment's view lifecycle for one back-stack entry.
 */
class ProductRepository(@JvmField val viewObserverFactory: (BackStackEntry) -> LifecycleObserver) {
    @JvmField
    val pendingOperations: MutableList<Pair<String, Boolean>> = ArrayList()
}
