/*
 * Supplies a value on demand for one of many owner types. invoke switches on kind and casts owner
 * to the expected type, then does one of three things: returns the owner, looks up a dependency
 * for it, or runs a side effect and returns Unit. A lookup calls get on the object
 * com.bumptech.glide.d_2.n gives for the owner, uses ViewModelLookup.obtain with an activity's
 * ViewModelStore and default creation extras, or uses the registry of a DependencyContainer built
 * over Koin's GlobalContext. The class is both a zero-arity Lambda and a () -> Any?, and it keeps
 * no result, so each invoke repeats its work.
 */
package app.autoreply.callbacks

import app.ads.AdsManager
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.menureply.dialog.CreateSubMenuMessageDialogFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment
import com.prilavex.autoreply.ui.status.ImagePreviewActivity
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.ui.status.VideoPreviewActivity
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import com.prilavex.autoreply.widgetprovider.AutoReplyWidgetProvider
import components.PreferenceComponent
import credentialapi.ClearCredentialCallback
import credentialerrors.TypedCredentialError
import credentialerrors.UnsupportedCredentialError
import di.DependencyContainer
import app.dispatch2.TaskRunnable
import app.autoreply.jobs.BackupViewModel
import app.autoreply.jobs.MenuReplyViewModel
import app.autoreply.jobs.StatusViewModel
import app.status.listeners.MultiTypeAdapter
import app.status.listeners.StatusAdapter
import logging.RequestLogger
import params.InjectionParameters
import app.prefs.AppPreferences
import scheduling.WorkScheduler
import storage.RuleViewModel
import tasks.TaskScheduler
import vmlookup.ViewModelLookup
import work.WorkProvider
import app.adapter.TaggedWrapper
import java.io.File
import kotlin.jvm.internal.Lambda

// Shared lazy/provider lambda; kind selects what is produced for owner.
class DependencyProvider(
    val owner: Any,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The result type is Any?, so callers must cast it back to the type their kind yields. A wrong
     * owner type throws ClassCastException at the cast in the matching branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val type = MenuReplyViewModel::class
                val scope = com.bumptech.glide.d_2.n(owner as CreateMenuReplyFragment)
                val qualifier = null

                // The qualifier is null, so the lookup goes by the MenuReplyViewModel type alone;
                // kinds 12, 14, 22, 24 and 28 follow the same shape with other owners and types.
                scope.get(type, qualifier)
            }
            1 -> {
                val type = MenuReplyViewModel::class
                val scope = com.bumptech.glide.d_2.n(owner as CreateSubMenuReplyFragment)
                val qualifier = null

                scope.get(type, qualifier)
            }
            // Kinds 2 to 8, 11, 15, 17 and 18 just hand back the owner itself, typed by the cast.
            2 -> owner as MenuConfigFragment
            3 -> owner as MenuReplyDetailFragment
            4 -> owner as MenuReplyFragment
            5 -> owner as CreateSubMenuMessageDialogFragment
            6 -> owner as EditMenuMessageDialogFragment
            7 -> owner as RulesFragment
            8 -> owner as BackupFilesFragment
            // Returns a text label that embeds the parameters' toString, not a dependency.
            9 -> { "| >> parameters ${owner as InjectionParameters} "}
            10 -> {
                val activity = owner as SplashActivity

                // Kinds 10, 13 and 16 share this shape and differ only in the activity type and
                // the view-model class: BackupViewModel for the splash activity and
                // StatusViewModel for both preview activities.
                val viewModelStore = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(activity)
                val type = BackupViewModel::class
                ViewModelLookup.obtain(type, viewModelStore, extras, scope)
            }
            11 -> owner as ViewSpreadsheetFragment
            12 -> {
                val type = AdsManager::class
                val scope = com.bumptech.glide.d_2.n(owner as StatusAdapter)
                val qualifier = null

                scope.get(type, qualifier)
            }
            13 -> {
                val activity = owner as ImagePreviewActivity

                val viewModelStore = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(activity)
                val type = StatusViewModel::class
                ViewModelLookup.obtain(type, viewModelStore, extras, scope)
            }
            14 -> {
                val type = AdsManager::class
                val scope = com.bumptech.glide.d_2.n(owner as MultiTypeAdapter)
                val qualifier = null

                scope.get(type, qualifier)
            }
            15 -> owner as StatusFragment
            16 -> {
                val activity = owner as VideoPreviewActivity

                val viewModelStore = activity.viewModelStore
                val extras = activity.defaultViewModelCreationExtras
                val scope = com.bumptech.glide.d_2.n(activity)
                val type = StatusViewModel::class
                ViewModelLookup.obtain(type, viewModelStore, extras, scope)
            }
            17 -> owner as CreateEditTagFragment
            18 -> owner as TagsFragment
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity when invoke runs.
            19 -> (owner as UpgradeProFragment).requireActivity()
            // Kinds 20 and 21 both report that the credential manager is unsupported to the
            // owner's onError and then return Unit. Kind 20 passes a typed error that carries the
            // clear-credential type string, and kind 21 passes an untyped one.
            20 -> {
                (owner as ClearCredentialCallback).onError(TypedCredentialError("Your device doesn't support credential manager",
                    "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION"))
                Unit
            }
            21 -> {
                (owner as TaggedWrapper).onError(UnsupportedCredentialError("Your device doesn't support credential manager"))
                Unit
            }
            22 -> {
                val type = AppPreferences::class
                val scope = com.bumptech.glide.d_2.n(owner as PreferenceComponent)
                val qualifier = null

                scope.get(type, qualifier)
            }
            23 -> {
                val scheduler = owner as TaskScheduler
                // The runnable is only queued on the scheduler's executor, so invoke returns Unit
                // before TaskRunnable kind 7 has run; kinds 26 and 27 do the same with runnable
                // kinds 8 and 13.
                scheduler.executor().execute(TaskRunnable(scheduler, 7))
                Unit
            }
            24 -> {
                val type = AppPreferences::class
                val scope = com.bumptech.glide.d_2.n(owner as StatusViewModel)
                val qualifier = null

                scope.get(type, qualifier)
            }
            25 -> {
                val type = RequestLogger::class
                val qualifier = null

                // Throws ClassCastException if the owner isn't the widget provider, which resolves
                // from the app's started Koin container.
                val provider = owner as AutoReplyWidgetProvider
                // GlobalContext.get() throws IllegalStateException if Koin has not been started,
                // and a new DependencyContainer is built around it on every invoke.
                val container = DependencyContainer(org.koin.core.context.GlobalContext.get())
                val registry = container.registry
                registry.get(type, qualifier)
            }
            26 -> {
                val workProvider = owner as WorkProvider
                workProvider.executor().execute(TaskRunnable(workProvider, 8))
                Unit
            }
            27 -> {
                val workScheduler = owner as WorkScheduler
                workScheduler.executor().execute(TaskRunnable(workScheduler, 13))
                Unit
            }
            28 -> {
                val type = AppPreferences::class
                val scope = com.bumptech.glide.d_2.n(owner as RequestLogger)
                val qualifier = null

                scope.get(type, qualifier)
            }
            else -> {
                // Any kind not listed above lands here and treats owner as a File, whose absolute
                // path is the cache key that gets removed.
                val lock = RuleViewModel.lock
                val file = owner as File
                // Holding RuleViewModel.lock keeps this removal from interleaving with any other
                // code that locks the same object around the cache.
                synchronized(lock) {
                    RuleViewModel.cache.remove(file.absolutePath)
                }
                Unit
            }
        }
    }
}
