/*
 * Saved-state owner backed by a back-stack entry. Its lifecycle comes from the entry and its
 * registry from a controller assigned after construction.
 */
package app.stateimpl

import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.navcore.BackStackEntry

/** The saved-state owner of a back-stack entry; [onRestored] runs after its state is restored. */
class StateOwnerImpl(val entry: BackStackEntry, val onRestored: () -> Unit) : SavedStateRegistryOwner {
    /**
     * Late because creating the controller needs this owner first. Reading savedStateRegistry
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controller: SavedStateRegistryController

    override val lifecycle: Lifecycle get() = entry.lifecycle
    override val savedStateRegistry: SavedStateRegistry get() = controller.savedStateRegistry
}
