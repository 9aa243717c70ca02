/*
 * Creates a saved-state controller for an owner, installs it in the owner and exposes attach and
 * restore.
 */
package app.state

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryController
import app.stateimpl.StateOwnerImpl

/** The saved-state controller of a back-stack entry (NavEntryHolder). */
class DialogflowContinuation(val owner: StateOwnerImpl) {
    /**
     * Assigning the controller here is what makes the owner's savedStateRegistry readable.
     */
    private val controller = SavedStateRegistryController.create(owner).also { owner.controller = it }

    fun attach() = controller.performAttach()

    /**
     * The owner's onRestored runs only after performRestore has returned.
     */
    fun restore(state: Bundle?) {
        controller.performRestore(state)
        owner.onRestored()
    }
}
