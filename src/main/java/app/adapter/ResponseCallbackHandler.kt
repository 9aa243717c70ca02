/*
 * Reuses one object with four untyped fields, and each field's meaning depends on how the instance
 * was built. For the disk cache editor, owner is the cache, target the entry, and data the
 * per-value written flags. For the connectivity monitor, data supplies the ConnectivityManager and
 * owner holds the callback. The table counters use a lock in target and counts in data. The
 * registry supplier uses flag to block re-entry, and the stream observer forwards to target. The
 * response callback reads a rule, message and notification from those fields and launches a reply
 * job.
 */
package app.adapter

import android.net.ConnectivityManager
import android.os.Trace
import android.service.notification.StatusBarNotification
import android.util.Log
import app.autoreply.jobs.ExposeExclusionStrategy
import app.cancel.Cancelable
import app.cancel.SerialCancelable
import app.connectivity.DefaultNetworkCallback
import app.connectivity.NetworkMonitor
import app.diskcache.DiskCache
import app.diskcache.DiskCacheEntry
import app.emit.Source
import app.engine.MemoizedSupplier
import app.module.AppModule
import app.reply.ReplyRuleJob
import app.stream.StreamObserver
import app.supply.ValueSupplier
import app.trace.TraceNames
import app.util2.AppUtils
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.models.GptResponseModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import di.AppScope
import di.CoroutineBuilders
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

/**
 * Handler whose fields serve several roles: disk cache editor, connectivity monitor,
 * table observer counter, registry supplier, stream observer and GPT response callback.
 */
class ResponseCallbackHandler : NetworkMonitor, ValueSupplier<Any?>, StreamObserver<Any?>, Callback<GptResponseModel> {
    @JvmField
    var flag: Boolean = false

    @JvmField
    var owner: Any? = null

    @JvmField
    var target: Any? = null

    @JvmField
    var data: Any? = null

    /**
     * A readable entry needs no written flags, so data stays null; otherwise there is one flag per
     * cache value, and getFile sets index 0.
     */
    constructor(cache: DiskCache, entry: DiskCacheEntry) {
        owner = cache
        target = entry
        data = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Keeps the new cancelable in the serial holder in owner, replacing the previous one.
     */
    override fun onSubscribe(cancelable: Cancelable) {
        (owner as SerialCancelable).replace(cancelable)
    }

    override fun register(): Boolean {
        val supplier = data as MemoizedSupplier<*>
        // flag records whether a network was active before the callback is registered. A
        // RuntimeException from registration is logged only when warnings are loggable for the
        // tag, and is reported as false.
        flag = (supplier.get() as ConnectivityManager).activeNetwork != null
        try {
            (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(owner as DefaultNetworkCallback)
            return true
        } catch (e: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            return false
        }
    }

    @Throws(IOException::class)
    fun abort() {
        // Passes this editor and false to the cache's completeEdit, which may throw IOException.
        DiskCache.completeEdit(owner as DiskCache, this, false)
    }

    fun getFile(): File {
        return synchronized(owner as DiskCache) {
            val entry = target as DiskCacheEntry
            // Under the cache lock, an editor that no longer owns the entry gets
            // IllegalStateException. Otherwise value 0 is marked written when the entry wasn't
            // readable, and the directory is created before the dirty file is returned.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (data as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            (owner as DiskCache).directory.mkdirs()
            file
        }
    }

    /** Counts an observer for each table; true if any table went from zero to one. */
    fun onAdded(tableIds: IntArray): Boolean {
        val lock = target as ReentrantLock
        lock.lock()
        var changed: Boolean
        try {
            changed = false
            // For example, counts [0,2] with ids [0,1] become [1,3] and return true, because table
            // 0 started at zero. A repeated id is counted once for each time it appears. flag is
            // set here but never cleared.
            for (tableId in tableIds) {
                val counts = data as LongArray
                val previous = counts[tableId]
                counts[tableId] = previous + 1
                if (previous == 0L) {
                    changed = true
                    flag = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    /** Drops an observer for each table; true if any table went from one to zero. */
    fun onRemoved(tableIds: IntArray): Boolean {
        val lock = target as ReentrantLock
        lock.lock()
        var changed: Boolean
        try {
            changed = false
            // For example, counts [1,2] with ids [0,1] become [0,1] and return true, since table 0
            // fell from one to zero.
            for (tableId in tableIds) {
                val counts = data as LongArray
                val previous = counts[tableId]
                counts[tableId] = previous - 1
                if (previous == 1L) {
                    changed = true
                    flag = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    override fun get(): Any? {
        // flag marks a registry build in progress, so a nested call throws. The finally block
        // clears flag and ends the trace section even if building fails.
        if (flag) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection(TraceNames.sectionName("Glide registry"))
        flag = true
        try {
            // The build uses the Glide instance from target, the module list from data and the app
            // module from owner.
            return com.bumptech.glide.d_2.h(target as com.bumptech.glide.Glide, data as List<*>, owner as AppModule)
        } finally {
            flag = false
            Trace.endSection()
        }
    }

    override fun onComplete() {
        // The first completion with flag still set clears it and subscribes this observer to the
        // source in data. A later completion reaches target.
        if (flag) {
            flag = false
            @Suppress("UNCHECKED_CAST")
            (data as Source<Any?>).subscribe(this)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (target as StreamObserver<Any?>).onComplete()
    }

    /**
     * Errors go straight to target without any resubscription.
     */
    override fun onError(e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (target as StreamObserver<Any?>).onError(e)
    }

    /**
     * A network failure changes no reply messages and launches no job.
     */
    override fun onFailure(call: Call<GptResponseModel>, t: Throwable) {
    }

    /**
     * Any item clears flag, so a completion after items is forwarded rather than resubscribing.
     */
    override fun onNext(o: Any?) {
        if (flag) {
            flag = false
        }
        @Suppress("UNCHECKED_CAST")
        (target as StreamObserver<Any?>).onNext(o)
    }

    override fun onResponse(call: Call<GptResponseModel>, response: Response<GptResponseModel>) {
        val rule = target as MessageRuleModel
        // flag decides whether the API's own error message goes into the reply on a failed
        // response.
        val showError = flag
        val message = data as ReceiveMessageModel
        val notification = owner as StatusBarNotification
        try {
            // The answer, or the error texts, replace the rule's reply messages.
            rule.replyMessages!!.clear()
            if (response.isSuccessful) {
                val model = response.body()
                if (model != null) {
                    val choices = model.choices
                    if (choices != null) {
                        for (choice in choices) {
                            val choiceMessage = choice.message
                            if (choiceMessage != null) {
                                rule.replyMessages!!.add(choiceMessage.content)
                            }
                        }
                    }
                }
            } else {
                val body: ResponseBody? = response.errorBody()
                val errorJson = body?.string()
                // Any parse failure is recorded and still lets the rule's fallback text be added
                // below.
                try {
                    val strategy = ExposeExclusionStrategy(3)
                    val parsed: GptResponseModel = GsonBuilder().setExclusionStrategies(strategy).create().fromJson(errorJson, GptResponseModel::class.java)
                    if (showError) {
                        val error = parsed.error
                        if (error != null) {
                            val errorMessage = error.message
                            if (errorMessage != null) {
                                rule.replyMessages!!.add(errorMessage)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    AppUtils.recordFailure(e)
                }
                // The rule's error reply, when non-empty, follows any API message.
                if (rule.gptErrorReply.length > 0) {
                    rule.replyMessages!!.add(rule.gptErrorReply)
                }
            }
            // Nothing is sent without at least one message; for example, a successful response
            // with no choices launches no job.
            if (!rule.replyMessages!!.isEmpty()) {
                CoroutineBuilders.launch(AppScope.instance, null, null, ReplyRuleJob(rule, message, notification, null), 3)
            }
        } catch (e: Throwable) {
            // Any failure, including a null replyMessages list, is recorded instead of propagating
            // out of the callback.
            AppUtils.recordFailure(e)
        }
    }

    /**
     * Removes the callback through the same supplier and callback fields that register used.
     */
    override fun unregister() {
        ((data as MemoizedSupplier<*>).get() as ConnectivityManager).unregisterNetworkCallback(owner as DefaultNetworkCallback)
    }

    /**
     * Leaves every field null and flag false, for roles whose fields are assigned afterwards.
     */
    constructor()
}
