/*
 * A lifecycle observer tied to one back-stack entry and navigator; it ignores every event except
 * ON_DESTROY, where it unregisters itself from the lifecycle that sent it.
 */
package navigator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import navigation.BackStackEntry

/**
 * Watches the view lifecycle of a fragment destination's [entry] (made by CallbackDispatcher
 * kind 3); it detaches itself when that view is destroyed.
 */
class EntryCallback(val kind: Int, val navigator: EntryNavigator, val entry: BackStackEntry) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) source.lifecycle.removeObserver(this)
    }
}
