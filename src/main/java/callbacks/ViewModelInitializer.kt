/*
 * Acts as a zero-argument function, so it can back a lazy property. Each call builds a new
 * FragmentActionLambda from the stored kind, target and provider and returns its result.
 */
package callbacks

import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.FragmentActionLambda

/**
 * Lazy initializer of a dialog's view model: resolves it through FragmentActionLambda [kind] for
 * [target], in the store of [provider]'s owner (kind 3 CreateSubMenuMessageDialogFragment, kind 4
 * EditMenuMessageDialogFragment).
 */
class ViewModelInitializer(val kind: Int, val target: Any, val provider: DependencyProvider) : () -> Any? {
    override fun invoke(): Any? = FragmentActionLambda(kind, target, provider).invoke()
}
