/*
 * Wraps a BackStackEntry, copying its destination, arguments, route and states, and drives the
 * entry's LifecycleRegistry. updateState does one-time saved-state setup on its first call, then
 * sets the registry to the lower of currentState and targetState.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.navcore.BackStackEntry
import app.navcore.EntryCallback
import app.navcore.NavDestination
import app.navcore.ObjectPool
import app.state.DialogflowContinuation
import app.stateimpl.StateOwnerImpl

class NavEntryHolder constructor(
    /** Returns the [BackStackEntry] associated with this holder */
    val entry: BackStackEntry,
) {
    val destination: NavDestination = entry.destination

    /** Returns the arguments that were passed in when this destination was created, if any. */
    val arguments: Bundle? = entry.arguments

    var currentState: Lifecycle.State = entry.hostState
    val lifecycleOwner: ObjectPool? = entry.objectPool

    val route: String = entry.id
    val savedState: Bundle? = entry.savedState

    val savedStateController: DialogflowContinuation =
        DialogflowContinuation(StateOwnerImpl(entry, EntryCallback(entry, 11)))

    var initialized = false

    val lifecycleRegistry: LifecycleRegistry
    var targetState: Lifecycle.State
    val viewModelFactory: Lazy<Any?>

    /**
     * Reads the default factory at once and casts it; kind 0 yields a SavedStateViewModelFactory,
     * so the cast holds. The view-model factory stays lazy until it is first read.
     */
    init {
        val defaultFactory = lazy(ProviderFactory(0))
        lifecycleRegistry = LifecycleRegistry(entry)
        targetState = Lifecycle.State.INITIALIZED
        defaultFactory.value as SavedStateViewModelFactory
        viewModelFactory = lazy(ProviderFactory(1))
    }

    fun copyArguments(): Bundle? = arguments?.let {
        com.bumptech.glide.d_2.d().apply { putAll(it) }
    }

    fun updateState() {
        // attach must run before restore. Saved-state handles are enabled only when the entry has
        // an object pool.
        if (!initialized) {
            savedStateController.attach()
            initialized = true
            if (lifecycleOwner != null) {
                entry.enableSavedStateHandles()
            }
            savedStateController.restore(savedState)
        }
        // Takes the lower state by ordinal. For example, current RESUMED with target CREATED gives
        // CREATED, and while the target is still INITIALIZED the registry stays at INITIALIZED or
        // below.
        if (currentState.ordinal < targetState.ordinal) {
            lifecycleRegistry.currentState = currentState
        } else {
            lifecycleRegistry.currentState = targetState
        }
    }

    override fun toString(): String =
        BackStackEntry::class.simpleName + "($route) destination=$destination"
}
