/*
 * Models a back-stack entry as the owner of a lifecycle, saved state and view models, together
 * with the callbacks that act on it. Each entry creates its own LifecycleRegistry,
 * SavedStateRegistryController and ViewModelStore and exposes them through the owner interfaces.
 * EntryCallback clears the entry's saved bundle, and EntryInitializer builds a SavedStateViewModel
 * from creation extras.
 */
package app.navcore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.navigation.SavedStateViewModel

/** A destination of the navigation graph (the app.query model). */
typealias NavDestination = app.query.NavDestination

/** The keys of a saved-state store. */
interface KeyStore {
    fun keys(): Set<String>
}

/** The view-model store a back-stack entry's view models live in. */
interface ObjectPool

/**
 * One entry of the back stack: its destination and arguments, its id, the state it was saved
 * with and the lifecycle state of its host. It owns a lifecycle, saved state and view models.
 */
open class BackStackEntry(
    val destination: NavDestination,
    val arguments: Bundle?,
    val id: String,
) : SavedStateRegistryOwner, ViewModelStoreOwner {
    var hostState: Lifecycle.State = Lifecycle.State.CREATED
    var objectPool: ObjectPool? = null
    var savedState: Bundle? = null
    /**
     * The registry is private and returned by lifecycle, so its state can be moved only from
     * inside this class.
     */
    private val registry = LifecycleRegistry(this)
    private val controller = SavedStateRegistryController.create(this)
    /**
     * There is one store per entry, so view models are scoped to that entry.
     */
    private val store = ViewModelStore()

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = controller.savedStateRegistry
    override val viewModelStore: ViewModelStore get() = store
}

/** Callbacks of a back-stack entry; kind 11 drops the entry's saved state once it is restored. */
class EntryCallback(val entry: BackStackEntry, val kind: Int) : () -> Unit {
    /**
     * Invoking this always clears savedState, whatever kind holds.
     */
    override fun invoke() {
        entry.savedState = null
    }
}

/** Creates a back-stack entry's SavedStateViewModel from the creation extras (kind 11). */
class EntryInitializer(val kind: Int) : (CreationExtras) -> SavedStateViewModel {
    /**
     * createSavedStateHandle reads the SavedStateRegistryOwner and ViewModelStoreOwner from extras
     * and throws IllegalArgumentException when they are missing.
     */
    override fun invoke(extras: CreationExtras): SavedStateViewModel = SavedStateViewModel(extras.createSavedStateHandle())
}
