/*
 * A coroutine body object whose invoke ignores the scope and suspends in the view model's saveTag,
 * so the launched job lasts as long as the save.
 */
package app.autoreply.jobs

import com.prilavex.autoreply.models.TagModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [tag] (the confirm button of a tag dialog, DialogActionClickListener's last kind); the
 * tags list reloads on the save's result.
 */
class SaveTagCoroutine(
    private val viewModel: TagViewModel,
    private val tag: TagModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.saveTag(tag)
    }
}
