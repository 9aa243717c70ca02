/*
 * Routes many unrelated callback interfaces (activity results, navigation, ads, tasks, canvas
 * drawing, deferred providers and others) to one target object. Where an interface has more than
 * one use, the integer kind picks the branch, and each branch casts target to the type it expects,
 * so a target that does not match its kind throws ClassCastException. Several overrides ignore
 * kind entirely and assume a single target type. Many branches hand off to static helpers through
 * LibraryCalls.callStatic, passing target and the callback argument. The instance holds only its
 * two constructor values, so it can be reused for repeated calls.
 */
package app.autoreply.callbacks

import android.content.ClipData
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.lifecycle.lifecycleScope
import app.accessibility.ViewCommand
import app.accessibility.ViewCommandArguments
import app.adapter.TaggedWrapper
import app.ads2.RewardedAdManager
import app.credentials.CredentialCallback
import app.auth.ResultCallback
import app.autoreply.jobs.MenuReplyViewModel
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.MediaViewModel as SpreadsheetViewModel
import app.autoreply.jobs.TagViewModel
import di.CoroutineBuilders
import di.DeferredValue
import app.coroutines.JobBase
import app.delegate.TaggedDelegate
import app.extensions.hideKeyboard
import app.functional.ValueFunction
import app.ui.callback.CompletionHandler
import app.ime.ImeContentInfo
import app.listeners.RefreshListener
import app.logging.AdLogger
import app.navstack.IdNameResolver
import app.navigation.NavBackStack
import app.navigation.graph
import app.navui.NavUiMatcher
import app.query.NavDestinationEntry
import app.query.NavDestinationType
import app.query.NavigationGraph
import app.query.NavigationHost
import app.query.NavigationOptions
import app.query.NodeFunction
import app.results.ActivityOutcome
import app.results.ActivityResultListener
import app.sequences.SequenceUtils
import app.util.LibraryCalls
import app.settings.loginCheckCoroutine
import kotlinx.coroutines.launch
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import di.Invokable
import java.util.concurrent.CountDownLatch
import com.prilavex.autoreply.R

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] is the object it acts on.
 */
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) :
    RefreshListener, NavigationBarView.OnItemSelectedListener, CallbackToFutureAdapter.Resolver<Any?>,
    ActivityResultListener, OnUserEarnedRewardListener, OnSuccessListener<Any?>, ValueFunction,
    com.applovin.impl.sdk.c_2.b_2, SynchronizationGuard.CriticalSection<Any?>, ViewCommand,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?> {

    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        // Target must be the instance that the static handler expects; the event is passed through
        // unchanged.
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
    }

    override fun apply(v: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, v as com.applovin.impl.v4_2)

    override fun onActivityResult(result: Any?) {
        val f = target as SettingsFragment
        // -1 is the platform RESULT_OK value; any other code, including cancellation, is treated
        // as a failed sign-in.
        if ((result as ActivityOutcome).resultCode == -1) {
            // The check runs in the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed before it finishes.
            f.lifecycleScope.launch { loginCheckCoroutine(f) }
        } else {
            // The error message is shown only while the view binding and its layout exist;
            // otherwise the failure is silent.
            val binding = f.binding
            if (binding != null) {
                val layout = binding.layout
                if (layout != null) {
                    AutoReplyConstraintLayout.showMessage(layout, f.getString(R.string.err_sign_in_failed), true, R.color.red, 6)
                }
            }
        }
        // Cleared on both paths, right after the coroutine is launched rather than after the login
        // check completes.
        f.authViewModel.pendingCallback = null
    }

    override fun dispatch() {
        // Kinds 0, 2 and 7 share one pattern: hide the keyboard, clear the search text, then
        // refresh the list with argument 2. Every other kind, including 1, 3 and 5, reaches the
        // final branch and needs a CompletionHandler target.
        when (kind) {
            0 -> {
                val f = target as MenuReplyFragment
                // A null binding skips both view steps, but the refresh below still runs.
                f.binding?.let { it.searchEditText.hideKeyboard() }
                f.binding?.let { it.searchEditText.setText("") }
                MenuReplyViewModel.refresh(f.viewModel, 2)
            }
            2 -> {
                val f = target as RulesFragment
                f.binding?.let { it.searchInput.hideKeyboard() }
                f.binding?.let { it.searchInput.setText("") }
                SearchViewModel.refresh(f.viewModel, 2)
            }
            4 -> BackupFilesFragment.refreshFiles(target as BackupFilesFragment)
            6 -> SpreadsheetViewModel.loadSpreadsheets((target as AddSpreadsheetFragment).spreadsheetViewModel, 2)
            7 -> {
                val f = target as TagsFragment
                f.binding?.let { it.searchInput.hideKeyboard() }
                f.binding?.let { it.searchInput.setText("") }
                TagViewModel.refresh(f.getViewModel(), 2)
            }
            else -> AutoReplyConstraintLayout.invokeAction(target as CompletionHandler)
        }
    }

    /** Forwards content committed by an IME to the editor as a receive-content payload. */
    fun onCommitContent(v: TaggedWrapper, i: Int, bundle: Bundle?): Boolean {
        val editor = target as AppCompatEditText
        val sdk = Build.VERSION.SDK_INT
        var result = bundle
        // Flag 1 asks for read permission on the content URI.
        if (sdk >= 25 && i and 1 != 0) {
            // If the read permission cannot be granted the content is rejected and false is
            // returned before anything is inserted.
            try {
                (v.value as ImeContentInfo).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = (v.value as ImeContentInfo).unwrap() as Parcelable
            // Copies the caller's bundle instead of writing into it, creating a new one when none
            // was passed.
            result = if (result == null) Bundle() else Bundle(result)
            result.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val icInfo = v.value as ImeContentInfo
        val clipData = ClipData(
            icInfo.getDescription(),
            ClipData.Item(icInfo.getContentUri())
        )
        // From API 31 the payload comes from TaggedDelegate; below that the builder's fields are
        // set directly with the same clip and the same value 2.
        val payload: androidx.core.view.c_2
        if (sdk >= 31) {
            payload = TaggedDelegate(clipData, 2)
        } else {
            val builder = androidx.core.view.d_2()
            payload = builder
            builder.b = clipData
            builder.c = 2
        }
        // Link URI and extras are set the same way on both builder variants.
        payload.c(icInfo.getLinkUri())
        payload.setExtras(result)
        // performReceiveContent returns whatever part was not consumed, so null means the editor
        // took everything and the method reports success.
        return ViewCompat.performReceiveContent(editor, payload.build()) == null
    }

    /**
     * Kinds 19 and 20 call the store directly; 21 and every other kind go through static helpers
     * on Uploader and WorkInitializer.
     */
    override fun execute(): Any? = when (kind) {
        19 -> (target as EventStore).cleanUp()
        20 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        21 -> LibraryCalls.callStatic(Uploader::class.java, "c", target as Uploader)
        else -> LibraryCalls.callStatic(WorkInitializer::class.java, "a", target as WorkInitializer)
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            // Kind 26 goes to the native component proxy; any other kind treats target as a remote
            // config listener.
            26 -> LibraryCalls.callStatic(CrashlyticsNativeComponentDeferredProxy::class.java, "b", target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> LibraryCalls.callStatic(RemoteConfigDeferredProxy::class.java, "a", target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val controller = target as NavigationHost
        val backStack: NavBackStack = controller.backStack
        // Both non-null assertions throw if the back stack has no current destination or it has no
        // graph.
        val currentDestination = backStack.currentDestination()!!
        val currentGraph: NavigationGraph = currentDestination.graph!!

        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // Destinations found as NavDestinationType get the fixed animation resources; all others
        // get the default navigation animations.
        if (currentGraph.findNode(item.itemId) is NavDestinationType) {
            enterAnim = 2130772018
            exitAnim = 2130772019
            popEnterAnim = 2130772020
            popExitAnim = 2130772021
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }

        val popToId: Int
        val saveState: Boolean
        // When both bits of 0x30000 in the item order are clear, the back stack pops to the id of
        // the last node the sequence yields and saves state. For example order 0x10000 keeps bit
        // 16 set, so popToId stays -1 and no state is saved.
        if ((item.order and 0x30000) == 0) {
            val graph = backStack.graph()
            popToId = (SequenceUtils.last(
                SequenceUtils.generate(NodeFunction(6), graph)
            ) as NavDestinationEntry).type.id
            saveState = true
        } else {
            popToId = -1
            saveState = false
        }

        val options = NavigationOptions(
            true, true, popToId, false, saveState,
            enterAnim, exitAnim, popEnterAnim, popExitAnim
        )
        try {
            // Success means the destination reached afterwards matches the item id; navigating
            // alone is not enough.
            controller.navigate(item.itemId, null, options)
            val destination = backStack.currentDestination()
            return destination != null && NavUiMatcher.matches(item.itemId, destination)
        } catch (e: IllegalArgumentException) {
            val message = com.google.cloud.dialogflow.v2beta1.a_2.n(
                "Ignoring onNavDestinationSelected for MenuItem ",
                android.support.v4.media.session.a_2.s(IdNameResolver(controller.context, 0), item.itemId),
                " as it cannot be found from the current destination "
            ).append(backStack.currentDestination()).toString()
            Log.i("NavigationUI", message, e)
            return false
        }
    }

    override fun onSuccess(result: Any?) {
        // Kind 10 forwards to the credential provider helper, kinds 11 to 14 call a
        // ResultCallback, and any other kind needs an Invokable target.
        when (kind) {
            10 -> LibraryCalls.callStatic(CredentialProviderPlayServicesImpl::class.java, "\$r8\$lambda\$KkkjfkO_ppPgKkxx_IfBnKmqAeg",
                target as CredentialCallback, result
            )
            11 -> (target as ResultCallback).invoke(result)
            12 -> (target as ResultCallback).invoke(result)
            13 -> (target as ResultCallback).invoke(result)
            14 -> (target as ResultCallback).invoke(result)
            else -> (target as Invokable).invoke(result)
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val adManager = target as RewardedAdManager
        // The reward is stored wrapped as a pending callback instead of being delivered here.
        adManager.pendingCallback = TaggedDelegate(item, 14)
        AdLogger.log("RewardedAdManager", "Rewarded Ad reward received: ${item.type} - ${item.amount}")
        // Cleared after logging so the manager no longer treats the ad as being on screen.
        adManager.isShowing = false
    }

    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean =
        LibraryCalls.callStatic(BottomSheetDragHandleView::class.java, "c", target as BottomSheetDragHandleView, view) == true

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 24 clips through the maskable layout helper; every other kind draws through the
            // navigation view helper.
            24 -> LibraryCalls.callStatic(MaskableFrameLayout::class.java, "b", target as MaskableFrameLayout, canvas)
            else -> LibraryCalls.callStatic(NavigationView::class.java, "a", target as NavigationView, canvas)
        }
    }

    override fun then(task: Task<Any?>): Any? = when (kind) {
        // Kind 28 goes to the session reporting coordinator; any other kind needs a CountDownLatch
        // target and passes it with the task to the static helper.
        28 -> LibraryCalls.callStatic(SessionReportingCoordinator::class.java, "b", target as SessionReportingCoordinator, task)
        else -> LibraryCalls.callStatic(Utils::class.java, "a", target as CountDownLatch, task)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val job: JobBase = target as DeferredValue
        // The completer is finished from the job's completion handler, so the returned future
        // resolves only once the deferred job ends.
        job.invokeOnCompletion(Invokable(0, completer, job))
        // CallbackToFutureAdapter uses this returned object only as a debug label for the future,
        // not as a result.
        return "Deferred.asListenableFuture"
    }
}
