/*
 * Adapts one target object to many callback interfaces: each override casts the stored target b to
 * the type that callback needs and forwards the call, either to a method on it or to a static
 * helper that takes it. The methods accept, onRefresh, construct and then(task) have several
 * behaviours, and the kind code a picks one of them. The other overrides ignore a. So the target
 * and kind given at construction must match the interface the instance is later used through. A
 * mismatch shows up only as a ClassCastException when that callback runs.
 */
package com.google.firebase.crashlytics.internal.concurrency


import V4.f_2
import V4.g_2

import androidx.sqlite.db.SupportSQLiteOpenHelper
import a1.h_2

import a5.b_2

import android.content.Context

import com.google.android.datatransport.Transport
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.ObjectConstructor
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.inmobi.media.g1_2
import com.prilavex.autoreply.ui.ArrangeRuleIndexActivity
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.SelectRulesFragment

import com.prilavex.autoreply.widgets.SwipeRefresh

import g5.i_2

import java.lang.reflect.Constructor

import okhttp3.Call
import okhttp3.EventListener

import app.util2.AppUtils

/**
 * Shared implementation of many callback interfaces: [a] selects the behaviour
 * and [b] holds the object that behaviour works on.
 */
class a_2(target: Any?, kind: Int) :
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    b_2,
    Continuation<Any?, Any?>,
    Deferred.DeferredHandler<AnalyticsConnector>,
    MetricsLoggerClient.EngagementMetricsLoggerInterface,
    ProgramaticContextualTriggers.Listener,
    SupportSQLiteOpenHelper.Factory,
    g_2,
    ObjectConstructor<Any?>,
    SwipeRefresh.OnRefreshListener,
    EventListener.Factory {

    /**
     * Kind codes used below are 2 and 3 in accept, 11 to 13 in onRefresh, 7 in construct and 0 in
     * then(task); any other value takes the else branch of each.
     */
    @JvmField
    val a: Int = kind

    /**
     * Nothing is checked at construction, so a null or wrong-typed target only fails when a
     * callback first casts it.
     */
    @JvmField
    val b: Any? = target

    /**
     * Passes the byte payload unchanged to TransportClientModule.a, with b as the Transport.
     */
    override fun logEvent(i: ByteArray?) = TransportClientModule.a(b as Transport<*>, i)

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The Context comes from b, so an instance used as this factory must be built with a
        // Context target.
        val context = b as Context
        val name = configuration.name
        val callback = configuration.callback

        // An empty name is rejected just like null, because the error message requires a database
        // name for the no-backup directory.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }

        return h_2(context, name, callback, true, true)
    }

    /**
     * Kind 2 passes obj to FirebaseInAppMessaging.a with b. Kind 3 and every other kind treat obj
     * as a campaign fetch response and give it to the events manager or the test device helper.
     * For example, a = 5 takes the else branch and casts b to TestDeviceHelper.
     */
    override fun accept(obj: Any?) {
        when(a){
            2 -> {
                val inAppMessaging = b as FirebaseInAppMessaging
                FirebaseInAppMessaging.a(inAppMessaging, obj as TriggeredInAppMessage?)
            }
            3 -> {
                val eventsManager = b as AnalyticsEventsManager
                eventsManager.updateContextualTriggers(obj as FetchEligibleCampaignsResponse?)
            }
            else -> {
                val testDeviceHelper = b as TestDeviceHelper
                testDeviceHelper.processCampaignFetch(obj as FetchEligibleCampaignsResponse?)
            }
        }
    }

    /**
     * Kind 11 and the default branch both reload rules with the argument 2, on an activity and a
     * fragment respectively. Kinds 12 and 13 rerun a search using the current text of the search
     * box.
     */
    override fun onRefresh() {
        when(a) {
            11 -> {
                val activity = b as ArrangeRuleIndexActivity
                activity.viewModel.loadRules(2)
            }
            12 -> {
                val fragment = b as ChatMessageHistoryFragment
                val binding = fragment.binding

                // The keyboard is hidden only when the view binding exists. The search below still
                // runs when it does not.
                if (binding != null) {
                    AppUtils.hideKeyboard(binding.searchInput)
                }
                val viewModel = fragment.viewModel
                val reqId = fragment.reqId
                val exactMatch = fragment.exactMatch

                val query: String? = fragment.binding?.searchInput?.text?.toString()
                // A missing binding or text becomes an empty query through the elvis fallback.
                viewModel.search(reqId, query ?: "", exactMatch)
            }
            13 -> {
                val fragment = b as MessageHistoryFragment
                val binding = fragment.binding
                if (binding != null) {
                    AppUtils.hideKeyboard(binding.searchInput)
                }

                val viewModel = fragment.historyViewModel
                val query: String? = fragment.binding?.searchInput?.text?.toString()

                // Restart the search from the first page with the new query
                viewModel.searchJob?.cancel(null)
                // The safe call above skips the cancel when no search job exists. The search flag,
                // text and page are then set before loadMessages reads them.
                viewModel.isSearch = true
                viewModel.searchText = query ?: ""
                viewModel.page = 0
                viewModel.loadMessages(2)
            }
            else -> {
                val fragment = b as SelectRulesFragment
                fragment.viewModel.loadRules(2)
            }
        }
    }

    /**
     * Kind 7 reuses a Constructor it already holds. Every other kind looks up the no-argument
     * declared constructor of b on each call, which throws NoSuchMethodException if the class has
     * none.
     */
    override fun construct(): Any? {
        return when (a) {
            7 -> (b as Constructor<*>).newInstance()
            else -> (b as Class<*>).getDeclaredConstructor().newInstance()
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(b as ConfigFetchHandler.FetchResponse, result as ConfigContainer?) as Task<Any?>
    }

    override fun subscribe(emitter: f_2) {
        // The emitter is cast again to i_2, so only emitters of that type are accepted.
        ProgrammaticContextualTriggerFlowableModule.b(b as ProgrammaticContextualTriggerFlowableModule, emitter as i_2)
    }

    override fun handle(provider: Provider<AnalyticsConnector>) {
        ProxyAnalyticsConnector.a(b as ProxyAnalyticsConnector, provider)
    }

    override fun create(call: Call): EventListener {
        // The factory of a single listener hands out that listener for every call.
        return b as EventListener
    }

    override fun onEventTrigger(trigger: String?) {
        // Unlike subscribe, here b must be the f_2 emitter itself, not the module.
        ProgrammaticContextualTriggerFlowableModule.a(b as f_2, trigger)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Passes the result to g1_2.a together with b as a one-argument function.
        g1_2.a(b as Function1<Any?, Any?>, result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            0 -> {
                (b as Runnable).run()
                null
            }
            else -> if (task.isSuccessful) {
                (b as SuccessContinuation<Any?, Any?>).then(task.result)
            } else {
                Tasks.forException<Any?>(task.exception ?: IllegalStateException("Task failed"))
            }
        }
    }
}
