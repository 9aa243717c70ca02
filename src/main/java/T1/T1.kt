/*
 * Bridges androidx lifecycles to Glide. h_2 registers itself as an observer when created and
 * relays start, stop and destroy to weakly held Glide listeners. j is such a listener, and on
 * destroy it removes its lifecycle's request manager from the retriever's map. A listener added
 * late is brought up to the current state at once.
 */
package T1

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.manager.LifecycleListener

// R8 names of Glide's request-manager lifecycle classes (com.bumptech.glide.manager).

/**
 * A Glide lifecycle that follows an androidx Lifecycle (Glide's LifecycleLifecycle): listeners
 * hear start, stop and destroy; [c] adds one.
 */
class h_2(private val lifecycle: androidx.lifecycle.Lifecycle) : com.bumptech.glide.manager.Lifecycle, DefaultLifecycleObserver {
    /**
     * Weak keys let a listener be garbage-collected without ever being removed.
     */
    private val listeners = java.util.Collections.newSetFromMap(java.util.WeakHashMap<LifecycleListener, Boolean>())

    init {
        lifecycle.addObserver(this)
    }

    fun c(listener: LifecycleListener) = addListener(listener)

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        when {
            // A new listener is caught up at once: DESTROYED gives onDestroy, STARTED or RESUMED
            // gives onStart, and any earlier state gives onStop.
            lifecycle.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    /**
     * Iterates over a copy, so a listener may remove itself during the callback.
     */
    override fun onStart(owner: LifecycleOwner) = listeners.toList().forEach { it.onStart() }

    override fun onStop(owner: LifecycleOwner) = listeners.toList().forEach { it.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onDestroy() }
        lifecycle.removeObserver(this)
    }
}

/** Drops the request manager kept for [lifecycle] from the retriever's map once it is destroyed. */
class j(private val retriever: app.core2.Dispatcher, private val lifecycle: androidx.lifecycle.Lifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (retriever.data as java.util.HashMap<*, *>).remove(lifecycle)
    }
}
