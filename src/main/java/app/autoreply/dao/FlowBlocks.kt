/*
 * Each class is a suspend function of a FlowCollector that keeps its query arguments and the
 * repository. Every invoke builds a new observer from them and suspends in its observe call until
 * that returns, so collecting the same block twice gives two independent observers and nothing is
 * shared between collections.
 */
package app.autoreply.dao

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/*
 * The bodies of the repository's observed flows, in the form `flow { }` takes them: each hands
 * the collector to the observer that emits the loading state first and then every query result.
 * The continuation argument is the slot a compiled lambda keeps for its completion; it is unused.
 */

/** Root menu replies (all, or only the active ones when [flag] is set). */
class FlagFlowBlock(
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val repository: AutoReplyDaoImpl
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * flag is passed to the observer unchanged, ahead of the repository.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        MenuReplyObserver(flag, repository).observe(collector)
}

/** The sub-menus of one menu reply. */
class MenuFlowBlock(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val repository: AutoReplyDaoImpl,
    private val menuId: String
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The repository comes before the menu id here, the reverse of FlagFlowBlock's order.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        MenuReplyByKeywordFlow(repository, menuId).observe(collector)
}

/** One menu reply by its id. */
class KeyFlowBlock(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val repository: AutoReplyDaoImpl,
    private val key: String
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * key goes to the mapped observer as the one id it watches.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        MenuReplyMappedFlow(repository, key).observe(collector)
}

/** The latest menu configuration. */
class AllFlowBlock(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val repository: AutoReplyDaoImpl
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Takes no query argument, only the repository.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) =
        MenuConfigObserver(repository).observe(collector)
}
