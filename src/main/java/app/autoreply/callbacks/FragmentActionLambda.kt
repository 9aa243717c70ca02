/*
 * Packs many unrelated no-argument actions into one function object: kind picks a branch in
 * invoke, and target and source are cast to whatever that branch expects. Kinds 0 to 20 other than
 * 5 fetch a view model of a fixed class through NavigationHelper.resolveViewModel. They use a
 * ViewModelStore reached through source and the creation extras of the fragment in target. Kind 5
 * fills a cache holder once, and kind 21 calls a one-argument function with a captured reference.
 * Kinds 22 and up hand a runnable to an executor. The three fields are fixed at construction, so
 * each call repeats the same branch on the same objects.
 */
package app.autoreply.callbacks

import androidx.lifecycle.ViewModelStoreOwner
import app.autoreply.jobs.BackupViewModel
import app.autoreply.jobs.HomeViewModel
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.MediaViewModel
import app.autoreply.jobs.MenuReplyViewModel
import app.autoreply.jobs.ProgressViewModel
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.SettingsViewModel
import app.autoreply.jobs.StatusViewModel
import app.autoreply.jobs.TagViewModel
import app.dispatch.DispatchRunnable
import app.tasks2.DispatchTask
import app.tasks2.TaskExecutorHost
import app.ui.callbacks.CreateSpreadsheetLazy
import app.settings.ServiceLookup
import spreadsheet.FragmentAccessor
import spreadsheet.FragmentSupplier
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.menureply.dialog.CreateSubMenuMessageDialogFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.bumptech.glide.d_2
import navigation.NavigationHelper
import state.StatePayload
import schedule.ScheduleDispatch
import schedule.ScheduleCallback
import executors.ExecutorHolder
import executors.HolderTask
import work.WorkHolder
import cache.Holder
import app.autoreply.rulestore.BitmapStreamDecoder

// One class for several actions; kind selects which one invoke() runs.
class FragmentActionLambda : Lambda<Any?>, () -> Any? {

    /**
     * Selects the branch of invoke; any unmatched value, including negatives and numbers above 28,
     * takes the last branch.
     */
    val kind: Int
    /**
     * Object the branch acts on: a fragment, a cache holder, a function or an executor host,
     * depending on kind.
     */
    val target: Any
    /**
     * Second input of the branch: where the ViewModelStore comes from, the decoder, the captured
     * reference, or the payload wrapped into the runnable.
     */
    val source: Any

    /**
     * Arity 0 is passed to Lambda because invoke takes no arguments.
     */
    constructor(kind: Int, target: Any, source: Any) : super(0) {
        this.kind = kind
        this.target = target
        this.source = source
    }

    /**
     * Shortcut for kind 21: target is the function and source the reference whose element it will
     * receive. The element is read when invoke runs, not here.
     */
    constructor(action: Function1<Any?, Any?>, value: Ref.ObjectRef<*>) : this(21, action, value)

    override fun invoke(): Any? {
        when (kind) {
            // Every view model branch has this shape; only the fragment type, the view model class
            // and the way the store is reached change. With a DependencyProvider the owner is cast
            // to the same fragment type as target, so an owner of another type fails with
            // ClassCastException.
            0 -> {
                val e = target as MenuConfigFragment
                return NavigationHelper.resolveViewModel(SettingsViewModel::class, ((source as DependencyProvider).owner as MenuConfigFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            1 -> {
                val e = target as MenuReplyDetailFragment
                return NavigationHelper.resolveViewModel(MenuReplyViewModel::class, ((source as DependencyProvider).owner as MenuReplyDetailFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            2 -> {
                val e = target as MenuReplyFragment
                return NavigationHelper.resolveViewModel(MenuReplyViewModel::class, ((source as DependencyProvider).owner as MenuReplyFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            3 -> {
                val e = target as CreateSubMenuMessageDialogFragment
                return NavigationHelper.resolveViewModel(MenuReplyViewModel::class, ((source as DependencyProvider).owner as CreateSubMenuMessageDialogFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            4 -> {
                val e = target as EditMenuMessageDialogFragment
                return NavigationHelper.resolveViewModel(MenuReplyViewModel::class, ((source as DependencyProvider).owner as EditMenuMessageDialogFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            5 -> {
                val e = target as Holder
                val f = source as BitmapStreamDecoder
                // Creates the value from the decoder only while it is still null, so later calls
                // keep the first result; the branch returns Unit, not the value.
                if (e.value == null) {
                    e.value = e.create(f)
                }
                return Unit
            }
            6 -> {
                val e = target as RulesFragment
                return NavigationHelper.resolveViewModel(SearchViewModel::class, ((source as DependencyProvider).owner as RulesFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            7 -> {
                val e = target as BackupFilesFragment
                return NavigationHelper.resolveViewModel(BackupViewModel::class, ((source as DependencyProvider).owner as BackupFilesFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            // Kinds 8, 9 and 10 all take the store from the ServiceLookup's fragment. The same
            // SettingsFragment therefore gets its backup, progress and media view models from that
            // one store.
            8 -> {
                val e = target as SettingsFragment
                return NavigationHelper.resolveViewModel(BackupViewModel::class, (source as ServiceLookup).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            9 -> {
                val e = target as SettingsFragment
                return NavigationHelper.resolveViewModel(ProgressViewModel::class, (source as ServiceLookup).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            10 -> {
                val e = target as SettingsFragment
                return NavigationHelper.resolveViewModel(MediaViewModel::class, (source as ServiceLookup).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            // Kinds 11 and 12 reach their stores differently. Kind 11 calls the accessor and casts
            // the result to ViewModelStoreOwner, while kind 12 reads its fragment property. The
            // two view models can therefore come from different stores.
            11 -> {
                val e = target as AddSpreadsheetFragment
                return NavigationHelper.resolveViewModel(MediaViewModel::class, ((source as FragmentAccessor).invoke() as ViewModelStoreOwner).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            12 -> {
                val e = target as AddSpreadsheetFragment
                return NavigationHelper.resolveViewModel(ImportViewModel::class, (source as FragmentAccessor).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            13 -> {
                val e = target as ManageSpreadsheetFragment
                return NavigationHelper.resolveViewModel(MediaViewModel::class, (source as FragmentSupplier).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            14 -> {
                val e = target as ManageSpreadsheetFragment
                return NavigationHelper.resolveViewModel(ImportViewModel::class, (source as FragmentSupplier).fragment.viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            15 -> {
                val e = target as ViewSpreadsheetFragment
                return NavigationHelper.resolveViewModel(ImportViewModel::class, ((source as DependencyProvider).owner as ViewSpreadsheetFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            16 -> {
                val e = target as CreateSpreadsheetBottomSheetDialog
                return NavigationHelper.resolveViewModel(MediaViewModel::class, ((source as CreateSpreadsheetLazy).invoke() as ViewModelStoreOwner).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            17 -> {
                val e = target as StatusFragment
                return NavigationHelper.resolveViewModel(StatusViewModel::class, ((source as DependencyProvider).owner as StatusFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            18 -> {
                val e = target as CreateEditTagFragment
                return NavigationHelper.resolveViewModel(TagViewModel::class, ((source as DependencyProvider).owner as CreateEditTagFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            19 -> {
                val e = target as TagsFragment
                return NavigationHelper.resolveViewModel(TagViewModel::class, ((source as DependencyProvider).owner as TagsFragment).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            // Unlike the other DependencyProvider branches, this one calls invoke and only needs a
            // ViewModelStoreOwner, not a specific fragment type.
            20 -> {
                val e = target as UpgradeProFragment
                return NavigationHelper.resolveViewModel(HomeViewModel::class, ((source as DependencyProvider).invoke() as ViewModelStoreOwner).viewModelStore, e.defaultViewModelCreationExtras, d_2.n(e))
            }
            21 -> {
                // Unchecked cast: the function's parameter type is not verified here, so an
                // element of the wrong type only fails inside the function.
                val action = target as Function1<Any?, Any?>
                val ref = source as Ref.ObjectRef<*>
                // Reads element at call time, so the function receives whatever the reference
                // holds then; the function's own result is discarded.
                action.invoke(ref.element)
                return Unit
            }
            // Kinds 22 to 29 only schedule work. Each asks its host for an executor and wraps the
            // host and the payload in a runnable with a fixed number. It returns Unit at once,
            // without waiting for the runnable to run.
            22 -> {
                val e = target as TaskExecutorHost
                val executor = e.executor()
                val f = source as StatePayload
                executor.execute(DispatchRunnable(6, e, f))
                return Unit
            }
            23 -> {
                val e = target as TaskExecutorHost
                val executor = e.executor()
                val f = source as Ref.ObjectRef<*>
                executor.execute(DispatchRunnable(7, e, f))
                return Unit
            }
            24 -> {
                val e = target as TaskExecutorHost
                val executor = e.executor()
                val f = source as ScheduleDispatch
                // Uses DispatchTask with 1 as its last argument instead of a numbered
                // DispatchRunnable.
                executor.execute(DispatchTask(e, f, 1))
                return Unit
            }
            25 -> {
                val e = target as TaskExecutorHost
                val executor = e.executor()
                val f = source as ScheduleCallback
                executor.execute(DispatchRunnable(8, e, f))
                return Unit
            }
            26 -> {
                val e = target as ExecutorHolder
                val executor = e.executor()
                val f = source as StatePayload
                executor.execute(DispatchRunnable(9, e, f))
                return Unit
            }
            27 -> {
                val e = target as ExecutorHolder
                val executor = e.executor()
                val f = source as ScheduleDispatch
                // Same pattern as kind 24, but with HolderTask for an ExecutorHolder.
                executor.execute(HolderTask(e, f, 1))
                return Unit
            }
            28 -> {
                val e = target as WorkHolder
                val executor = e.executor()
                val f = source as StatePayload
                executor.execute(DispatchRunnable(11, e, f))
                return Unit
            }
            else -> {
                val e = target as WorkHolder
                val executor = e.executor()
                val f = source as Ref.ObjectRef<*>
                executor.execute(DispatchRunnable(12, e, f))
                return Unit
            }
        }
    }
}
