/*
 * Runs one deferred action chosen by kind, casting first and second to the types that action
 * needs, so a mismatched pair throws ClassCastException when invoked. Kinds 0 to 2 post a runnable
 * to a TaskHost's executor. Kinds 3 and 4 open preference storage, kind 5 removes a rule listener,
 * and kinds 6 to 10 resolve a fragment's view model. Kind 11 looks up an instance in a
 * ScopeRegistry, and kinds 12 and 13 change WorkManager data in a transaction before scheduling.
 * Any other kind, including negative ones, passes second as a WorkDatabase to a DatabaseCallback.
 */
package app.work

import android.content.Context
import androidx.work.impl.WorkDatabase
import app.autoreply.jobs.ChatSearchViewModel
import app.autoreply.jobs.ExportViewModel
import app.autoreply.jobs.MediaSummaryViewModel
import app.autoreply.jobs.RestoreViewModel
import app.autoreply.jobs.SearchViewModel
import app.datastore.DataStoreFiles
import app.datastore.PreferenceStoreKey
import app.dispatch.DispatchRunnable
import app.fragment.FragmentHolder
import app.rules.matching.RuleController
import app.rules.matching.RuleSubmitter
import app.scope.ScopeRegistry
import app.signal.SignalRequest
import app.signal.SignalResult
import app.signal.SignalState
import app.ui.analytics.StoreOwnerProvider
import app.ui.analytics.ViewModelInitializer
import app.viewmodel.ViewModelResolver
import app.work.callbacks.DatabaseCallback
import app.work.manager.EntryStore
import androidx.work.impl.Schedulers as SchedulerHelper
import app.work.ops.IdOperation
import app.work.steps.NameOperation
import app.work.wrappers.RunnableWrapper
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.SelectRulesFragment
import kotlin.reflect.KClass
import java.util.UUID

/* Deferred actions; [kind] selects which one runs on [first] and [second]. */
class TaskLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : () -> Any? {

    /**
     * Returns Unit for kinds 0 to 2, 5, 12 and 13. The other kinds return whatever their lookup,
     * resolver or callback yields.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val host = first as TaskHost
                val executor = host.executor
                val request = second as SignalRequest
                // Only the hand-off to the executor happens in this call. The runnable processes
                // the request on whatever thread the executor uses.
                executor.execute(HostRunnable(host, request, 1))
                Unit
            }
            1 -> {
                val host = first as TaskHost
                val executor = host.executor
                val result = second as SignalResult
                executor.execute(DispatchRunnable(13, host, result))
                Unit
            }
            2 -> {
                val host = first as TaskHost
                val executor = host.executor
                val state = second as SignalState
                executor.execute(DispatchRunnable(14, host, state))
                Unit
            }
            // second is the preferences file name, and MODE_PRIVATE limits the file to the calling
            // app.
            3 -> (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
            4 -> {
                val context = first as Context
                val name = (second as PreferenceStoreKey).name
                // The key's name gets the .preferences_pb suffix, so a key named settings resolves
                // to settings.preferences_pb.
                DataStoreFiles.resolve(context, name + ".preferences_pb")
            }
            5 -> {
                val tracker = (first as RuleController).tracker
                val listener = second as RuleSubmitter
                // Holding tracker.lock across remove and isEmpty keeps another thread from adding
                // a listener between the two calls. remove returns false for a listener that is
                // not present, so removing the same listener twice never stops tracking a second
                // time.
                synchronized(tracker.lock) {
                    // Stop tracking once the last listener is gone
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                Unit
            }
            6 -> {
                val fragment = first as ChatMessageHistoryFragment
                // The holder's owner must be a ChatMessageHistoryFragment or this cast throws. The
                // creation extras and scope still come from first.
                val viewModelStore = ((second as FragmentHolder).owner as ChatMessageHistoryFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(fragment)
                ViewModelResolver.resolve(ChatSearchViewModel::class, viewModelStore, extras, scope)
            }
            7 -> {
                val fragment = first as ExportChatMessageHistoryFragment
                // Unlike kinds 6, 9 and 10, the store comes from the initializer's owner with no
                // fragment cast.
                val viewModelStore = (second as ViewModelInitializer).owner.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(fragment)
                ViewModelResolver.resolve(ExportViewModel::class, viewModelStore, extras, scope)
            }
            8 -> {
                val fragment = first as MessageAnalyticsFragment
                val viewModelStore = (second as StoreOwnerProvider).owner.viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(fragment)
                ViewModelResolver.resolve(MediaSummaryViewModel::class, viewModelStore, extras, scope)
            }
            9 -> {
                val fragment = first as MessageHistoryFragment
                val viewModelStore = ((second as FragmentHolder).owner as MessageHistoryFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(fragment)
                ViewModelResolver.resolve(RestoreViewModel::class, viewModelStore, extras, scope)
            }
            10 -> {
                val fragment = first as SelectRulesFragment
                val viewModelStore = ((second as FragmentHolder).owner as SelectRulesFragment).viewModelStore
                val extras = fragment.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(fragment)
                ViewModelResolver.resolve(SearchViewModel::class, viewModelStore, extras, scope)
            }
            11 -> ScopeRegistry.resolveInstance(first as ScopeRegistry, second as KClass<*>)
            12 -> {
                val store = first as EntryStore
                val database = store.workDatabase
                val id = second as UUID
                val operation = IdOperation(2, store, id)
                // The operation on this id runs inside one transaction. Scheduling starts only
                // after runInTransaction returns, so the schedulers read committed work, and an
                // exception from the transaction skips scheduling.
                database.runInTransaction(RunnableWrapper(operation, 4))
                SchedulerHelper.schedule(store.configuration, store.workDatabase, store.schedulers)
                Unit
            }
            13 -> {
                val store = first as EntryStore
                val database = store.workDatabase
                val name = second as String
                val operation = NameOperation(database, name, store, 1)
                // Same order as kind 12, but the operation is keyed by name and built with the
                // database instead of the id.
                database.runInTransaction(RunnableWrapper(operation, 4))
                SchedulerHelper.schedule(store.configuration, store.workDatabase, store.schedulers)
                Unit
            }
            else -> (first as DatabaseCallback).invoke(second as WorkDatabase)
        }
    }
}
